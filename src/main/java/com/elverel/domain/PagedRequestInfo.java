package com.elverel.domain;

/**
 * Which page of a listing is asked for: the items after the page token (from the start when it is
 * null), at most pageSize of them (the server's largest page when it is 0).
 *
 * @param <K> the type of the page token
 */
public class PagedRequestInfo<K> {
    private final K m_pageToken;
    private final int m_pageSize;

    public PagedRequestInfo(K pageToken, int pageSize) {
        m_pageToken = pageToken;
        m_pageSize = pageSize;
    }

    public K getPageToken() {
        return m_pageToken;
    }

    public int getPageSize() {
        return m_pageSize;
    }
}
