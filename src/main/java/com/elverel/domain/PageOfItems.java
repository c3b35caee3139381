package com.elverel.domain;

import java.util.List;

/**
 * One page of a listing, and whether more items follow it.
 */
public class PageOfItems<T> {
    public final List<T> itemsInPage;
    public final boolean moreItems;

    public PageOfItems(List<T> itemsInPage, boolean moreItems) {
        this.itemsInPage = itemsInPage;
        this.moreItems = moreItems;
    }
}
