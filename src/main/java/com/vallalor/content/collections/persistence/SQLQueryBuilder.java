/*
 * The with methods only store state and return the builder, and build does all the rendering, so
 * every with call must come before it; nothing is cleared afterwards, so a reused builder keeps
 * its earlier settings. Each rendered part ends in a space, which lets the slots sit next to each
 * other in the base query. Unknown filter or sort fields raise UnknownFieldException, rejected
 * values InvalidFilterValuesException and unsupported comparisons InvalidFilterOperatorException,
 * all while build runs.
 */
package com.vallalor.content.collections.persistence;

import com.vallalor.content.collections.common.types.Paging;
import com.vallalor.content.collections.persistence.filterfields.IFilterField;
import com.vallalor.content.collections.rest.exception.InvalidFilterOperatorException;
import com.vallalor.content.collections.rest.exception.InvalidFilterValuesException;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.Direction;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.model.SortClause;
import com.vallalor.voltron.expressions.model.UnknownFieldException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Fills the %s slots of a base query, in this order: the WHERE clause (the filter, and the
 * freeform filter whose ? are bound by the caller), the ORDER BY clause and the LIMIT/OFFSET clause.
 * A part that is not given is empty; a base query may have fewer slots than three.
 * Filter fields and sort fields are looked up in the maps the DAO gives, so only known columns get
 * in; each filter value must pass its field's check, numeric values are written as numbers and the
 * others as quoted literals.
 */
public class SQLQueryBuilder
{
    private Map<String, String> sortFields;
    private Sort sort;
    private Map<String, IFilterField> filterFields;
    private FilterClause filter;
    private String freeformFilter;
    private Paging paging;

    public SQLQueryBuilder withSortFields(Map<String, String> sortFields, Sort sort)
    {
        this.sortFields = sortFields;
        this.sort = sort;
        return this;
    }

    public SQLQueryBuilder withFilterFields(Map<String, IFilterField> filterFields, FilterClause filter)
    {
        this.filterFields = filterFields;
        this.filter = filter;
        return this;
    }

    public SQLQueryBuilder withFreeformFilter(String freeformFilter)
    {
        this.freeformFilter = freeformFilter;
        return this;
    }

    public SQLQueryBuilder withPaging(Paging paging)
    {
        this.paging = paging;
        return this;
    }

    public String build(String baseQuery)
    {
        // Formatter ignores arguments beyond the slots, which is how a base query with one or two
        // %s still works; the order of the three arguments fixes which part goes into which slot.
        return String.format(baseQuery, buildWhere(), buildOrderBy(), buildPaging());
    }

    private String buildWhere()
    {
        List<String> conditions = new ArrayList<>();
        if (filter != null && !filter.isNoFilter())
        {
            conditions.add(render(filter));
        }
        if (freeformFilter != null && !freeformFilter.isEmpty())
        {
            conditions.add("(" + freeformFilter + ")");
        }
        // E.g. a filter on a text field whose column is status and a freeform "a = ?" give "WHERE
        // status = 'x' AND (a = ?) ".
        return conditions.isEmpty() ? "" : "WHERE " + String.join(" AND ", conditions) + " ";
    }

    private String render(FilterClause clause)
    {
        String condition;
        if (clause instanceof ClauseGroup)
        {
            ClauseGroup group = (ClauseGroup) clause;
            List<String> parts = group.getClauses().stream()
                    .filter(c -> !c.isNoFilter())
                    .map(this::render)
                    .collect(Collectors.toList());
            // An exclusive group joins its parts with AND, any other group with OR; a group whose
            // members are all no-filter renders TRUE, so it neither narrows the query nor leaves
            // empty parentheses.
            condition = parts.isEmpty() ? "TRUE" : "(" + String.join(group.isExclusive() ? " AND " : " OR ", parts) + ")";
        }
        else
        {
            condition = render((FieldFilterClause) clause);
        }
        // Negation covers the rendered condition as a whole, e.g. NOT (a = 1 OR b = 2).
        return clause.isProhibit() ? "NOT " + condition : condition;
    }

    private String render(FieldFilterClause clause)
    {
        // The lookup by the request's field name means only the mapped column name is ever written
        // into the SQL.
        IFilterField field = filterFields.get(clause.getField());
        if (field == null)
        {
            throw new UnknownFieldException(clause.getField());
        }
        List<String> values = new ArrayList<>();
        for (String value : clause.getValues())
        {
            if (!field.isValueValid(value))
            {
                throw new InvalidFilterValuesException(clause.getField(), clause.getValues());
            }
            // A numeric value keeps only the part before its first dot, so "12.7" is written as
            // 12; other values are quoted with each ' doubled, so it's becomes 'it''s'.
            values.add(field.isNumeric() ? value.split("\\.")[0] : "'" + value.replace("'", "''") + "'");
        }
        if (values.isEmpty())
        {
            // A clause with no values matches nothing.
            return "FALSE";
        }
        String column = field.getColumn();
        switch (clause.getComparison())
        {
            case EQUAL_TO:
                // Several values turn equality into a list test, e.g. values a and b give column
                // IN ('a', 'b').
                return values.size() == 1 ? column + " = " + values.get(0) : column + " IN (" + String.join(", ", values) + ")";
            case NOT_EQUAL_TO:
                return values.size() == 1 ? column + " <> " + values.get(0) : column + " NOT IN (" + String.join(", ", values) + ")";
            case GREATER_THAN:
                // Range comparisons use only the first value; any further values are checked but
                // not written.
                return column + " > " + values.get(0);
            case GREATER_THAN_OR_EQUALS:
                return column + " >= " + values.get(0);
            case LESS_THAN:
                return column + " < " + values.get(0);
            case LESS_THAN_OR_EQUALS:
                return column + " <= " + values.get(0);
            default:
                throw new InvalidFilterOperatorException(clause.getComparison().getToken());
        }
    }

    private String buildOrderBy()
    {
        if (sort == null || sort.getClauses().isEmpty())
        {
            return "";
        }
        List<String> orderings = new ArrayList<>();
        for (SortClause clause : sort.getClauses())
        {
            // Sort fields have their own map, separate from the filter fields, with the same rule
            // for unknown names.
            String column = sortFields.get(clause.getField());
            if (column == null)
            {
                throw new UnknownFieldException(clause.getField());
            }
            // Any direction other than DESCENDING sorts ascending.
            orderings.add(column + (clause.getDirection() == Direction.DESCENDING ? " DESC" : " ASC"));
        }
        return "ORDER BY " + String.join(", ", orderings) + " ";
    }

    private String buildPaging()
    {
        if (paging == null)
        {
            return "";
        }
        // A null index starts at the first row; e.g. limit 20 and index 40 give "LIMIT 20 OFFSET
        // 40 ".
        long offset = paging.getIndex() == null ? 0 : paging.getIndex();
        return "LIMIT " + paging.getLimit() + " OFFSET " + offset + " ";
    }
}
