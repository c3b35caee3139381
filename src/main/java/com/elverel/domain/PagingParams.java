package com.elverel.domain;

/**
 * Which items of a listing a page holds: pageSize items from startIndex (0 is the first); a page
 * size of null holds all items from startIndex.
 */
public class PagingParams {
    private final int m_startIndex;
    private final Integer m_pageSize;

    public PagingParams(int startIndex, Integer pageSize) {
        m_startIndex = startIndex;
        m_pageSize = pageSize;
    }

    public int getStartIndex() {
        return m_startIndex;
    }

    public Integer getPageSize() {
        return m_pageSize;
    }
}
