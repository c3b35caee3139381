/*
 * An ordered list of sort clauses, built through the nested Builder; noSort yields a Sort whose
 * list is empty.
 */
package com.vallalor.voltron.expressions.model;

import java.util.ArrayList;
import java.util.List;

public class Sort {
    private List<SortClause> clauses;

    public List<SortClause> getClauses() {
        return clauses;
    }

    public static Sort noSort() {
        return new Builder().build();
    }

    public static class Builder {
        private Sort sort = new Sort();

        public Builder() {
            // Creating the list here gives a fresh builder's build a non-null list, which noSort
            // relies on.
            this.sort.clauses = new ArrayList<>();
        }

        public Builder withClause(SortClause clause) {
            this.sort.clauses.add(clause);
            return this;
        }

        public Sort build() {
            Sort built = this.sort;
            this.sort = new Sort();
            return built;
        }
    }
}
