package com.vallalor.voltron.expressions.model;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

/**
 * Represents all information about a page within a larger search (can be index or search-after based). {@link #iterator()} walks the elements on this page.
 *
 * Use subclasses of {@link IPaging} to explicitly pick offset-based paging or search-after based paging
 * @param <T>
 *           type of the elements in this page
 */
public class Page<T> implements Iterable<T> {
    private long index;

    /**
     * Null for index-based pages unless set later.
     */
    private List<Object> searchAfter;

    private int limit;
    private int size;
    private long totalItems;

    /**
     * Iteration is delegated and the elements are not copied; size is stored separately from them.
     */
    private Iterable<T> iterable;

    public long index() {
        return index;
    }

    public List<Object> searchAfter() {
        return searchAfter;
    }

    /**
     * Sets the <code>searchAfter</code> member after construction of this <code>Page</code>.
     */
    public void setSearchAfter(List<Object> searchAfter) {
        this.searchAfter = searchAfter;
    }

    public int limit() {
        return limit;
    }

    public int size() {
        return size;
    }

    public long totalItems() {
        return totalItems;
    }

    public boolean morePages() {
        // Treats index as a page number: index 2, limit 10 and totalItems 35 give 30 < 35, so
        // true; with totalItems 30 it is false. Search-after pages leave index at 0.
        return ((index + 1) * limit) < totalItems;
    }

    /**
     * Generate a {@link Page} paginated by index. Use when paging by index.
     */
    public static <T> Page<T> of(Iterable<T> iterable, long index, int limit, int size, long totalItems) {
        Page<T> p = new Page<T>();

        p.iterable = iterable;
        p.index = index;
        p.limit = limit;
        p.size = size;
        p.totalItems = totalItems;

        return p;
    }

    /**
     * Convenience factory to convert a collection to a single Page.
     */
    public static <T> Page<T> of(Collection<T> items) {
        // Limit equals the item count, so morePages() is false, also for an empty collection (0 <
        // 0).
        return of(items, 0, items.size(), items.size(), items.size());
    }

    /**
     * Generate a {@link Page} paginated by search-after. Use when paging by search-after.
     * The <code>searchAfter</code> member can also be set after construction with {@link #setSearchAfter(List)}.
     */
    public static <T> Page<T> of(Iterable<T> iterable, List<Object> searchAfter, int limit, int size, long totalItems) {
        Page<T> p = new Page<T>();

        p.iterable = iterable;
        p.searchAfter = searchAfter;
        p.limit = limit;
        p.size = size;
        p.totalItems = totalItems;

        return p;
    }

    @Override
    public Iterator<T> iterator() {
        return iterable.iterator();
    }

    @Override
    public void forEach(Consumer<? super T> action) {
        this.iterable.forEach(action);
    }
}
