/*
 * Reads mark context records from the insights schema through the insights-user connection pool,
 * borrowing a connection for the requested site on each lookup. Two lookups rebuild a MarkContext
 * with its SheetIdentifier, one starting from an anomaly signal id and one from a mark id. A third
 * returns only the numeric view id for a view luid. Each method returns an empty Optional when no
 * row matches and lets SQLException reach the caller.
 */
package com.vallalor.datamonitoring.insight.db;

import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.SiteIdentifier;
import com.vallalor.datamonitoring.database.IConnectionPool;
import com.vallalor.datamonitoring.insight.entities.MarkContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Optional;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class MarkContextDeserializer {
    public static final Logger LOGGER = LoggerFactory.getLogger(MarkContextDeserializer.class);

    private final IConnectionPool m_connectionPool;

    /**
     * The inner join on mark_id means a signal whose anomaly has no marks_context row yields no
     * result.
     */
    private final static String SELECT_MARK_BY_SIGNAL =
            "SELECT marks_context.mark_id, marks_context.site_id, marks_context.site_luid, marks_context.view_id, " +
            "marks_context.view_luid FROM datamonitoring_insights.out_of_bounds_anomalies AS out_of_bounds_anomalies " +
            "INNER JOIN datamonitoring_insights.marks_context AS marks_context ON " +
            "out_of_bounds_anomalies.mark_id = marks_context.mark_id " +
            "WHERE out_of_bounds_anomalies.signal_id = ? ";

    /**
     * LIMIT 1 without ORDER BY: when several marks share a view luid, the view_id of any one of
     * them may come back.
     */
    private final static String SELECT_VIEW_ID_FOR_VIEW_LUID =
            "SELECT view_id FROM datamonitoring_insights.marks_context WHERE view_luid = ? LIMIT 1";

    private final static String SELECT_MARK_BY_MARK_ID =
            "SELECT mark_id, site_id, site_luid, view_id, " +
                    "view_luid FROM datamonitoring_insights.marks_context WHERE mark_id = ? ";

    @Autowired
    public MarkContextDeserializer(@Qualifier("insightsUserConnectionPool") IConnectionPool connectionPool) {
        m_connectionPool = connectionPool;
    }

    public Optional<MarkContext> readMarkContext(SiteIdentifier siteIdentifier, UUID signalId) throws SQLException {

        LOGGER.debug("Fetching mark context for signalId {} on {}", signalId, siteIdentifier);
        // Try-with-resources closes the result set, then the statement, then the connection, even
        // when the query throws.
        try (Connection conn = m_connectionPool.getConnection(siteIdentifier.getId());
             PreparedStatement stmt = conn.prepareStatement(SELECT_MARK_BY_SIGNAL)) {
            // Bound with Types.OTHER, which leaves the UUID's SQL type to the driver.
            stmt.setObject(1, signalId, Types.OTHER);

            try (ResultSet resultSet = stmt.executeQuery()) {
                // Only the first row is read; if a signal matches several anomaly rows, the rest
                // are ignored, and which row comes first is not fixed because the query has no
                // ORDER BY.
                if (resultSet.next()) {
                    // Arguments go in the order view luid, view id, site luid, site id; getInt
                    // turns a SQL NULL id into 0, while getObject gives null for a missing luid.
                    SheetIdentifier sheetIdentifier = new SheetIdentifier(
                            resultSet.getObject("view_luid", java.util.UUID.class),
                            resultSet.getInt("view_id"),
                            resultSet.getObject("site_luid", java.util.UUID.class),
                            resultSet.getInt("site_id"));
                    return Optional.of(new MarkContext(
                            resultSet.getObject("mark_id", java.util.UUID.class),
                            sheetIdentifier));
                } else {
                    return Optional.empty();
                }
            }
        }
    }

    public Optional<MarkContext> readMarkContextByMarkId(SiteIdentifier siteIdentifier, UUID markId) throws SQLException {

        LOGGER.debug("Fetching mark context for markId {} on {}", markId, siteIdentifier);
        // Uses the same connection handling and row mapping as readMarkContext, but keys directly
        // on marks_context.mark_id, so no anomaly row is needed.
        try (Connection conn = m_connectionPool.getConnection(siteIdentifier.getId());
             PreparedStatement stmt = conn.prepareStatement(SELECT_MARK_BY_MARK_ID)) {
            stmt.setObject(1, markId, Types.OTHER);

            try (ResultSet resultSet = stmt.executeQuery()) {
                if (resultSet.next()) {
                    SheetIdentifier sheetIdentifier = new SheetIdentifier(
                            resultSet.getObject("view_luid", java.util.UUID.class),
                            resultSet.getInt("view_id"),
                            resultSet.getObject("site_luid", java.util.UUID.class),
                            resultSet.getInt("site_id"));
                    return Optional.of(new MarkContext(
                            resultSet.getObject("mark_id", java.util.UUID.class),
                            sheetIdentifier));
                } else {
                    return Optional.empty();
                }
            }
        }
    }

    public Optional<Integer> fetchViewIdFromMarksContext(int siteId, UUID viewLuid) throws SQLException {
        // Takes the raw site id rather than a SiteIdentifier and passes it straight to the pool.
        try (Connection conn = m_connectionPool.getConnection(siteId);
             PreparedStatement stmt = conn.prepareStatement(SELECT_VIEW_ID_FOR_VIEW_LUID)) {
            stmt.setObject(1, viewLuid, Types.OTHER);

            try (ResultSet resultSet = stmt.executeQuery()) {
                if (resultSet.next()) {
                    // A NULL view_id comes back as Optional.of(0), not empty, because getInt maps
                    // NULL to 0.
                    return Optional.of(resultSet.getInt("view_id"));
                } else {
                    return Optional.empty();
                }
            }
        }
    }


}
