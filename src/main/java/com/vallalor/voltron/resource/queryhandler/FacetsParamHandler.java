package com.vallalor.voltron.resource.queryhandler;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Sort;

import java.util.Set;

/**
 * This handler is used to construct filter ClauseGroup based on the filtering query param
 * from facets requests. Facets requests don't support sort query param.
 * A filter with a list of values is grouped into its own ClauseGroup, which is then
 * added to the exclusive top-level group together with the other filters.
 */
public class FacetsParamHandler implements IResourceQueryHandler<Sort, FilterClause> {
    /**
     * Only these fields may be filtered on; any other field is rejected in onFilter.
     */
    private Set<String> allowedFilterField = ImmutableSet.of("type", "modifiedTime", "datasourceIsPublished");
    /**
     * "eq" and "in" both map to ":". Single and multi-value filters are told apart by the number
     * of values, not by the operator.
     */
    private ImmutableMap<String, String> toFilterClauseOperator = ImmutableMap.<String, String>builder()
            .put("eq", ":")
            .put("lte", "<=")
            .put("gte", ">=")
            .put("in", ":")
            .build();
    /**
     * Top-level group shared by every onFilter call. Clauses accumulate here, so one instance
     * serves one query string.
     */
    private ClauseGroup.Builder filtreGroupBuilder = new ClauseGroup.Builder().exclusive();

    /**
     * Default filter handler, support single value or multi values.
     * @param field a filter field, must be one of the included fields.
     * @param operator json filter query param operator, 'in' will be mapped to ':'.
     * @param values json filter query param values. Will have more than one value if the operator is 'in'
     */
    @Override
    public void onFilter(String field, String operator, String[] values) {
        // The operator is checked before the field, so a clause wrong in both reports the
        // operator.
        if (!toFilterClauseOperator.containsKey(operator)) {
            throw new InvalidQueryParamException(
                    "Filter operator " + operator + " must be one of "
                     + String.join(",", toFilterClauseOperator.keySet().toString())
            );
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
            filtreGroupBuilder.withClause(
                    new FieldFilterClause.Builder()
                            .onField(field)
                            .withComparison(toFilterClauseOperator.get(operator))
                            .withValue(values[0]).build()
            );
            return;
        }

        // Multiple values filter, create FilterClause and appends it through OR operator
        ClauseGroup.Builder filterClauseGroupBuilder = new ClauseGroup.Builder();
        // Each value becomes its own clause in one nested group. For example, type:in:[a,b] adds
        // one group holding two clauses.
        for (String value : values) {
            FilterClause filterClause = new FieldFilterClause.Builder()
                    .onField(field)
                    .withComparison(toFilterClauseOperator.get(operator))
                    .withValue(value).build();

            filterClauseGroupBuilder.withClause(filterClause);
        }
        filtreGroupBuilder.withClause(filterClauseGroupBuilder.build());
    }

    /**
     * Facets requests support no sort query param.
     */
    @Override
    public void onSort(String sortField, String sortDirection) {
    }

    @Override
    public Sort buildSort() {
        // Always null, since facets take no sort. Callers must accept a null Sort.
        return null;
    }

    @Override
    public FilterClause buildFilter() {
        ClauseGroup clauseGroup = filtreGroupBuilder.build();
        // With no filters, return noFilter() rather than an empty group.
        if (clauseGroup.getClauses().size() == 0) {
            return FilterClause.noFilter();
        }

        return clauseGroup;
    }
}
