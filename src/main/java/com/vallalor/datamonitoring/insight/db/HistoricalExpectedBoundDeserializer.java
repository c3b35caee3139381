/*
 * Reads every expected bound stored for one signal from historical_expected_bounds, oldest first,
 * and wraps each row in a HistoricalExpectedBound tagged with that signal id. Unlike
 * BoundDeserializer, the lookup is keyed by signal rather than mark and applies no time cutoff.
 * The result therefore covers the signal's whole stored history.
 */
package com.vallalor.datamonitoring.insight.db;

import com.vallalor.datamonitoring.SiteIdentifier;
import com.vallalor.datamonitoring.database.IConnectionPool;
import com.vallalor.datamonitoring.insight.entities.HistoricalExpectedBound;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class HistoricalExpectedBoundDeserializer {
    public static final Logger LOGGER =
            LoggerFactory.getLogger(HistoricalExpectedBoundDeserializer.class);

    private static final String SCHEMA = "datamonitoring_insights";
    private static final String HISTORICAL_EXPECTED_BOUNDS_TABLE =
            SCHEMA + ".historical_expected_bounds";

    /**
     * No time filter is applied, so all rows for the signal come back, in chronological order.
     */
    private static final String SELECT_BOUNDS_BY_SIGNAL =
            "SELECT time, lower_bound, upper_bound " +
                    "FROM " + HISTORICAL_EXPECTED_BOUNDS_TABLE + " " +
                    "WHERE signal_id = ? " +
                    "ORDER BY time ASC";

    private final IConnectionPool m_connectionPool;

    @Autowired
    public HistoricalExpectedBoundDeserializer(
            @Qualifier("insightsUserConnectionPool") IConnectionPool connectionPool
    ) {
        m_connectionPool = connectionPool;
    }

    /**
     * Returns an empty list when the signal has no rows. An SQLException from the pool or the
     * query propagates to the caller, and try-with-resources still closes the result set,
     * statement and connection.
     */
    public List<HistoricalExpectedBound> readHistoricalExpectedBounds(SiteIdentifier siteIdentifier, UUID signalId) throws SQLException {
        LOGGER.debug("Fetching historical expected bounds for signalId {} on {}", signalId, siteIdentifier);

        List<HistoricalExpectedBound> bounds = new ArrayList<>();
        try (Connection conn = m_connectionPool.getConnection(siteIdentifier.getId())) {
            try (PreparedStatement stmt = conn.prepareStatement(SELECT_BOUNDS_BY_SIGNAL)) {
                // Types.OTHER binds the UUID as a vendor-specific type, matching the mark lookup
                // in BoundDeserializer.
                stmt.setObject(1, signalId, Types.OTHER);
                try (ResultSet resultSet = stmt.executeQuery()) {
                    while (resultSet.next()) {
                        // signalId is taken from the argument and is not selected from the row.
                        // The WHERE clause guarantees that every row belongs to this signal.
                        bounds.add(new HistoricalExpectedBound(
                                signalId,
                                resultSet.getTimestamp("time").toInstant(),
                                resultSet.getDouble("lower_bound"),
                                resultSet.getDouble("upper_bound")
                        ));
                    }
                }
            }
        }
        LOGGER.debug("Fetched {} historical expected bounds for signalId {} on {}", bounds.size(), signalId, siteIdentifier);
        return bounds;
    }
}
