/*
 * An ordered list of sort clauses filled through the nested Builder, which hands over its group on
 * build and starts an empty one.
 */
package com.vallalor.voltron.expressions.model;

import java.util.ArrayList;
import java.util.List;

public class SortClauseGroup {
    private List<SortClause> clauses = new ArrayList<>();

    public List<SortClause> getClauses() {
        return clauses;
    }

    public static class Builder {
        private SortClauseGroup clauseGroup = new SortClauseGroup();

        public Builder withClause(SortClause clause) {
            // Clauses keep insertion order; nulls and duplicates are accepted.
            this.clauseGroup.clauses.add(clause);
            return this;
        }

        public SortClauseGroup build() {
            SortClauseGroup built = this.clauseGroup;
            this.clauseGroup = new SortClauseGroup();
            return built;
        }
    }
}
