/*
 * Writes detected anomalies and expected-bound histories into the insights schema through a pool
 * whose connections are chosen by the sheet's site id. Before each data row goes in, a
 * marks_context row is upserted that links the mark to its view and site. serializeAnomaly
 * dispatches on anomaly type. serializeBounds removes duplicates, upserts mark contexts, then
 * batch-inserts the bounds. Each helper takes its own connection from the pool, so the context
 * rows and the data rows are written on separate connections.
 */
package com.vallalor.datamonitoring.insight.db;

import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.database.IConnectionPool;
import com.vallalor.datamonitoring.insight.entities.Bounds;
import com.vallalor.datamonitoring.insight.entities.IAnomaly;
import com.vallalor.datamonitoring.insight.entities.OutOfBoundsAnomaly;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections4.ListUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class AnomalySerializer {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnomalySerializer.class);

    private static final String SCHEMA = "datamonitoring_insights";
    private static final String MARKS_CONTEXT_TABLE = SCHEMA + ".marks_context";
    private static final String OUT_OF_BOUNDS_TABLE = SCHEMA + ".out_of_bounds_anomalies";
    private static final String BOUNDS_TABLE = SCHEMA + ".bounds";

    /**
     * ON CONFLICT on the primary key makes this idempotent: the first context recorded for a mark
     * is kept, and repeat calls report an update count of 0 instead of failing.
     */
    private static final String UPSERT_MARK_CONTEXT = "INSERT INTO " + MARKS_CONTEXT_TABLE +
            " (mark_id, view_luid, site_luid, view_id, site_id) VALUES (?, ?, ?, ?, ?) ON CONFLICT ON CONSTRAINT" +
            " pk_marks_context DO NOTHING;";
    private static final String INSERT_OUT_OF_BOUNDS_ANOMALY = "INSERT INTO " + OUT_OF_BOUNDS_TABLE +
            " (signal_id, mark_id, value, time, lower_bound, upper_bound) VALUES (?, ?, ?, ?, ?, ?);";
    private static final String INSERT_HISTORICAL_EXPECTED_BOUNDS = "INSERT INTO " + BOUNDS_TABLE +
            " (mark_id, time, lower_bound, upper_bound) VALUES (?, ?, ?, ?);";

    /**
     * Rows sent per executeBatch call. For example, 2,500 distinct bounds go out as batches of
     * 1000, 1000 and 500.
     */
    private static final Integer HISTORICAL_EXPECTED_BOUNDS_BATCH_SIZE = 1000;

    private final IConnectionPool m_connectionPool;

    public AnomalySerializer(
        @Qualifier("insightsUserConnectionPool") IConnectionPool connectionPool
    ) {
        m_connectionPool = connectionPool;
    }

    /**
     * Only OUT_OF_BOUNDS is handled. Any other type is logged and thrown as an unchecked
     * RuntimeException rather than as an SQLException.
     */
    public void serializeAnomaly(IAnomaly anomaly, SheetIdentifier sheetIdentifier) throws SQLException {
        switch(anomaly.getType()) {
            case OUT_OF_BOUNDS:
                serializeOutOfBoundsAnomaly((OutOfBoundsAnomaly) anomaly, sheetIdentifier);
                break;
            default:
                String msg = "Unsupported anomaly type received";
                LOGGER.error(msg);
                throw new RuntimeException(msg);
        }
    }

    private void serializeOutOfBoundsAnomaly(OutOfBoundsAnomaly anomaly, SheetIdentifier sheetIdentifier) throws SQLException {
        // The context row is written first, on its own connection, so the mark_id join that
        // AnomalySheetSelector performs on marks_context can find this anomaly.
        serializeMarkContext(anomaly.getMarkId(), sheetIdentifier);
        try (Connection conn = m_connectionPool.getConnection(sheetIdentifier.getSiteId())) {
            try (PreparedStatement stmt = conn.prepareStatement(INSERT_OUT_OF_BOUNDS_ANOMALY)) {
                stmt.setObject(1, anomaly.getSignalId());
                stmt.setObject(2, anomaly.getMarkId());
                stmt.setDouble(3, anomaly.getValue());
                // The anomaly's time is stored as a JDBC Timestamp built from an Instant.
                stmt.setTimestamp(4, Timestamp.from(anomaly.getTime()));
                stmt.setDouble(5, anomaly.getExpectedMin());
                stmt.setDouble(6, anomaly.getExpectedMax());
                int result = stmt.executeUpdate();
                LOGGER.debug("Serializing OutOfBoundsAnomaly for signal {} / mark {} / view {} returned {} from the DB", anomaly.getSignalId(), anomaly.getMarkId(), sheetIdentifier.getServerViewLuid(), result);
            }
        }
    }

    private void serializeMarkContext(UUID markId, SheetIdentifier sheetIdentifier) throws SQLException {
        try (Connection conn = m_connectionPool.getConnection(sheetIdentifier.getSiteId())) {
            try (PreparedStatement stmt = conn.prepareStatement(UPSERT_MARK_CONTEXT)) {
                stmt.setObject(1, markId);
                stmt.setObject(2, sheetIdentifier.getServerViewLuid());
                stmt.setObject(3, sheetIdentifier.getSiteLuid());
                stmt.setInt(4, sheetIdentifier.getServerViewId());
                stmt.setInt(5, sheetIdentifier.getSiteId());
                int result = stmt.executeUpdate();
                LOGGER.debug("Serializing mark context for mark {} returned {} from the DB", markId, result);
            }
        }
    }

    /**
     * An empty list inserts nothing but still opens one connection and prepares the insert
     * statement.
     */
    public void serializeBounds(List<Bounds> bounds, SheetIdentifier sheetIdentifier) throws SQLException {
        // distinct() relies on Bounds.equals and hashCode. On this ordered stream it keeps the
        // first occurrence of each duplicate in its original position.
        List<Bounds> boundsWithoutDuplicates = bounds.stream()
                .distinct()
                .collect(Collectors.toList());

        // One upsert per distinct bound, each on a fresh connection. Several bounds for the same
        // mark repeat the upsert, and the ON CONFLICT clause turns those repeats into no-ops.
        for (Bounds bound : boundsWithoutDuplicates) {
            serializeMarkContext(bound.getMarkId(), sheetIdentifier);
        }

        // partition returns consecutive sublists of at most 1000 elements, with only the last one
        // possibly shorter.
        List<List<Bounds>> paginatedValueAndBounds = ListUtils.partition(boundsWithoutDuplicates, HISTORICAL_EXPECTED_BOUNDS_BATCH_SIZE);
        try (Connection conn = m_connectionPool.getConnection(sheetIdentifier.getSiteId())) {
            try (PreparedStatement stmt = conn.prepareStatement(INSERT_HISTORICAL_EXPECTED_BOUNDS)) {
                for (List<Bounds> subList : paginatedValueAndBounds) {
                    for (Bounds bound : subList) {
                        stmt.setObject(1, bound.getMarkId());
                        stmt.setTimestamp(2, Timestamp.from(bound.getTime()));
                        stmt.setDouble(3, bound.getExpectedMin());
                        stmt.setDouble(4, bound.getExpectedMax());
                        stmt.addBatch();
                    }
                    // Sends the rows queued for this sublist. The result holds one update count
                    // per queued insert.
                    int[] result = stmt.executeBatch();
                    LOGGER.debug("Serializing historical expected bounds returned {} from the DB", result);
                    stmt.clearBatch();
                }
            }
        }
    }

}
