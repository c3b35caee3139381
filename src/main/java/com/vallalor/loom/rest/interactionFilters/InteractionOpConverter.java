/*
 * Translates REST filter and sort objects into their interaction-op equivalents.
 * convertFlowOperation maps expression and is-null leaves directly and recurses through Not, And
 * and Or to rebuild the whole tree. A null filter maps to null. convertSortOperations maps each
 * Sort in order and returns null when the list is null or empty.
 */
package com.vallalor.loom.rest.interactionFilters;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.lang.interactionOps.InteractionAndFilter;
import com.vallalor.loom.lang.interactionOps.InteractionExpressionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionIsNullFilter;
import com.vallalor.loom.lang.interactionOps.InteractionNotFilter;
import com.vallalor.loom.lang.interactionOps.InteractionOrFilter;
import com.vallalor.loom.lang.interactionOps.InteractionSort;
import com.vallalor.loom.rest.api.flowOperations.AndFilter;
import com.vallalor.loom.rest.api.flowOperations.ExpressionFilter;
import com.vallalor.loom.rest.api.flowOperations.Filter;
import com.vallalor.loom.rest.api.flowOperations.IsNullFilter;
import com.vallalor.loom.rest.api.flowOperations.NotFilter;
import com.vallalor.loom.rest.api.flowOperations.OrFilter;
import com.vallalor.loom.rest.api.flowOperations.Sort;

import java.util.List;

public class InteractionOpConverter {
    public static InteractionFilter convertFlowOperation(Filter filter) {
        if (filter == null) {
            return null;
        }
        if (filter instanceof ExpressionFilter) {
            ExpressionFilter expressionFilter = (ExpressionFilter)filter;
            return new InteractionExpressionFilter(expressionFilter.getExpression());
        }
        else if (filter instanceof IsNullFilter) {
            IsNullFilter isNullFilter = (IsNullFilter)filter;
            return new InteractionIsNullFilter(isNullFilter.getFieldName());
        }
        else if (filter instanceof NotFilter) {
            NotFilter notFilter = (NotFilter)filter;
            // The child is converted recursively, so a Not with a null value yields an
            // InteractionNotFilter holding null.
            return new InteractionNotFilter(convertFlowOperation(notFilter.getValue()));
        }
        else if (filter instanceof AndFilter) {
            AndFilter andFilter = (AndFilter)filter;
            // Children are converted in their original order into a Guava ImmutableList. That list
            // rejects null elements, so a null or unrecognised child throws NullPointerException
            // here.
            return new InteractionAndFilter(
                ImmutableList.copyOf(andFilter.getValues().stream().map(InteractionOpConverter::convertFlowOperation).iterator())
            );
        }
        else if (filter instanceof OrFilter) {
            OrFilter orFilter = (OrFilter)filter;
            return new InteractionOrFilter(
                ImmutableList.copyOf(orFilter.getValues().stream().map(InteractionOpConverter::convertFlowOperation).iterator())
            );
        }
        else {
            // This only fails when JVM assertions are enabled; otherwise an unrecognised subtype
            // falls through to return null.
            assert false;
        }
        return null;
    }

    public static List<InteractionSort> convertSortOperations(List<Sort> sort) {
        if (sort == null || sort.isEmpty()) {
            // Both null and an empty list give null, not an empty list.
            return null;
        }

        return ImmutableList.copyOf(
            sort.stream().map(InteractionOpConverter::convertSortOperation)
                .iterator()
        );
    }

    private static InteractionSort convertSortOperation(Sort sort) {
        return new InteractionSort(sort.getField(), sort.isAscending());
    }
}
