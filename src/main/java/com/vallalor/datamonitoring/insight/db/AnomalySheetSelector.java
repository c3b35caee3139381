/*
 * Finds the views of a site that have recent out-of-bounds anomalies and returns their
 * identifiers. A single SQL query does the work: it joins anomalies to their mark contexts, scores
 * each anomaly, keeps the 1000 newest that pass the width and distance filters, and groups the
 * survivors by view. The Java side only binds the parameters and maps each result row to a
 * SheetIdentifier.
 */
package com.vallalor.datamonitoring.insight.db;

import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.database.IConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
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
public class AnomalySheetSelector {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnomalySheetSelector.class);

    /**
     * Added to the bound width in the unexpectedness denominator, which keeps the denominator
     * nonzero even when the lower and upper bounds are equal.
     */
    private static final double INTERVAL_TOLERANCE = 0.000001;
    /**
     * Used three times: as the minimum bound width, and as the minimum distance of the value from
     * each bound. Anomalies with narrower bounds, or with a value closer than this to either
     * bound, are left out.
     */
    private static final double PRECISION_LEVEL = 0.001;

    /**
     * Unexpectedness is the distance outside the interval divided by its width. For example, lower
     * 10, upper 20, value 25 gives GREATEST(5, -15) / (10 + 0.000001) ≈ 0.5. LIMIT 1000 applies to
     * individual anomalies, newest first, before grouping, so only the site's 1000 most recent
     * qualifying anomalies contribute. The grouping subquery then orders views by their maximum
     * unexpectedness.
     */
    private static final String SELECT_SHEETS_WITH_SIGNALS = "" +
            "SELECT view_id, view_luid, site_luid " +
            "FROM " +
            "  (SELECT MAX(unexpectedness) as max_unexp, view_id, view_luid, site_luid " +
            "FROM " +
            "    (SELECT marks_context.view_id, marks_context.view_luid, marks_context.site_luid," +
            "GREATEST(oob.value - oob.upper_bound, oob.lower_bound - oob.value) / (oob.upper_bound - oob.lower_bound + ?) AS unexpectedness " +
            "    FROM datamonitoring_insights.out_of_bounds_anomalies AS oob " +
            "    JOIN datamonitoring_insights.marks_context AS marks_context on oob.mark_id = marks_context.mark_id " +
            "    WHERE site_id = ? " +
            "     AND oob.time >= ? " +
            "     AND oob.upper_bound - oob.lower_bound >= ? " +
            "     AND ABS(oob.upper_bound - oob.value) >= ? " +
            "     AND ABS(oob.lower_bound - oob.value) >= ? " +
            "    ORDER BY oob.time DESC " +
            "    LIMIT 1000) view_unexpectedness " +
            "  GROUP BY view_id, view_luid, site_luid ORDER BY max_unexp DESC " +
            ") max_unexpectedness_per_view";

    private final IConnectionPool m_connectionPool;

    @Autowired
    public AnomalySheetSelector(
            @Qualifier("insightsUserConnectionPool") IConnectionPool connectionPool
    ) {
        m_connectionPool = connectionPool;
    }

    /**
     * beginTime is inclusive (time >= ?). The method returns an empty list when no anomaly
     * qualifies. siteId picks the pool connection, filters marks_context.site_id, and is copied
     * into every SheetIdentifier instead of being read from the row.
     */
    public List<SheetIdentifier> getSheetsWithSignals(int siteId, Timestamp beginTime) throws SQLException {
        LOGGER.debug(String.format("Fetching all sheets with signals after %s for site %s", beginTime, siteId));

        List<SheetIdentifier> sheets = new ArrayList<>();
        try (Connection conn = m_connectionPool.getConnection(siteId)) {
            try (PreparedStatement stmt = conn.prepareStatement(SELECT_SHEETS_WITH_SIGNALS)) {
                // Bind order follows the placeholders: first the tolerance in the denominator,
                // then site id, start time, and the three PRECISION_LEVEL thresholds.
                stmt.setDouble(1, INTERVAL_TOLERANCE);
                stmt.setObject(2, siteId, Types.INTEGER);
                stmt.setTimestamp(3, beginTime);
                stmt.setDouble(4, PRECISION_LEVEL);
                stmt.setDouble(5, PRECISION_LEVEL);
                stmt.setDouble(6, PRECISION_LEVEL);
                try (ResultSet resultSet = stmt.executeQuery()) {
                    while (resultSet.next()) {
                        int viewId = resultSet.getInt("view_id");
                        UUID viewLuid = resultSet.getObject("view_luid", UUID.class);
                        UUID siteLuid = resultSet.getObject("site_luid", UUID.class);

                        sheets.add(new SheetIdentifier(viewLuid, viewId, siteLuid, siteId));
                    }
                }
            }
        }
        LOGGER.debug(String.format("Found %s sheets with signals after %s at site %s", sheets.size(), beginTime, siteId));
        return sheets;
    }
}
