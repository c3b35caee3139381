/*
 * Loads the recent expected-bound history of one mark from the bounds table, the same table
 * AnomalySerializer.serializeBounds writes to. Rows are limited to a window of days counted back
 * from the current clock. They are returned oldest first as Bounds objects, using a connection
 * chosen by the site's id.
 */
package com.vallalor.datamonitoring.insight.db;

import com.vallalor.datamonitoring.SiteIdentifier;
import com.vallalor.datamonitoring.database.IConnectionPool;
import com.vallalor.datamonitoring.insight.entities.Bounds;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class BoundDeserializer {
    public static final Logger LOGGER = LoggerFactory.getLogger(BoundDeserializer.class);

    private static final String SCHEMA = "datamonitoring_insights";
    private static final String BOUNDS_TABLE = SCHEMA + ".bounds";

    /**
     * time > ? is strict, so a row exactly at the cutoff is excluded. Ascending order makes the
     * returned list chronological.
     */
    private static final String SELECT_BOUNDS_BY_MARK =
            "SELECT mark_id, time, lower_bound, upper_bound " +
                    "FROM " + BOUNDS_TABLE + " " +
                    "WHERE mark_id = ? AND time > ? " +
                    "ORDER BY time ASC";

    private final IConnectionPool m_connectionPool;

    @Autowired
    public BoundDeserializer(
            @Qualifier("insightsUserConnectionPool") IConnectionPool connectionPool
    ) {
        m_connectionPool = connectionPool;
    }

    /**
     * The cutoff is now minus maximumDaysOfBounds days: with 30, only rows newer than 30 days ago
     * are returned. Zero puts the cutoff at the current instant, and a negative value moves it
     * into the future. Returns an empty list when no rows match.
     */
    public List<Bounds> readBounds(SiteIdentifier siteIdentifier, UUID markId, int maximumDaysOfBounds) throws SQLException {
        LOGGER.debug("Fetching historical expected bounds for markId {} on {}", markId, siteIdentifier);
        Timestamp boundStartTime = Timestamp.from(
                Instant.now().minus(maximumDaysOfBounds, ChronoUnit.DAYS)
        );

        List<Bounds> bounds = new ArrayList<>();
        try (Connection conn = m_connectionPool.getConnection(siteIdentifier.getId())) {
            try (PreparedStatement stmt = conn.prepareStatement(SELECT_BOUNDS_BY_MARK)) {
                // Types.OTHER binds the UUID as a vendor-specific type instead of a standard SQL
                // type.
                stmt.setObject(1, markId, Types.OTHER);
                stmt.setTimestamp(2, boundStartTime);
                try (ResultSet resultSet = stmt.executeQuery()) {
                    while (resultSet.next()) {
                        // markId is taken from the argument. The WHERE clause guarantees the row's
                        // mark_id equals it.
                        bounds.add(new Bounds(
                                markId,
                                resultSet.getTimestamp("time").toInstant(),
                                resultSet.getDouble("lower_bound"),
                                resultSet.getDouble("upper_bound")
                        ));
                    }
                }
            }
        }
        LOGGER.debug("Fetched {} historical expected bounds for markId {} on {}", bounds.size(), markId, siteIdentifier);
        return bounds;
    }
}
