package com.vallalor.datamonitoring.data.db;

import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.SiteIdentifier;
import com.vallalor.datamonitoring.data.entities.MarkValue;
import com.vallalor.datamonitoring.database.IConnectionPool;

import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Utility class which deserializes Mark related database entities from server's repository.
 * Reads mark values.
 */
@Component
public class MarkValuesDeserializer {

    private static final Logger LOGGER = LoggerFactory.getLogger(MarkValuesDeserializer.class);

    /**
     * Unused by the methods below. Rows come ordered by mark and then by time, so each mark's
     * values are contiguous and chronological.
     */
    private static final String SELECT_MARK_VALUES_BY_SITE_VIEW = "SELECT marks.pkey, " +
            "mark_values.time, mark_values.value FROM datamonitoring_data.mark_values AS mark_values " +
            "INNER JOIN datamonitoring_data.marks AS marks ON mark_values.mark_fkey = marks.pkey  " +
            "INNER JOIN datamonitoring_data.views AS views ON marks.view_fkey = views.pkey " +
            "WHERE views.site_luid = ? AND views.view_luid = ? " +
            "ORDER BY marks.pkey, mark_values.time ";
    /**
     * If several rows share the mark and time, readMarkValue keeps only the first one returned.
     */
    private static final String SELECT_MARK_VALUE_BY_ID_TIME =
            "SELECT value FROM datamonitoring_data.mark_values WHERE mark_fkey = ? and time = ? ";
    private static final String SELECT_MARK_VALUES_BY_ID =
            "SELECT time, value FROM datamonitoring_data.mark_values WHERE mark_fkey = ? ORDER BY time ";
    /**
     * The correlated subquery keeps the rows at each mark's newest time. Two rows at that same
     * time give two rows for one mark. Marks with no values give no row.
     */
    private static final String SELECT_LATEST_MARK_VALUES_BY_IDS = "SELECT mv.mark_fkey, mv.value, mv.time " +
            "FROM datamonitoring_data.mark_values AS mv " +
            "WHERE mv.mark_fkey = ANY(?) AND mv.time = (SELECT MAX(mv2.time) " +
            "FROM datamonitoring_data.mark_values AS mv2 " +
            "WHERE mv2.mark_fkey = mv.mark_fkey )";

    private final IConnectionPool m_connectionPool;

    /**
     * Creates {@code MarkValuesDeserializer} object and sets {@code ConnectionPool}.
     */
    @Autowired
    public MarkValuesDeserializer(
            @Qualifier ("analyserUserConnectionPool") IConnectionPool connectionPool) {
        m_connectionPool = connectionPool;
    }

    /**
     * Reads the value of a mark at the given time, or {@code null} when there is none.
     * @throws SQLException
     */
    public Double readMarkValue(final int siteId, final UUID markId, final Timestamp timestamp) throws SQLException {

        try (Connection conn = m_connectionPool.getConnection(siteId)) {

            try (PreparedStatement stmt = conn.prepareStatement(SELECT_MARK_VALUE_BY_ID_TIME)) {

                // The UUID is bound with Types.OTHER, which leaves the SQL type to the driver.
                stmt.setObject(1, markId, Types.OTHER);
                stmt.setTimestamp(2, timestamp);
                try (ResultSet resultSet = stmt.executeQuery()) {

                    if (resultSet.next()) {
                        // getDouble reads a SQL NULL value as 0.0. A null return therefore only
                        // ever means that no row matched.
                        return resultSet.getDouble("value");
                    }
                }
            }
        }

        return null;
    }

    /**
     * Reads all marks with their values for the sheet described by given {@code sheetIdentifier}.
     *
     * @param sheetIdentifier - identifies the sheet whose mark values are read
     */
    public MarkValuesIterable readMarkValues(final SheetIdentifier sheetIdentifier) {
        // No query runs here. Rows are fetched page by page, and only once the returned object is
        // iterated.
        return new MarkValuesIterable(m_connectionPool, sheetIdentifier);
    }

    /**
     * Reads all mark values for the mark specified by given {@code markId} persisted on the site specified by
     * {@code siteIdentifier}. The latter is used to get corresponding connection pool.
     *
     * @param siteIdentifier - identifies site on which mark with given {@code markId} is stored
     * @param markId         - mark identifier for which values are requested
     * @return list of all values of the specified mark
     * @throws SQLException
     */
    public List<MarkValue> readMarkValues(final SiteIdentifier siteIdentifier,
                                          final UUID markId) throws SQLException {
        LOGGER.debug("Fetching all marks values for markId {} on {}", markId, siteIdentifier);

        // Stays empty when the mark has no values. Otherwise the entries are in ascending time
        // order.
        List<MarkValue> markValues = new ArrayList<>();

        try (Connection conn = m_connectionPool.getConnection(siteIdentifier.getId())) {
            try (PreparedStatement stmt = conn.prepareStatement(SELECT_MARK_VALUES_BY_ID)) {
                stmt.setObject(1, markId, Types.OTHER);

                try (ResultSet resultSet = stmt.executeQuery()) {
                    while (resultSet.next()) {
                        markValues.add(
                                new MarkValue(markId, resultSet.getTimestamp("time"), resultSet.getDouble("value")));
                    }
                }
            }
        }

        return markValues;
    }

    /**
     * Reads, for each given mark, the values at its newest time. Marks without values are left
     * out, and an empty collection gives an empty set.
     */
    public Set<MarkValue> readLatestMarkValues(final SiteIdentifier siteIdentifier,
                                               final Collection<UUID> markIds) throws SQLException {
        LOGGER.debug("Fetching the most recent values for marks {} on {}", markIds, siteIdentifier);

        Set<MarkValue> latestMarkValues = new HashSet<>();

        try (Connection conn = m_connectionPool.getConnection(siteIdentifier.getId())) {
            try (PreparedStatement stmt = conn.prepareStatement(SELECT_LATEST_MARK_VALUES_BY_IDS)) {

                // All ids go in one array parameter, so the lookup takes a single query however
                // many marks are given.
                final Array array = conn.createArrayOf("UUID", markIds.toArray());
                stmt.setArray(1, array);

                try (ResultSet resultSet = stmt.executeQuery()) {
                    while (resultSet.next()) {
                        latestMarkValues.add(
                                new MarkValue(resultSet.getObject("mark_fkey", UUID.class),
                                        resultSet.getTimestamp("time"), resultSet.getDouble("value")));
                    }
                }
                array.free();
            }
        }

        return latestMarkValues;
    }

}
