/*
 * Applies a function to a source by its concrete type, routing Table and CustomSql to their own
 * overloads.
 */
package com.vallalor.datacomposition.queryresolution.api.traversal;

import com.vallalor.datacomposition.queryresolution.api.model.sources.CustomSql;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Table;

import java.util.function.Function;

public interface SourceFunction<U> extends Function<Source, U> {
    @Override
    default U apply(final Source source) {
        if (source instanceof Table) {
            return apply((Table) source);
        }
        if (source instanceof CustomSql) {
            return apply((CustomSql) source);
        }

        // Any other Source implementation reaches this line, and so does null, because instanceof
        // is false for null.
        throw new UnsupportedOperationException();
    }

    U apply(Table source);
    U apply(CustomSql source);
}
