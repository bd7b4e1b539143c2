/*
 * Home section as a list Item holding categories, child Items and a public indexs field.
 */
package com.bb.bang.model;

import java.util.List;

public class HomeItem extends Item {

    public HomeIndex indexs;

    private List<Category> categories;
    private List<Item> items;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Item> getItems() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<? extends Item> items) {
        // Stores the given list itself. The unchecked cast lets a narrower list be held as
        // List<Item>, so items added through getItems go into the caller's list.
        this.items = (List<Item>) items;
    }
}
