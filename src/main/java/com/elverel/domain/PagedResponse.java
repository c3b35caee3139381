package com.elverel.domain;

import java.util.List;

/**
 * One page of a listing and the token of the next page (null on the last page).
 *
 * @param <T> the type of the items
 * @param <K> the type of the page token
 */
public class PagedResponse<T, K> {
    private final List<T> m_items;
    private final K m_nextPageToken;

    public PagedResponse(List<T> items, K nextPageToken) {
        m_items = items;
        m_nextPageToken = nextPageToken;
    }

    public List<T> getItems() {
        return m_items;
    }

    public K getNextPageToken() {
        return m_nextPageToken;
    }
}
