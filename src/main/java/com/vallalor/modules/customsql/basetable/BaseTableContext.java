package com.vallalor.modules.customsql.basetable;

import com.google.common.base.Preconditions;
import com.vallalor.modules.customsql.grammar.ParserException;

import java.util.LinkedHashSet;
import java.util.Set;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.util.TablesNamesFinder;

/**
 * Base table inference: finds the tables a custom SQL query reads from. References are returned
 * as written in the query (qualified and quoted as there), in order of appearance; names of
 * common table expressions are not tables and are left out.
 */
public class BaseTableContext {

    public Set<String> getBaseTableReferences(String query, Dialect dialect) {
        return inferBaseTableReferences(query, dialect);
    }

    public Set<String> getBaseTableReferences(String query, String connectionType) {
        return getBaseTableReferences(query, Dialect.Companion.fromConnectionType(connectionType));
    }

    /**
     * @throws ParserException when the query does not parse in the dialect
     * @throws InferenceException when the query is no SELECT or uses a construct whose tables
     *     cannot be told
     */
    static Set<String> inferBaseTableReferences(String query, Dialect dialect) {
        Preconditions.checkNotNull(query);
        Preconditions.checkNotNull(dialect);
        final Statement statement;
        try {
            statement = CCJSqlParserUtil.parse(query,
                    parser -> parser.withSquareBracketQuotation(dialect.usesSquareBracketQuotation()));
        } catch (JSQLParserException e) {
            throw new ParserException("Custom SQL could not be parsed as " + dialect, e);
        }
        if (!(statement instanceof Select)) {
            throw new InferenceException("Custom SQL is not a query: " + statement.getClass().getSimpleName());
        }
        try {
            return new LinkedHashSet<>(new TablesNamesFinder().getTables(statement));
        } catch (UnsupportedOperationException e) {
            throw new InferenceException("Base tables of the custom SQL could not be inferred", e);
        }
    }
}
