package com.vallalor.voltron.resource.queryhandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * this class is used to descrive the query format for voltron rest api.
 * The main job is to extract required parameters from query string and
 * does some basic validation in format, then pass extracted parameters to
 * next {@link IResourceQueryHandler}
 */
public class ResourceQueryParser {
    /**
     * Voltron resource filter should be following expected format:
     * filter: filterClause,filterClause
     * filterClause: field:comparison:value
     * value: either a single value of word chars, '-', '.' and ':', or a bracketed comma separated list
     * @param filter an identidfying filter which separated by commas
     * @param handler IResourceQueryHandler that will build REQUEST specify filter
     */
    public static void parseFilter(String filter, IResourceQueryHandler handler) {
        // A null or blank filter makes no handler calls.
        if (StringUtils.isBlank(filter)) {
            return;
        }

        // filterClause value is a single value or a '[]' list for IN(:) operator
        String filterClauseRegularExp = "\\w+\\:\\w+\\:([\\w\\-\\.\\:]+|(\\[[^\\,]+(\\,[^\\,]+)*\\,?\\]))";
        // The single-clause pattern is reused below with find() to walk the clauses one by one.
        Pattern filterClausePattern = Pattern.compile(filterClauseRegularExp);

        // string in the format of filterClause,filterClause,......
        Pattern filterPattern = Pattern.compile(
                filterClauseRegularExp + "(\\," + filterClauseRegularExp + ")*");
        // The whole string is validated first, so a malformed filter is rejected before any
        // handler call and no partial filter is built.
        if (!filterPattern.matcher(filter).matches()) {
            throw new InvalidQueryParamException(filter + " is not in expected format");
        }

        Matcher matcher = filterClausePattern.matcher(filter);
        while (matcher.find()) {
            String filterString = matcher.group();
            // when the match begins with ',', remove the trailing character
            filterString = filterString.indexOf(",") == 0 ? filterString.substring(0, filterString.length() - 1)
                    : filterString;
            // limit to 3 length
            String[] filterArray = filterString.split(":", 3);
            // With split limit 3, colons after the second stay in the value. For example,
            // "f:eq:x:y" gives value "x:y".
            String field = filterArray[0];
            String operator = filterArray[1];
            // default values
            String[] values = new String[]{filterArray[2]};

            // A bracketed value is split on commas. For example, "[a,b]" gives {"a", "b"}.
            if (filterArray[2].charAt(0) == '[' && filterArray[2].charAt(filterArray[2].length() - 1) == ']') {
                // values in multiple case, remove []
                values = filterArray[2]
                        .substring(1, filterArray[2].length() - 1)
                        .split(",");
            }

            // Handler exceptions propagate, which stops the remaining clauses.
            handler.onFilter(field, operator, values);
        }
    }

    /**
     * Voltron sort parameter should sorted based on list of colums.
     * Sort parameter should follow the format
     * sort: sortClause,sortClause,.....
     * sortClause: field:direction
     * where the direction is optional and defaults to asc
     * @param sort comma separated sort string, sort is optional parameter.
     * @param handler IResourceQueryHandler that will build REQUEST specify sort
     */
    public static void parseSort(String sort, IResourceQueryHandler handler) {
        // A null or blank sort makes no handler calls.
        if (StringUtils.isBlank(sort)) {
            return;
        }

        // The direction is optional per clause. Field and direction values are validated by the
        // handler, not here.
        Pattern sortPattern = Pattern.compile("\\w+(\\:\\w+)?(\\,\\w+(\\:\\w+)?)*");
        if (!sortPattern.matcher(sort).matches()) {
            throw new InvalidQueryParamException(sort + " is not in expected format");
        }

        String[] clauses = sort.split(",");
        for (String clause : clauses) {
            // The pattern allows at most one colon per clause. For example, "hitsTotal:desc" gives
            // {"hitsTotal", "desc"}.
            String[] clauseStrings = clause.split(":");
            // if only field name passed, defaults to asc
            String sortDirection = clauseStrings.length == 1 ? "asc" : clauseStrings[1];

            handler.onSort(clauseStrings[0], sortDirection);
        }
    }
}
