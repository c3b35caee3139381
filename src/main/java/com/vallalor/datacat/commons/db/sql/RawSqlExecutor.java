/*
 * Runs parameterised read queries directly on the JDBC connection behind a Sqlg transaction. Each
 * query method first obtains the connection, which flushes pending batch-mode writes when
 * autoFlush is set so the SQL can see them. It then binds the RawSqlQuery parameters, executes the
 * statement and passes each row to an extractor supplied by the caller. Results come back as an
 * Optional of the first row, a collection of all rows, or values grouped by key. SQLExceptions are
 * rethrown as RuntimeException.
 */
package com.vallalor.datacat.commons.db.sql;

import com.google.common.annotations.VisibleForTesting;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.structure.Graph;
import org.umlg.sqlg.structure.SqlgGraph;
import org.umlg.sqlg.structure.SqlgTransaction;

@Slf4j
public class RawSqlExecutor {
    private final SqlgTransaction sqlgTransaction;
    private final boolean autoFlush;

    /**
     * Rejects any graph that is not a SqlgGraph and keeps the transaction the graph returns at
     * construction.
     */
    public RawSqlExecutor(Graph graph, boolean autoFlush) {
        if (!(graph instanceof SqlgGraph)) {
            throw new IllegalStateException("Must use a SqlgGraph to create RawSqlExecutor: " + graph.getClass());
        }
        this.sqlgTransaction = ((SqlgGraph)graph).tx();
        this.autoFlush = autoFlush;
    }

    /**
     * autoFlush defaults to true here.
     */
    public RawSqlExecutor(SqlgTransaction sqlgTransaction) {
        this(sqlgTransaction, true);
    }

    public RawSqlExecutor(SqlgTransaction sqlgTransaction, boolean autoFlush) {
        this.sqlgTransaction = sqlgTransaction;
        this.autoFlush = autoFlush;
    }

    /**
     * Called before each query when autoFlush is set, so rows written in batch mode are sent
     * before raw SQL reads them.
     */
    public void flush() {
        if (sqlgTransaction.isInBatchMode()) {
            sqlgTransaction.flush();
        }
    }

    /**
     * Only the first row is read. An empty result set and a null from the extractor both give an
     * empty Optional. Closing the statement also closes its result set.
     */
    public <T> Optional<T> executeQueryWithSingleResult(RawSqlQuery query, Function<ResultSet, T> extractResultFunction) {
        Connection sqlConnection = getConnection();
        List<Object> parameters = query.getQueryParameters();

        T val = null;
        try (final PreparedStatement preparedStatement = sqlConnection.prepareStatement(query.getQueryString())) {
            addParametersToPreparedStatement(sqlConnection, parameters, preparedStatement);

            final ResultSet resultSet = preparedStatement.executeQuery();
            if (resultSet.next()) {
                val = extractResultFunction.apply(resultSet);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return Optional.ofNullable(val);
    }

    public <T> List<T> executeQueryWithMultipleResults(RawSqlQuery query, Function<ResultSet, T> extractResultFunction) {
        return executeQueryWithMultipleResults(query, extractResultFunction, ArrayList::new);
    }

    /**
     * The supplier chooses the container, e.g. a HashSet drops duplicate values. Rows are added in
     * result-set order.
     */
    public <T, C extends Collection<T>> C executeQueryWithMultipleResults(RawSqlQuery query,
        Function<ResultSet, T> extractResultFunction, Supplier<C> collectionSupplier) {

        Connection sqlConnection = getConnection();
        List<Object> parameters = query.getQueryParameters();

        C results = collectionSupplier.get();
        try (final PreparedStatement preparedStatement = sqlConnection.prepareStatement(query.getQueryString())) {
            addParametersToPreparedStatement(sqlConnection, parameters, preparedStatement);

            final ResultSet resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                T val = extractResultFunction.apply(resultSet);
                results.add(val);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return results;
    }

    /**
     * Groups values by key and keeps row order within each list. Rows with a null key are skipped,
     * while null values are still added. E.g. rows (a,1),(b,2),(a,3) give {a=[1,3], b=[2]}.
     */
    public <K, V> Map<K, List<V>> executeQueryWithMappedResult(RawSqlQuery query,
        Function<ResultSet, K> keyFunction, Function<ResultSet, V> valueFunction) {

        Connection sqlConnection = getConnection();
        List<Object> parameters = query.getQueryParameters();

        final Map<K, List<V>> results = new HashMap<>();

        try (PreparedStatement preparedStatement = sqlConnection.prepareStatement(query.getQueryString())) {
            addParametersToPreparedStatement(sqlConnection, parameters, preparedStatement);

            final ResultSet resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                K key = keyFunction.apply(resultSet);
                V val = valueFunction.apply(resultSet);
                if (key != null) {
                    results.computeIfAbsent(key, k -> new ArrayList<>()).add(val);
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return results;
    }

    private void addParametersToPreparedStatement(Connection sqlConnection,
        List<Object> parameters, PreparedStatement preparedStatement) throws SQLException {

        // JDBC numbers parameters from 1, so element i binds placeholder i + 1.
        for (int i = 0; i < parameters.size(); i++) {
            Object param = parameters.get(i);
            if (param instanceof String) {
                preparedStatement.setString(i + 1, (String) param);
            } else if (param instanceof Integer[]) {
                // Integer arrays are sent as a SQL "int" array created on the same connection.
                preparedStatement.setArray(i + 1, sqlConnection.createArrayOf("int", (Integer[]) param));
            } else if (param instanceof Boolean) {
                preparedStatement.setBoolean(i + 1, (Boolean) param);
            } else {
                // Any other type, e.g. Long, throws. A null parameter fails with
                // NullPointerException at getClass.
                throw new IllegalArgumentException("Unsupported parameter type: " + param.getClass().getName());
            }
        }
    }

    /**
     * Every query method gets its connection here, so the optional flush happens before every
     * query.
     */
    @VisibleForTesting
    Connection getConnection() {
        if (autoFlush) {
            flush();
        }
        return sqlgTransaction.getConnection();
    }
}
