/*
 * Renders mixed search results with BaseMultiItemQuickAdapter: each SearchResultModel's item type
 * picks a layout registered in the constructor. convert then fills the row from the matching
 * sub-object (ulist, clList or clist) or from the txt label. Types 5004 and 5007 share a
 * section-title layout, and only 5004 exposes its more button as a child click. div and format are
 * static helpers that print numbers with at most two decimals through the shared df pattern.
 */
package com.bb.bang.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.app.bang.R;
import com.bb.bang.activity.BaseActivity;
import com.bb.bang.net.ImageLoader;
import com.bb.bang.model.SearchResultModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class SearchAllChildAdpter extends BaseMultiItemQuickAdapter<SearchResultModel, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Shared by all instances and by the static helpers. The pattern drops trailing zeros, so 2.5
     * prints as "2.5" and 3.0 as "3".
     */
    public static DecimalFormat df = new DecimalFormat("#.##");

    BaseActivity baseActivity;
    private String mAreaId;
    /**
     * The same list handed to the superclass constructor.
     */
    private final List<SearchResultModel> data;

    public SearchAllChildAdpter(BaseActivity context, @Nullable List<SearchResultModel> data) {
        super(data);
        this.data = data;
        baseActivity = context;
        // The adapter listens to its own child clicks, but onItemChildClick has an empty body, so
        // a tap on the more button has no effect unless another listener replaces this one.
        setOnItemChildClickListener(this);
        addItemType(5001, R.layout.item_search_all_child);
        addItemType(5002, R.layout.item_search_all_child);
        addItemType(5003, R.layout.item_search_all_child_circle);
        addItemType(5004, R.layout.item_search_all_view);
        addItemType(5007, R.layout.item_search_all_view);
        // Type 5005 is registered, but convert has no case for it, so its item_search_on_result
        // row is shown as inflated.
        addItemType(5005, R.layout.item_search_on_result);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SearchResultModel item) {
        switch (helper.getItemViewType()) {
            case 5001:
                // Appending "" turns a null name into the text "null" instead of passing null to
                // setText.
                helper.setText(R.id.tv, item.ulist.realname + "");
                // The avatar path is appended to the item's url prefix.
                ImageLoader.loadCircleImage(baseActivity, item.url + item.ulist.avatar, (ImageView) helper.getView(R.id.iv));
                break;
            case 5002:
                helper.setText(R.id.tv, item.clList.title + "");
                // Unlike the other image loads, this one uses clList.info without the url prefix.
                ImageLoader.loadImage(baseActivity, item.clList.info + "", (ImageView) helper.getView(R.id.iv));
                break;
            case 5003:
                helper.setText(R.id.tv, item.clist.name + "");
                // A limit of 0 shows 公开 (public), and any other value shows 私密 (private).
                helper.setText(R.id.description_tv, item.clist.tagText +"  " + (item.clist.limit == 0 ? "公开" : "私密"));
                // dis is divided by 1000 and shown in km; for example, dis 1534 gives 1.534, which
                // prints as "1.53km".
                helper.setText(R.id.dis_tv,div(item.clist.dis,1000d) + "km");
                ImageLoader.loadImage(baseActivity, item.url + item.clist.avatar, (ImageView) helper.getView(R.id.img));
                break;
            case 5004:
                helper.setText(R.id.type, item.txt);
                helper.addOnClickListener(R.id.more);
                break;
            case 5007:
                helper.setText(R.id.type, item.txt);
                helper.setVisible(R.id.more, false);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
    }

    public static String div(double v1, double v2) {
        String s;
        BigDecimal div = new BigDecimal(v1);
        BigDecimal v = new BigDecimal(v2);
        // divide without a scale throws ArithmeticException when the exact quotient does not
        // terminate. Dividing by 1000 always terminates.
        div = div.divide(v);
        s = df.format(div.doubleValue());
        return s;
    }


    public static String format(float f) {
        // The float is widened to double and rounded to at most two decimals.
        String s = df.format(f);
        return s;
    }


}
