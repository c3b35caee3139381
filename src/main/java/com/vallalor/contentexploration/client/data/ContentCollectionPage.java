package com.vallalor.contentexploration.client.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a content search result as the search service sends it: the items, the paging
 * details and the links to the neighbouring pages (null or empty when there is none).
 *
 * @param <T> type of the items on the page.
 */
public class ContentCollectionPage<T>
{
    private List<T> items = new ArrayList<>();
    private int limit;
    private long total;
    private long pageIndex;
    private String prev;
    private String next;

    public List<T> getItems()
    {
        return items;
    }

    public void setItems(List<T> items)
    {
        this.items = items;
    }

    public int getLimit()
    {
        return limit;
    }

    public long getTotal()
    {
        return total;
    }

    public void setTotal(long total)
    {
        this.total = total;
    }

    public long getPageIndex()
    {
        return pageIndex;
    }

    public String getPrev()
    {
        return prev;
    }

    public String getNext()
    {
        return next;
    }
}
