/*
 * Pairs an optional row filter with an optional list of policy columns. It does no limit checks of
 * its own; QueryPolicy checks the column count and the expression length when it is built.
 */
package com.vallalor.querypolicy.domainmodel;

import static com.google.common.base.Preconditions.checkNotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class QueryPolicyTemplate {

    public final Optional<RowFilter> rowFilter;
    public final Optional<List<QueryPolicyColumn>> columns;

    public QueryPolicyTemplate(Optional<RowFilter> rowFilter,
                               Optional<List<QueryPolicyColumn>> columns) {
        checkNotNull(rowFilter);
        checkNotNull(columns);
        this.rowFilter = rowFilter;
        this.columns = columns;
    }

    public static QueryPolicyTemplate createClone(QueryPolicyTemplate other) {

        // The column list is rebuilt with cloned columns, and presence is kept. The RowFilter
        // instance is shared, since its fields are final.
        Optional<List<QueryPolicyColumn>> columnList = other.columns.map(x -> new ArrayList<>());
        other.columns.ifPresent(columns -> {
            columns.forEach(column -> {
                columnList.get().add(QueryPolicyColumn.createClone(column));
            });
        });

        return new QueryPolicyTemplate(other.rowFilter, columnList);
    }
}
