/*
 * One sort key: a field name and a Direction, set through the nested Builder.
 */
package com.vallalor.voltron.expressions.model;

public class SortClause {
    private String field;
    private Direction direction;

    public String getField() {
        return field;
    }

    public Direction getDirection() {
        return direction;
    }

    public static class Builder {
        private SortClause sortClause = new SortClause();

        public Builder withField(String fieldName) {
            this.sortClause.field = fieldName;
            return this;
        }

        public Builder inDirection(Direction direction) {
            // Nothing requires a direction; if this is never called, getDirection returns null.
            this.sortClause.direction = direction;
            return this;
        }

        public SortClause build() {
            SortClause built = this.sortClause;
            // A new clause replaces the built one so further builder calls leave it untouched.
            this.sortClause = new SortClause();
            return built;
        }

    }
}
