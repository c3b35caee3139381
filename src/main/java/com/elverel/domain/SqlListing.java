package com.elverel.domain;

import com.elverel.domain.exceptions.InvalidParameterException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * Turns the filter, order and page of a listing into the WHERE, ORDER BY, LIMIT and OFFSET of a
 * query, for the fields of a table; values are parameters, cast to the column's SQL type.
 */
public final class SqlListing {
    private SqlListing() {
    }

    /**
     * @param columns "column:sql type" of each field that may be filtered or sorted on, such as "site_id:integer"
     * @param params receives the values of the conditions and page
     * @return the clauses to append after "SELECT ... FROM table"
     * @throws InvalidParameterException for a field that the table has not
     */
    public static String clauses(Map<String, String> columns, FilterParams filter, List<SortOrderClause> sortOrder,
                                 PagingParams paging, MapSqlParameterSource params) {
        StringBuilder sql = new StringBuilder();
        List<String> conditions = new ArrayList<>();
        for (FilterClause clause : filter.getClauses()) {
            String[] column = column(columns, clause.getField()).split(":");
            String name = "CAST(:p" + params.getValues().size() + " AS " + column[1] + ")";
            String key = "p" + params.getValues().size();
            switch (clause.getOperator()) {
                case EQUALS:
                    conditions.add(column[0] + " = " + name);
                    params.addValue(key, clause.getValues().get(0));
                    break;
                case GREATER_THAN:
                    conditions.add(column[0] + " > " + name);
                    params.addValue(key, clause.getValues().get(0));
                    break;
                case GREATER_THAN_OR_EQUALS:
                    conditions.add(column[0] + " >= " + name);
                    params.addValue(key, clause.getValues().get(0));
                    break;
                default:
                    if (!clause.getValues().isEmpty()) {
                        conditions.add(column[0] + "::text IN (:" + key + ")");
                        params.addValue(key, clause.getValues());
                    }
            }
        }
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ").append(String.join(filter.isMatchAny() ? " OR " : " AND ", conditions));
        }
        List<String> orders = new ArrayList<>();
        for (SortOrderClause order : sortOrder) {
            orders.add(column(columns, order.getField()).split(":")[0] + (order.isAscending() ? " ASC" : " DESC"));
        }
        if (!orders.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orders));
        }
        if (paging != null) {
            sql.append(paging.getPageSize() == null ? "" : " LIMIT :limit").append(" OFFSET :offset");
            params.addValue("limit", paging.getPageSize()).addValue("offset", paging.getStartIndex());
        }
        return sql.toString();
    }

    private static String column(Map<String, String> columns, String field) {
        String column = columns.get(field);
        if (column == null) {
            throw new InvalidParameterException("No such field", field);
        }
        return column;
    }
}
