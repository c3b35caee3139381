/*
 * Holds the optional field on which results are collapsed; a null field means collapsing is off,
 * which is also what noCollapse returns.
 */
package com.vallalor.voltron.datastore;

public class Collapse {
    private String field;

    private Collapse() {}

    public String getField() {
        return field;
    }

    public boolean isEnabled() {
        return field != null;
    }

    public static class Builder {
        /**
         * The builder fills one instance, so repeated build() calls return the same object.
         */
        private final Collapse collapse = new Collapse();

        public Builder withCollapseField(String field) {
            collapse.field = field;
            return this;
        }

        public Collapse build() {
            return collapse;
        }

        public static Collapse noCollapse() {
            return new Collapse();
        }
    }
}
