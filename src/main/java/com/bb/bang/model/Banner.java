/*
 * List Item carrying a photo string and a link URL.
 */
package com.bb.bang.model;

public class Banner extends Item {

    private String photo;
    private String url;

    public String getPhoto() {
        return photo;
    }

    public String getUrl() {
        return url;
    }
}
