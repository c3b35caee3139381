/*
 * Holds a table's extract refresh time as an epoch value, together with whether the extract is
 * valid, both set once through a Builder.
 */
package com.vallalor.publishedconnection.model;

public class TableExtractPropertiesImpl {

    /**
     * The epoch unit is not fixed here; the field holds whatever value the builder was given.
     */
    private final long extractRefreshedAtEpoch;
    private final boolean extractValid;

    public TableExtractPropertiesImpl(final Builder builder) {
        this.extractRefreshedAtEpoch = builder.extractRefreshedAtEpoch;
        this.extractValid = builder.extractValid;
    }

    public long getExtractRefreshedAtEpoch() {
        return extractRefreshedAtEpoch;
    }

    public boolean getExtractValid() {
        return extractValid;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Unset fields stay 0 and false when build() is called.
         */
        private long extractRefreshedAtEpoch;
        private boolean extractValid;

        private Builder() {}

        public Builder setExtractRefreshedAtEpoch(long extractLastRefreshedAtEpoch) {
            this.extractRefreshedAtEpoch = extractLastRefreshedAtEpoch;
            return this;
        }

        public Builder setExtractValid(boolean extractValid) {
            this.extractValid = extractValid;
            return this;
        }

        /**
         * Seeds the builder from an existing instance so a caller can change one field and build a
         * new object, leaving the original as it was.
         */
        public Builder of(final TableExtractPropertiesImpl tableExtractPropertiesImpl) {
            this.extractRefreshedAtEpoch = tableExtractPropertiesImpl.extractRefreshedAtEpoch;
            this.extractValid = tableExtractPropertiesImpl.extractValid;
            return this;
        }

        public TableExtractPropertiesImpl build() {
            return new TableExtractPropertiesImpl(this);
        }
    }
}
