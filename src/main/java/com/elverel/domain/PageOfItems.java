package com.elverel.domain;

import java.util.List;

/**
 * One page of a listing, and whether more items follow it.
 */
public class PageOfItems<T> {
    public final List<T> itemsInPage;
    public final boolean moreItems;
    /** How many items the whole listing holds; null when the listing does not count them. */
    public final Integer totalCount;

    public PageOfItems(List<T> itemsInPage, boolean moreItems) {
        this.itemsInPage = itemsInPage;
        this.moreItems = moreItems;
        this.totalCount = null;
    }

    public PageOfItems(List<T> itemsInPage, Integer totalCount, boolean moreItems) {
        this.itemsInPage = itemsInPage;
        this.moreItems = moreItems;
        this.totalCount = totalCount;
    }
}
