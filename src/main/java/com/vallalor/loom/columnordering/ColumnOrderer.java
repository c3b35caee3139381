/*
 * Built with build(), then given a policy with setOrderingPolicy, before orderColumns is called.
 * With no policy, the caller's own list comes back as it is. Otherwise a copy is sorted and the
 * input list is left unchanged.
 */
package com.vallalor.loom.columnordering;

import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.columnordering.ColumnOrderingPolicy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders a schema's columns by a {@link ColumnOrderingPolicy}. Only the list order changes; each
 * field keeps its result column index.
 */
public class ColumnOrderer {
    private ColumnOrderingPolicy orderingPolicy;

    public static ColumnOrderer build() {
        return new ColumnOrderer();
    }

    public ColumnOrderer setOrderingPolicy(ColumnOrderingPolicy orderingPolicy) {
        this.orderingPolicy = orderingPolicy;
        return this;
    }

    public List<OutputField> orderColumns(List<OutputField> fields) {
        if (orderingPolicy == null) {
            return fields;
        }
        List<OutputField> ordered = new ArrayList<>(fields);
        switch (orderingPolicy) {
            case alphabetical:
                // The sort is case-insensitive, so "apple" comes before "Banana". List.sort is
                // stable, so names equal apart from case keep their input order.
                ordered.sort(Comparator.comparing((OutputField f) -> f.name, String.CASE_INSENSITIVE_ORDER));
                break;
            case original:
                // Fields are grouped by physical node id, with a null id placed last. Within a
                // node they are ordered by ordinal, so ordinal 1 comes before ordinal 2.
                ordered.sort(Comparator.comparing((OutputField f) -> f.physicalNodeId,
                                Comparator.nullsLast(Comparator.<String>naturalOrder()))
                        .thenComparingInt(f -> f.physicalOrdinal));
                break;
        }
        return ordered;
    }
}
