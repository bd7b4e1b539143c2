package com.bb.bang.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Holds one row for a multi-item adapter, with a slot for each SearchAllResult bean type plus
 * text, a url starting as an empty string, and a ctype.
 */
public class SearchResultModel implements MultiItemEntity {

    public SearchAllResult.ClListBean clList ;
    public SearchAllResult.ListBean list ;
    public SearchAllResult.ClistBean clist ;
    public SearchAllResult.UlistBean ulist ;
    public String txt ;
    public String url = "" ;
    // list item type, returned by getItemType()
    public int type ;
    public int ctype ;

    @Override
    public int getItemType() {
        return type;
    }
}
