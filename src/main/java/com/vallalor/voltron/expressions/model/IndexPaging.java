/*
 * Offset paging parameters: a page index and a page limit, defaulting to 0 and 10, set only
 * through the nested Builder. firstPage() returns one shared instance, while firstPage(int) and
 * specify build new ones.
 */
package com.vallalor.voltron.expressions.model;

public class IndexPaging implements IPaging {

    private long index;
    private int limit;

    public long getIndex() {
        return index;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    public static IndexPaging firstPage() {
        return Builder.FIRST_PAGE_DEFAULT_LIMIT;
    }

    public static IndexPaging firstPage(int limit) {
        return specify().atIndex(0).withLimit(limit).build();
    }

    public static Builder specify() {
        return new Builder();
    }

    public static class Builder {
        static final int DEFAULT_PAGE_LIMIT = 10;

        /**
         * Built during Builder's static initialization by calling firstPage(int), which works
         * because DEFAULT_PAGE_LIMIT is a compile-time constant already in place.
         */
        private static final IndexPaging FIRST_PAGE_DEFAULT_LIMIT = IndexPaging.firstPage(DEFAULT_PAGE_LIMIT);

        private IndexPaging page;

        private Builder() {
            initializePaging();
        }

        private void initializePaging() {
            page = new IndexPaging();
            page.index = 0;
            page.limit = DEFAULT_PAGE_LIMIT;
        }

        public Builder atIndex(long index) {
            page.index = index;
            return this;
        }

        public Builder withLimit(int limit) {
            page.limit = limit;
            return this;
        }

        public IndexPaging build() {
            IndexPaging built = page;
            // Resetting means a reused builder starts again from index 0 and limit 10.
            initializePaging();
            return built;
        }
    }
}
