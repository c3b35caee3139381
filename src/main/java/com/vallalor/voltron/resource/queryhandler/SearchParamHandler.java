package com.vallalor.voltron.resource.queryhandler;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;

import java.util.Set;

/**
 * This class is a concrete implementation of {@link IResourceQueryHandler},
 * which is responsible to implement sort/filter listener and build concrete object.
 * Multiple filter in the same filed with list of comparison(filter's value is a list) is supported.
 * For exmaple: field1:eq:a,field1:eq:b
 */
public class SearchParamHandler implements IResourceQueryHandler<Sort, FilterClause> {
    // filter field that only accepts a single value with the 'eq' operator
    public static final String TYPE_FILTER_FIELD_NAME = "type";

    /**
     * Only these fields may be sorted on.
     */
    private Set<String> allowedSortField = ImmutableSet.of(
            "hitsTotal",
            "hitsSmallSpanTotal",
            "hitsMediumSpanTotal",
            "hitsLargeSpanTotal",
            "downstreamWorkbookCount"
    );
    /**
     * Only lowercase "asc" and "desc" are accepted.
     */
    private ImmutableMap<String, Direction> toSortClauseDirection = ImmutableMap.<String, Direction>builder()
            .put("asc", Direction.ASCENDING)
            .put("desc", Direction.DESCENDING)
            .build();

    /**
     * Unlike facets, search also allows filtering on ownerId.
     */
    private Set<String> allowedFilterField = ImmutableSet.of("ownerId", "modifiedTime",
            TYPE_FILTER_FIELD_NAME, "datasourceIsPublished");

    /**
     * "eq" and "in" both map to ":". Single and multi-value filters are told apart by the number
     * of values.
     */
    private ImmutableMap<String, String> toFilterClauseOperator = ImmutableMap.<String, String>builder()
            .put("eq", ":")
            .put("lte", "<=")
            .put("gte", ">=")
            .put("in", ":")
            .build();

    /**
     * Clauses accumulate across onSort and onFilter calls, so one instance serves one query
     * string.
     */
    private Sort.Builder sortBuilder = new Sort.Builder();
    private ClauseGroup.Builder filterGroupBuilder = new ClauseGroup.Builder().exclusive();

    /**
     * @param field a filter field, must be one of the included fields.
     * @param operator json filter query param operator, for search endpoint, 'in' will be mapped to ':'.
     * @param values json filter query param values. Will have more than one value if the operator is 'in'
     */
    @Override
    public void onFilter(String field, String operator, String[] values) {
        // Type rules run before the generic operator check. For example, "type:lte:x" gets the
        // type-specific message.
        if (TYPE_FILTER_FIELD_NAME.equals(field)) {
            validateTypeFilter(operator, values);
        }

        if (!toFilterClauseOperator.containsKey(operator)) {
            throw new InvalidQueryParamException(
                    "Filter operator " + operator + " must be one of "
                    + String.join(",", toFilterClauseOperator.keySet().toString()));
        }

        if (!allowedFilterField.contains(field)) {
            throw new InvalidQueryParamException(
                    "Filter Field " + field + " must be one of "
                    + String.join(",", allowedFilterField.toString()
            )
            );
        }

        // Single value filter, create FilterClause and appends it through AND operator
        if (values.length == 1) {
            // A single value becomes a clause directly in the top-level group.
            filterGroupBuilder.withClause(
                    new FieldFilterClause.Builder()
                            .onField(field)
                            .withComparison(toFilterClauseOperator.get(operator))
                            .withValue(values[0]).build()
            );
            return;
        }

        // Multiple values filter, create FilterClause and appends it through OR operator
        ClauseGroup.Builder filterClauseGroupBuilder = new ClauseGroup.Builder();
        // Each value becomes its own clause in one nested group. For example, ownerId:in:[a,b]
        // adds one group holding two clauses.
        for (String value : values) {
            FilterClause filterClause = new FieldFilterClause.Builder()
                    .onField(field)
                    .withComparison(toFilterClauseOperator.get(operator))
                    .withValue(value).build();

            filterClauseGroupBuilder.withClause(filterClause);
        }
        filterGroupBuilder.withClause(filterClauseGroupBuilder.build());
    }

    @Override
    public void onSort(String sortField, String sortDirection) {
        // The field is checked before the direction, so a clause wrong in both reports the field.
        if (!allowedSortField.contains(sortField)) {
            throw new InvalidQueryParamException(
                    "Sort Field " + sortField + " must be one of "
                    + String.join(",", allowedSortField.toString()
            ));
        }

        if (!toSortClauseDirection.containsKey(sortDirection)) {
            throw new InvalidQueryParamException(
                    "Sort operator " + sortDirection + " must be one of "
                    + String.join(",", toSortClauseDirection.keySet().toString()));
        }

        // Sort clauses are appended in the order onSort is called.
        sortBuilder.withClause(new SortClause.Builder().inDirection(toSortClauseDirection.get(sortDirection))
                .withField(sortField)
                .build());
    }

    @Override
    public Sort buildSort() {
        // Built even when no onSort call was made.
        return sortBuilder.build();
    }

    @Override
    public FilterClause buildFilter() {
        ClauseGroup clauseGroup = filterGroupBuilder.build();
        // With no filters, return noFilter() rather than an empty group.
        if (clauseGroup.getClauses().size() == 0) {
            return FilterClause.noFilter();
        }

        return clauseGroup;
    }

    /**
     * A type filter must use "eq" with exactly one value. So type:in:[a,b] is rejected.
     */
    private void validateTypeFilter(String operator, String[] values) {
        if (!operator.equals("eq")) {
            throw new InvalidQueryParamException(operator + " operator is not supported for type filter");
        }
        if (values.length != 1) {
            throw new InvalidQueryParamException("Type filter can only have one value");
        }
    }
}
