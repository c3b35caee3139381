package com.elverel.domain;

/**
 * Which items of a listing a page holds: pageSize items from startIndex (0 is the first).
 */
public class PagingParams {
    private final int m_startIndex;
    private final int m_pageSize;

    public PagingParams(int startIndex, int pageSize) {
        m_startIndex = startIndex;
        m_pageSize = pageSize;
    }

    public int getStartIndex() {
        return m_startIndex;
    }

    public int getPageSize() {
        return m_pageSize;
    }
}
