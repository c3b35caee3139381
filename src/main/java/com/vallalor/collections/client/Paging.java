/*
 * Describes how to page through results: by page index or from a starting id or content id, with a
 * page size. The Builder collects the values and build copies them all, while type records which
 * positioning was chosen last and drives usingStartId and usingContentStartId.
 */
package com.vallalor.collections.client;

public final class Paging {

    private Long index;
    private Long startId;
    private Long startContentId;
    private Integer limit;
    /**
     * Null when no at-method was called, in which case both using checks return false and index
     * stays 0.
     */
    private Type type;

    private enum Type {
        Page,
        Id,
        ContentId
    }

    private Paging(Type type, Long index, Long startId, Long startContentId, int limit) {
        this.type = type;
        this.index = index;
        this.startId = startId;
        this.startContentId = startContentId;
        this.limit = limit;
    }

    public Long getIndex() {
        return index;
    }

    public Integer getLimit() {
        return limit;
    }

    public Long getStartId() {
        return startId;
    }

    public Long getStartContentId() {
        return startContentId;
    }

    public boolean usingStartId() {
        return type == Type.Id;
    }

    public boolean usingContentStartId() {
        return type == Type.ContentId;
    }

    public static Builder specify() {
        return new Builder();
    }

    public static final class Builder {
        final static int DEFAULT_PAGE_LIMIT = 10;

        private Long index;
        private Long startId;
        private Long startContentId;
        private Integer limit;
        private Type type;

        private Builder() {
            initializePaging();
        }

        private void initializePaging() {
            index = 0L;
            // Defaults give index 0 and a limit of 10 unless atIndex or withLimit override them.
            limit = DEFAULT_PAGE_LIMIT;
        }

        public Builder atIndex(long index) {
            this.index = index;
            this.type = Type.Page;
            return this;
        }

        /**
         * Setting one position does not clear another: atIndex(3).atStartId(7L) keeps index 3, but
         * type becomes Id, so usingStartId is true.
         */
        public Builder atStartId(Long startId) {
            this.startId = startId;
            this.type = Type.Id;
            return this;
        }

        public Builder atStartContentId(Long contentId) {
            this.startContentId = contentId;
            this.type = Type.ContentId;
            return this;
        }

        public Builder withLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Paging build() {
            return new Paging(type, index, startId, startContentId, limit);
        }
    }
}
