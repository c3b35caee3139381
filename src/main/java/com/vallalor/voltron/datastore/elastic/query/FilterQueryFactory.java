/*
 * Turns a tree of filter clauses into a single Lucene query-string query, or into a match-all
 * query when no text results or the filter is null or marked no-filter. Groups become
 * parenthesised lists joined by AND when exclusive and OR otherwise, skipping no-filter children.
 * Each field clause resolves its field through the name mapper, parses every value with the
 * field's type, picks the tokenizer field for string-matching comparisons, prefixes a minus for
 * negating comparisons, and appends a range, wildcard or value list. Values go through Lucene
 * escaping where the code calls the escape method.
 */
package com.vallalor.voltron.datastore.elastic.query;

import com.vallalor.voltron.datastore.IFieldNameMapper;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.Comparison;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.TypeMismatchException;
import com.vallalor.voltron.types.registration.ContentField;
import com.vallalor.voltron.types.registration.IParsingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;

public class FilterQueryFactory {
    private final IFieldNameMapper fieldMapper;

    public FilterQueryFactory(final IFieldNameMapper fieldMapper) {
        this.fieldMapper = fieldMapper;
    }

    /**
     * A null filter appends nothing, because it matches neither instanceof test, and so falls
     * through to match-all.
     */
    public QueryBuilder create(FilterClause filter) {
        StringBuilder q = new StringBuilder();
        addClauseToQuery(q, filter, null /* parent */);
        // Both checks matter: a no-filter root may still have built text, and an applied filter
        // may build none.
        if ((q.length() > 0) && filterIsApplied(filter)) {
            return QueryBuilders.queryStringQuery(q.toString());
        } else {
            return QueryBuilders.matchAllQuery();
        }
    }

    /**
     * Clauses of any other FilterClause subtype append nothing.
     */
    private void addClauseToQuery(StringBuilder q, FilterClause clause, ClauseGroup group) {
        if (clause instanceof FieldFilterClause) {
            q.append(convertGroupAndClauseToQuery((FieldFilterClause) clause));
        } else if (clause instanceof ClauseGroup) {
            addClauseGroupToQuery(q, (ClauseGroup) clause);
        }
    }

    private String logicalOperator(ClauseGroup clause) {
        // For example, an exclusive group of a and b gives "(a AND b)"; a non-exclusive group
        // gives "(a OR b)".
        return clause.isExclusive() ? " AND " : " OR ";
    }

    private void addClauseGroupToQuery(StringBuilder q, ClauseGroup group) {
        q.append("(");
        // Separators are counted by built children, not by j, so skipped no-filter children leave
        // no stray operator; a group whose children are all no-filter yields "()".
        int clausesActuallyBuilt = 0;
        for (int j = 0; j < group.getClauses().size(); ++j) {
            FilterClause clauseOrGroup = group.getClauses().get(j);
            if (!clauseOrGroup.isNoFilter()) {
                if (clausesActuallyBuilt > 0) {
                    q.append(logicalOperator(group));
                }
                addClauseToQuery(q, clauseOrGroup, group);

                clausesActuallyBuilt++;
            }
        }
        q.append(")");
    }

    private String convertGroupAndClauseToQuery(FieldFilterClause clause) {
        // Values are parsed before any text is written, so a TypeMismatchException leaves the
        // caller's builder untouched for this clause.
        ContentField contentField = fieldMapper.getContentFieldFromName(clause.getField());
        List<Object> parsedValues = parseFieldFilterValues(contentField, clause);
        // Matching comparisons query the mapped basic tokenizer field; all others query the mapped
        // field name.
        String actualFieldName = (isTokenMatching(clause.getComparison())) ? fieldMapper.getBasicTokenizerFieldName(contentField) : fieldMapper.getFieldName(contentField);
        StringBuilder q = new StringBuilder();
        // For example, NOT_EQUAL_TO on values a and b gives "-<field>:(a OR b)", and IS_NULL gives
        // "-<field>:{* TO *}", which excludes documents that have any value.
        if (isNegate(clause)) {
            q.append("-");
        }
        q.append(actualFieldName);
        q.append(convertComparisonToQuery(clause.getComparison(), parsedValues));
        return q.toString();
    }

    // String prefix, suffix and contains comparisons match against the basic tokenizer field.
    private boolean isTokenMatching(Comparison comparison) {
        return comparison == Comparison.STR_PREFIX || comparison == Comparison.STR_SUFFIX
                || comparison == Comparison.STR_CONTAINS || comparison == Comparison.STR_NOT_PREFIX
                || comparison == Comparison.STR_NOT_SUFFIX || comparison == Comparison.STR_NOT_CONTAINS;
    }

    private boolean isNegate(FieldFilterClause clause) {
        // The prohibit flag negates on its own, and combining it with a negating comparison still
        // yields only one minus.
        return (clause.isProhibit() || clause.getComparison() == Comparison.NOT_EQUAL_TO ||
                clause.getComparison() == Comparison.IS_NULL || clause.getComparison() == Comparison.STR_NOT_PREFIX
                || clause.getComparison() == Comparison.STR_NOT_SUFFIX
                || clause.getComparison() == Comparison.STR_NOT_CONTAINS);
    }

    /**
     * Each value is converted with toString and parsed by the field's type; the first failure
     * throws TypeMismatchException carrying the type name, field name, raw text and parsing error,
     * and parsed values keep their input order.
     */
    private List<Object> parseFieldFilterValues(final ContentField contentField, final FieldFilterClause clause) {
        List<Object> parsedValues = new ArrayList<Object>();
        clause.getValues().stream().map(Object::toString).forEach(s -> {
            final IParsingResult result = contentField.getFieldType().attemptToParse(s);
            if (result.isSuccessful()) {
                parsedValues.add(result.getParsedValue());
            } else {
                throw new TypeMismatchException(contentField.getFieldType().name(), contentField.getName(), s,
                        result.getParsingError());
            }
        });
        return parsedValues;
    }

    private static boolean filterIsApplied(final FilterClause filter) {
        return (filter != null) && !filter.isNoFilter();
    }

    /**
     * Escapes special Lucene query string characters.
     */
    private static final Pattern LUCENE_PATTERN = Pattern.compile("[\\\\+\\-\\/\\!\\(\\)\\:\\^\\[\\]\\{\\}\\~\\?\\\" & |]");
    /**
     * In a regex replacement "$0" is the whole match, so each special character gets a backslash
     * in front: "a:b" becomes "a\:b", and "a b" becomes "a\ b" because space is in the pattern.
     */
    private static final String REPLACEMENT_STRING = "\\\\$0";


    /**
     * EQUAL_TO and NOT_EQUAL_TO use every value, joined with OR; range and string comparisons read
     * only the first value; the null checks read none. Range bounds are appended without escaping,
     * and any other comparison appends nothing, leaving only the field name.
     */
    private String convertComparisonToQuery(Comparison comparison, List<Object> values) {
        StringBuilder q = new StringBuilder();
        switch (comparison) {
            case NOT_EQUAL_TO:
            case EQUAL_TO:
                q.append(":");
                q.append("(");
                for (int v = 0; v < values.size(); v++) {
                    if (v > 0) {
                        q.append(" OR ");
                    }
                    Object value = values.get(v);
                    q.append(escapeSpecialCharacters(value.toString()));
                }
                q.append(")");
                break;
            case IS_NULL:
            case NOT_NULL:
                // "{* TO *}" matches any document that has a value for the field, and IS_NULL gets
                // its negating minus from isNegate.
                q.append(":{* TO *}");
                break;
            case GREATER_THAN:
                // Braces make the bound exclusive and brackets make it inclusive: GREATER_THAN 5
                // gives ":{5 TO *}", while GREATER_THAN_OR_EQUALS 5 gives ":[5 TO *]".
                q.append(":{");
                q.append(values.get(0));
                q.append(" TO *");
                q.append("}");
                break;
            case LESS_THAN:
                q.append(":{* TO ");
                q.append(values.get(0));
                q.append("}");
                break;
            case GREATER_THAN_OR_EQUALS:
                q.append(":[");
                q.append(values.get(0));
                q.append(" TO *");
                q.append("]");
                break;
            case LESS_THAN_OR_EQUALS:
                q.append(":[* TO ");
                q.append(values.get(0));
                q.append("]");
                break;
            case STR_NOT_PREFIX:
            case STR_PREFIX:
                q.append(":");
                q.append("(");
                // Escaping happens before the wildcard is appended, so the added "*" stays active;
                // prefix "ab" gives ":(ab*)". The pattern does not list "*", so a "*" inside the
                // value passes through unchanged.
                q.append(escapeSpecialCharacters(values.get(0).toString()));
                q.append("*");
                q.append(")");
                break;
            case STR_NOT_SUFFIX:
            case STR_SUFFIX:
                q.append(":");
                q.append("(");
                q.append("*");
                q.append(escapeSpecialCharacters(values.get(0).toString()));
                q.append(")");
                break;
            case STR_NOT_CONTAINS:
            case STR_CONTAINS:
                q.append(":");
                q.append("(");
                q.append("*");
                q.append(escapeSpecialCharacters(values.get(0).toString()));
                q.append("*");
                q.append(")");
                break;
            default:
                break;
        }
        return q.toString();
    }

    private String escapeSpecialCharacters(final String value) {
        // unescape already escaped quotes before escaping again
        String unescaped = value.replace("\\\"","\"");
        // Because quotes are unescaped first, input a\"b becomes a"b and then a\"b again, not
        // a\\\"b; any other backslash is doubled.
        return LUCENE_PATTERN.matcher(unescaped).replaceAll(REPLACEMENT_STRING);
    }
}
