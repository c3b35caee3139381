/*
 * Mutable bean for one page of items of type T with its paging details: page size limit, overall
 * total, page index, prev and next strings and a searchAfter list. Nothing here computes or checks
 * these values; callers fill them through the setters.
 */
package com.vallalor.voltron.representation;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of represented items, with the paging details and links to the neighbouring pages.
 */
public class PageOf<T> {
    /**
     * Starts as an empty list, so getItems is non-null until setItems is given null; setItems
     * stores the caller's list itself.
     */
    private List<T> items = new ArrayList<>();
    private int limit;
    private long total;
    private long pageIndex;
    private String prev;
    private String next;
    /**
     * Stays null unless set, since unlike items it has no initial list.
     */
    private List<Object> searchAfter;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(long pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPrev() {
        return prev;
    }

    public void setPrev(String prev) {
        this.prev = prev;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<Object> getSearchAfter() {
        return searchAfter;
    }

    public void setSearchAfter(List<Object> searchAfter) {
        this.searchAfter = searchAfter;
    }
}
