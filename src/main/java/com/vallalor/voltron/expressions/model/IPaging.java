package com.vallalor.voltron.expressions.model;

/**
 * Implemented by IndexPaging for offset paging and SearchAfterPaging for search-after paging.
 */
public interface IPaging {

    /** Returns how many items to display in a single page */
    int getLimit();

}
