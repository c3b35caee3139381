/*
 * Reads two facts about a view from the per-site database, keyed by the view's UUID: its numeric
 * view id, and the time of its newest run_history row. Each call borrows a connection from the
 * injected pool for the given site, prepares one statement and binds the UUID as its only
 * parameter. Try-with-resources then closes the result set, statement and connection. A missing
 * row comes back as an empty Optional, while database errors propagate as SQLException.
 */
package com.vallalor.datamonitoring.data.db;

import com.vallalor.datamonitoring.database.IConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class ViewsDeserializer {
    /**
     * LIMIT 1 keeps the lookup to at most one row even if several views share a luid; which one is
     * returned is then up to the database.
     */
    private static final String SELECT_VIEW_ID_FOR_VIEW_LUID =
            "SELECT view_id FROM datamonitoring_data.views WHERE view_luid = ? LIMIT 1";
    /**
     * Joins run_history to views through view_fkey = pkey so the filter can be on the luid.
     * Sorting by time descending makes the single kept row the latest run.
     */
    private static final String SELECT_LAST_RUN_TIMESTAMP_FOR_VIEW_LUID =
            "SELECT run_history.time FROM datamonitoring_data.run_history JOIN datamonitoring_data.views " +
                    "ON run_history.view_fkey = views.pkey WHERE views.view_luid = ? ORDER BY time desc LIMIT 1";
    private final IConnectionPool m_connectionPool;

    @Autowired
    ViewsDeserializer(@Qualifier("dataFetcherUserConnectionPool") IConnectionPool connectionPool) {
        m_connectionPool = connectionPool;
    }

    /**
     * Returns the view_id of the first matching view, or empty when no view has that luid.
     */
    public Optional<Integer> fetchViewIdFromViewLuid(int siteId, UUID viewLuid) throws SQLException {
        try (Connection dataFetcherUserConnection = m_connectionPool.getConnection(siteId);
             PreparedStatement dataFetcherUserPreparedStatement =
                     dataFetcherUserConnection.prepareStatement(ViewsDeserializer.SELECT_VIEW_ID_FOR_VIEW_LUID)
        ) {
            // Types.OTHER makes the driver send the UUID as a vendor-specific type instead of
            // coercing it to a standard SQL type.
            dataFetcherUserPreparedStatement.setObject(
                    1,
                    viewLuid,
                    Types.OTHER
            );
            try (ResultSet resultSet = dataFetcherUserPreparedStatement.executeQuery()) {
                if (resultSet.next()) {
                    // getInt yields 0 for an SQL NULL, so a null view_id shows up as
                    // Optional.of(0), not as empty.
                    return Optional.of(resultSet.getInt("view_id"));
                } else {
                    return Optional.empty();
                }
            }
        }
    }

    /**
     * Returns empty both when no view matches the luid and when the view has no run_history rows,
     * because the inner join drops both cases.
     */
    public Optional<Timestamp> fetchLastDataFetchTime(int siteId, UUID viewLuid) throws SQLException {
        try (Connection dataFetcherUserConnection = m_connectionPool.getConnection(siteId);
             PreparedStatement dataFetcherUserPreparedStatement = dataFetcherUserConnection.prepareStatement(
                     SELECT_LAST_RUN_TIMESTAMP_FOR_VIEW_LUID
             )
        ) {
            dataFetcherUserPreparedStatement.setObject(
                    1,
                    viewLuid,
                    Types.OTHER
            );
            try (ResultSet resultSet = dataFetcherUserPreparedStatement.executeQuery()) {
                if (resultSet.next()) {
                    return Optional.of(resultSet.getTimestamp("time"));
                } else {
                    return Optional.empty();
                }
            }
        }
    }

}
