/*
 * Finds the views on one site whose data-fetcher jobs in the last 90 days misbehaved often enough
 * to be excluded. A single grouped SQL query over the job history table does the work. Four
 * conditions (failures, jobs stuck in STARTED, rejections and slow completions) each count the
 * matching job rows per view, and each needs at least MIN_REASON_COUNT. The HAVING clause returns
 * only views that meet at least one condition, while the select list reports each flag separately.
 * The results are sorted into one set per reason, so a view meeting several conditions appears in
 * several sets.
 */
package com.vallalor.datamonitoring.monitor.service;

import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.database.IConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Reads the data fetcher job history from the monitor database to find views to exclude
 */
@Component
public class BadViewExclusionService {
    private static final Logger LOGGER = LoggerFactory.getLogger(BadViewExclusionService.class);

    // Recent enough timeframe to capture all the workbooks we want to exclude.
    public static final Duration ANALYZED_DURATION = Duration.ofDays(90);
    /**
     * A reason applies only when at least this many of a view's jobs in the window match it: four
     * failures do not flag a view, five do.
     */
    public static final int MIN_REASON_COUNT = 5;

    // The maximum allowable duration for a job. Any job running for an amount longer than this will be considered a
    // "poor performer" and count as a run resulting in a poor performance as a result
    public static final int MAX_DURATION_SECONDS = 600; // 10 minutes, in seconds
    private final IConnectionPool m_connectionPool;

    private static final String FAILURE_CONDITION = "count(*) FILTER (WHERE status = 'FAILED') >= " + MIN_REASON_COUNT;
    /**
     * A job still in STARTED whose start is more than 600 seconds before now counts as crashed. A
     * job started 11 minutes ago that is still STARTED counts; one started 9 minutes ago does not.
     */
    private static final String CRASH_CONDITION = "count(*) FILTER (WHERE status = 'STARTED' "
            + " AND EXTRACT(EPOCH FROM now()) - EXTRACT(EPOCH FROM started_at) > "
            + MAX_DURATION_SECONDS
            + ") >= "
            + MIN_REASON_COUNT;
    private static final String REJECTION_CONDITION = "count(*) FILTER (WHERE status = 'REJECTED') >= "
            + MIN_REASON_COUNT;
    /**
     * This counts completed_at minus started_at over 600 seconds whatever the status. Rows with a
     * null completed_at give a null difference, fail the comparison and are not counted.
     */
    private static final String POOR_PERFORMER_CONDITION =
            "count(*) FILTER (WHERE EXTRACT(EPOCH FROM completed_at) - EXTRACT(EPOCH FROM started_at) > "
                    + MAX_DURATION_SECONDS
                    + ") >= "
                    + MIN_REASON_COUNT;
    /**
     * Each condition appears twice: in the select list to report its own flag, and in HAVING so
     * that views with no flag are left out. Grouping on both the LUID and ID columns yields one
     * row per view and site.
     */
    private static final String SELECT_JOB_RUN_STATES =
            "SELECT view_luid, view_id, site_luid, site_id, "
                + FAILURE_CONDITION + " as tooManyFailures, "
                + CRASH_CONDITION + " as tooManyCrashes, "
                + REJECTION_CONDITION + " as tooManyRejections, "
                + POOR_PERFORMER_CONDITION
                    + " as tooManyPoorPerformers FROM datamonitoring_data.df_job_history "
                + "WHERE site_id = ? "
                + "  AND started_at > ? "
                + "GROUP BY view_luid, view_id, site_luid, site_id "
                + "HAVING ("
                + FAILURE_CONDITION + " OR  "
                + CRASH_CONDITION + " OR "
                + REJECTION_CONDITION + " OR "
                + POOR_PERFORMER_CONDITION
                + ");";

    /**
     * Constructor
     */
    @Inject
    public BadViewExclusionService(
            @Qualifier("dataFetcherUserConnectionPool") IConnectionPool connectionPool) {
        m_connectionPool = connectionPool;
    }

    /**
     * Returns a mapping of the types of bad view behaviors and the views which exhibit that behavior.
     */
    public Map<BadViewExclusionReason, Set<SheetIdentifier>> fetchExcludedWorkbooks(int siteId) throws SQLException {
        LOGGER.debug("Fetching data fetcher job run states for site {}", siteId);

        // All four reasons start with empty sets, so callers always get every key even when
        // nothing matches, and the get calls below never return null.
        final Map<BadViewExclusionReason, Set<SheetIdentifier>> excludedViewMap = new HashMap<>();
        excludedViewMap.put(BadViewExclusionReason.FAILURES, new HashSet<>());
        excludedViewMap.put(BadViewExclusionReason.CRASHES, new HashSet<>());
        excludedViewMap.put(BadViewExclusionReason.REJECTIONS, new HashSet<>());
        excludedViewMap.put(BadViewExclusionReason.POOR_PERFORMANCE, new HashSet<>());

        // Try-with-resources closes the result set, statement and connection even when a
        // SQLException propagates to the caller.
        try(Connection conn = m_connectionPool.getConnection(siteId)) {
            try (PreparedStatement stmt = conn.prepareStatement(SELECT_JOB_RUN_STATES)) {
                stmt.setInt(1, siteId);
                // The window starts 90 days before the current instant. It is bound as a UTC
                // LocalDateTime, so started_at is compared against a UTC wall-clock value.
                Instant oldestDateToAnalyze = Instant.now().minus(ANALYZED_DURATION);
                stmt.setObject(2, LocalDateTime.ofInstant(oldestDateToAnalyze, ZoneOffset.UTC));

                try (ResultSet resultSet = stmt.executeQuery()) {
                    while (resultSet.next()) {
                        final SheetIdentifier sheetId = new SheetIdentifier(
                                resultSet.getObject("view_luid", UUID.class),
                                resultSet.getInt("view_id"),
                                resultSet.getObject("site_luid", UUID.class),
                                resultSet.getInt("site_id")
                        );

                        // The four flags are checked independently: a row with both
                        // tooManyFailures and tooManyCrashes true lands in both sets.
                        if (resultSet.getBoolean("tooManyFailures")) {
                            excludedViewMap.get(BadViewExclusionReason.FAILURES).add(sheetId);
                        }
                        if (resultSet.getBoolean("tooManyCrashes")) {
                            excludedViewMap.get(BadViewExclusionReason.CRASHES).add(sheetId);
                        }
                        if (resultSet.getBoolean("tooManyRejections")) {
                            excludedViewMap.get(BadViewExclusionReason.REJECTIONS).add(sheetId);
                        }
                        if (resultSet.getBoolean("tooManyPoorPerformers")) {
                            excludedViewMap.get(BadViewExclusionReason.POOR_PERFORMANCE).add(sheetId);
                        }
                    }
                }
            }
        }
        // Sets for reasons with no flagged views are returned empty rather than dropped from the
        // map.
        return excludedViewMap;
    }
}
