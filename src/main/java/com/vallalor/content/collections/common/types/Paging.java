/*
 * Paging request in one of three modes (page index, start id or start content id), each with a
 * result limit, and no setters. Instances come only from specify(). The Builder records the mode
 * from whichever at... method was called last. usingStartId and usingContentStartId report that
 * mode, so callers know which start value to read.
 */
package com.vallalor.content.collections.common.types;

import java.util.Objects;

public final class Paging {

    /**
     * Paging based on page number, or based on a pointer in DB (id or content id)
     */
    private enum Type {
        Page,
        Id,
        ContentId,
    }

    /**
     * The builder defaults index to 0, so it is non-null even in the id modes; startId and
     * startContentId stay null unless set.
     */
    private Long index;
    private Long startId;
    private Long startContentId;
    private Integer limit;

    /**
     * Null when no at... method was called; then both using... checks return false.
     */
    private Type type;

    private Paging(Type type,
                   Long index,
                   Long startId,
                   Long startContentId,
                   int limit) {

        this.type = type;
        this.index = index;
        this.startId = startId;
        this.startContentId = startContentId;
        this.limit = limit;
    }

    public Long getIndex() {
        return index;
    }

    /**
     * Unboxing is safe here because the constructor only ever receives an int.
     */
    public int getLimit() {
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

    @Override
    public String toString() {
        return "[type="
                + type
                + ", index="
                + index
                + ", startId="
                + startId
                + ", startContentId="
                + startContentId
                + ", limit="
                + limit
                + "]";
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Paging)) {
            return false;
        }
        final Paging other = (Paging) obj;
        // All five fields are compared, so two requests that differ only in a start value their
        // mode ignores are still unequal.
        return Objects.equals(limit, other.limit)
                && Objects.equals(index, other.index)
                && Objects.equals(startContentId, other.startContentId)
                && Objects.equals(startId, other.startId)
                && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(limit, index, startContentId, startId, type);
    }

    public static Builder specify() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Applied when withLimit is never called.
         */
        static final int DEFAULT_PAGE_LIMIT = 10;

        private Long index;
        private Long startId;
        private Long startContentId;
        private int limit;

        private Type type;

        private Builder() {
            initializePaging();
        }

        private void initializePaging() {
            this.index = 0l;
            this.limit = DEFAULT_PAGE_LIMIT;
        }

        /**
         * Each at... call replaces the mode, but values set earlier remain. For example,
         * atStartId(5).atIndex(2) builds a Page request that still carries startId 5.
         */
        public Builder atIndex(final long index) {
            this.index = index;
            type = Type.Page;
            return this;
        }

        public Builder atStartId(final long startId) {
            this.startId = startId;
            type = Type.Id;
            return this;
        }

        public Builder atStartContentId(long contentId) {
            this.startContentId = contentId;
            type = Type.ContentId;
            return this;
        }

        public Builder withLimit(final int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Current builder values are passed by value or as immutable boxed numbers, so later
         * builder calls do not change this Paging.
         */
        public Paging build() {
            return new Paging(type, index, startId, startContentId, limit);
        }
    }
}
