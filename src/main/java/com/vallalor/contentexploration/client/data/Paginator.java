/*
 * Represents one page of results plus optional suppliers that produce the neighbouring pages,
 * assembled through the nested Builder. hasNext and hasPrev only test whether a supplier was set.
 * next and prev invoke that supplier, or throw PageOutOfBoundsException when it is absent.
 */
package com.vallalor.contentexploration.client.data;

import java.util.List;
import java.util.function.Supplier;

/**
 * Loading collection with navigation. Users of the library are
 * responsible for handling pagination UI with this object.
 *
 * @param <T> type of objects in the paginator.
 */
public class Paginator<T>
{
    //Current page of results.
    private List<T> items;
    /**
     * Null means there is no following page; only withNext sets it.
     */
    private Supplier<Paginator<T>> next;
    private Supplier<Paginator<T>> prev;
    // Current page index
    private long pageIndex;
    private int limit;
    private long total;


    public List<T> getItems()
    {
        return items;
    }

    public boolean hasNext()
    {
        return next != null;
    }

    public Paginator<T> next()
    {
        if(next != null)
        {
            // The supplier runs again on every call and its result is not stored, so repeated
            // next() calls may return distinct Paginator objects.
            return next.get();
        }
        else
        {
            throw new PageOutOfBoundsException();
        }
    }

    public boolean hasPrev()
    {
        return prev != null;
    }

    public Paginator<T> prev()
    {
        if(prev != null)
        {
            return prev.get();
        }
        else
        {
            throw new PageOutOfBoundsException();
        }
    }

    public long getPageIndex() {
        return pageIndex;
    }

    public int getLimit() {
        return limit;
    }

    public long getTotal()
    {
        return total;
    }

    /**
     * Unchecked, so unguarded calls to next or prev compile without handling it.
     */
    public static class PageOutOfBoundsException extends RuntimeException
    {
        public PageOutOfBoundsException()
        {
            super("Page out of bounds. Try using hasNext or hasPrev to check before paging.");
        }
    }

    public static class Builder<T> {
        /**
         * The Builder writes straight into one instance and build returns that same instance.
         * Calling a with-method after build therefore alters the built paginator, so use a new
         * Builder for each page.
         */
        private Paginator<T> paginator = new Paginator<>();

        public Builder() {}

        public Builder<T> withItems(List<T> items) {
            paginator.items = items;
            return this;
        }

        public Builder<T> withNext(Supplier<Paginator<T>> next) {
            paginator.next = next;
            return this;
        }

        public Builder<T> withPrev(Supplier<Paginator<T>> prev) {
            paginator.prev = prev;
            return this;
        }

        public Builder<T> withLimit(int limit) {
            paginator.limit = limit;
            return this;
        }

        /**
         * Accepts an int, which is widened to the long field.
         */
        public Builder<T> withPageIndex(int pageIndex) {
            paginator.pageIndex = pageIndex;
            return this;
        }

        public Builder<T> withTotal(long total) {
            paginator.total = total;
            return this;
        }

        /**
         * Unset fields keep Java defaults: items and both suppliers are null, and limit, pageIndex
         * and total are zero.
         */
        public Paginator<T> build() {
            return paginator;
        }
    }
}
