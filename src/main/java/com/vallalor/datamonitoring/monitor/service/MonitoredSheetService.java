package com.vallalor.datamonitoring.monitor.service;

import com.vallalor.datamonitoring.DataMonitoringConfigsInDMLib;
import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.database.IConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class MonitoredSheetService {
    private static final Logger LOGGER = LoggerFactory.getLogger(MonitoredSheetService.class);

    private final IConnectionPool m_connectionPool;

    private final DataMonitoringConfigsInDMLib m_configs;

    /**
     * The LEFT OUTER JOINs keep sheets that have no views row or no run history. Their last run
     * time is NULL, and the first branch of the WHERE clause keeps them, so a sheet that has never
     * run is always eligible.
     */
    private static final String SELECT_MONITORED_SHEETS_QUERY =
            "SELECT monitored_sheets.view_luid, monitored_sheets.view_id, monitored_sheets.site_luid" +
            " FROM datamonitoring_data.monitored_sheets" +
            " LEFT OUTER JOIN (" +
            "   SELECT view_luid, max(time) as time" +
            "   FROM datamonitoring_data.views" +
            "   LEFT OUTER JOIN datamonitoring_data.run_history ON views.pkey = run_history.view_fkey" +
            "   GROUP BY view_luid" +
            "   ) last_run_time ON monitored_sheets.view_luid = last_run_time.view_luid" +
            " WHERE monitored_sheets.site_id = ?" +
            "   AND ((last_run_time.time IS NULL) OR (last_run_time.time < ?));";

    private static final String SELECT_MONITORED_SHEETS_BY_LUIDS_QUERY =
            "SELECT view_luid, view_id, site_luid" +
                    " FROM datamonitoring_data.monitored_sheets" +
                    " WHERE site_id = ?" +
                    "   AND monitored_sheets.view_luid = ANY(?)";

    private static final String SELECT_SHEETS_FOR_DATA_FETCHING_QUERY =
            "SELECT monitored_sheets.view_luid" +
            " FROM datamonitoring_data.monitored_sheets" +
            " LEFT OUTER JOIN (" +
            "   SELECT view_luid, max(time) as time" +
            "   FROM datamonitoring_data.views" +
            "   LEFT OUTER JOIN datamonitoring_data.run_history ON views.pkey = run_history.view_fkey" +
            "   GROUP BY view_luid" +
            "   ) last_run_time ON monitored_sheets.view_luid = last_run_time.view_luid" +
            " WHERE monitored_sheets.site_id = ?" +
            "   AND ((last_run_time.time IS NULL) OR (last_run_time.time < ?))" +
            "   AND monitored_sheets.view_luid = ANY(?);";

    private static final String IS_SHEET_MONITORED_QUERY = "SELECT count(*) > 0 as is_monitored" +
            " FROM datamonitoring_data.monitored_sheets" +
            " WHERE monitored_sheets.site_id = ?" +
            "   AND monitored_sheets.view_luid = ?;";

    /**
     * The constructor for MonitoredSheetService.
     *
     * @param configs  The data monitoring configuration, used for the data fetching rate limit.
     * @param connectionPool  The connection pool used for connecting to the data monitoring database.
     */
    @Inject
    public MonitoredSheetService(
            DataMonitoringConfigsInDMLib configs,
            @Qualifier("dataFetcherUserConnectionPool") IConnectionPool connectionPool) {
        m_configs = configs;
        m_connectionPool = connectionPool;
    }

    /**
     * Returns all monitored sheets of the site whose last run is older than the configured
     * data fetching rate limit. The datasource luids are currently not used for filtering.
     * On a database error an empty set is returned.
     *
     * @param siteId Site id for the sheets.
     * @param datasourceLUID The luid of the datasource. Note: NOT the view Luid.
     * @return A collection of SheetIdentifier objects.
     */
    public Set<SheetIdentifier> getMonitoredSheetsByDatasourceRequest(int siteId, Set<UUID> datasourceLUID) {
        try {
            Set<SheetIdentifier> monitoredSheets =  fetchMonitoredSheetsForSite(siteId);
            return monitoredSheets;
        } catch (SQLException e) {
            LOGGER.error("Failed to determine the set of worksheets. Defaulting to an empty set", e);
            return Collections.emptySet();
        }
    }

    /**
     * Return the monitored sheets of the site that have not run within the data fetching rate limit.
     *
     * @param siteId Site id for the sheets.
     * @return A collection of SheetIdentifier objects.
     */
    private Set<SheetIdentifier> fetchMonitoredSheetsForSite(int siteId) throws SQLException {
        LOGGER.info("Fetching all monitored sheets for site {}, considering data fetch rate limiting.", siteId);
        // The cutoff is taken once, before the query runs. With a 30 minute limit at 12:00 it is
        // 11:30, and only sheets last run before 11:30 are returned.
        Timestamp cutoffTime = calcDataFetchCutoffTime();

        Set<SheetIdentifier> monitoredSheets = new HashSet<>();

        // The statement is not closed here; closing the connection at the end of this block is
        // what releases it.
        try (Connection connection = m_connectionPool.getConnection(siteId)) {
            PreparedStatement stmt = connection.prepareStatement(SELECT_MONITORED_SHEETS_QUERY);

            stmt.setInt(1, siteId);
            stmt.setTimestamp(2, cutoffTime);

            var resultSet = stmt.executeQuery();
            while (resultSet.next()) {

                UUID viewLuid = resultSet.getObject(1, UUID.class);
                int viewId = resultSet.getInt(2);
                UUID siteLuid = resultSet.getObject(3, UUID.class);

                monitoredSheets.add(new SheetIdentifier(viewLuid, viewId, siteLuid, siteId));
            }
        }

        LOGGER.info("Found {} sheets that are currently being monitored,considering data fetch rate limiting.", monitoredSheets.size());
        return monitoredSheets;
    }

    /**
     * From the supplied list of view luids representing Tableau worksheets,
     * return those that are monitored.
     *
     * @param siteId Site id for the sheets.
     * @param candidateViewLuids The view luids identifying the Tableau Worksheets.
     * @return A collection of SheetIdentifier objects.
     */
    public Set<SheetIdentifier> getMonitoredSheetsFromCandidateViewLuids(
        int siteId,
        List<UUID> candidateViewLuids) {
            LOGGER.info("Fetching all monitored sheets for site {}, from candidate set containing {} views.", siteId, candidateViewLuids.size());
            Set<SheetIdentifier> monitoredSheets = new HashSet<>();

            try (Connection connection = m_connectionPool.getConnection(siteId)) {
                PreparedStatement stmt = connection.prepareStatement(SELECT_MONITORED_SHEETS_BY_LUIDS_QUERY);

                stmt.setInt(1, siteId);
                // The luids are sent as one SQL uuid array for ANY(?). An empty candidate list
                // matches no rows and gives an empty result.
                var array = connection.createArrayOf("UUID", candidateViewLuids.toArray());
                stmt.setArray(2, array);

                var resultSet = stmt.executeQuery();

                while (resultSet.next()) {

                    UUID viewLuid = resultSet.getObject(1, UUID.class);
                    int viewId = resultSet.getInt(2);
                    UUID siteLuid = resultSet.getObject(3, UUID.class);

                    monitoredSheets.add(new SheetIdentifier(viewLuid, viewId, siteLuid, siteId));
                }
            } catch (SQLException sqlException) {
                throw new RuntimeException(
                    String.format("Failed to retrieve monitored sheets from %d candidate view luids",
                                        candidateViewLuids.size()), sqlException);
            }

            LOGGER.info("Found {} sheets that are monitored from the provided candidate set containing {} views.",
                            monitoredSheets.size(), candidateViewLuids.size());
            return monitoredSheets;
    }

    /**
     * From the set of sheets, keep only the monitored ones that should be fetched. The filtering logic
     * involves checking the run history for the sheet. If the sheet has run within
     * the configured rate-limit time frame, it is filtered out.
     *
     * @param siteId Site id for the sheets.
     * @param candidateSheetLuids The view luids identifying the Tableau Worksheets.
     * @return The view luids of the sheets to fetch data for.
     */
    public Set<UUID> filterSheetsForDataFetching(int siteId, Set<UUID> candidateSheetLuids) throws SQLException {
        LOGGER.info("Filtering sheets for data fetching for site {}.", siteId);
        Timestamp cutoffTime = calcDataFetchCutoffTime();

        Set<UUID> monitoredSheets = new HashSet<>();

        try (Connection connection = m_connectionPool.getConnection(siteId)){
            PreparedStatement stmt = connection.prepareStatement(SELECT_SHEETS_FOR_DATA_FETCHING_QUERY);

            stmt.setInt(1, siteId);
            stmt.setTimestamp(2, cutoffTime);
            // Only candidates that are monitored on this site and have not run since the cutoff
            // come back. The result is always a subset of candidateSheetLuids.
            var array = connection.createArrayOf("UUID", candidateSheetLuids.toArray());
            stmt.setArray(3, array);

            var resultSet = stmt.executeQuery();

            while (resultSet.next()) {
                UUID viewLuid = resultSet.getObject(1, UUID.class);
                monitoredSheets.add(viewLuid);
            }
        }

        LOGGER.info("before filtering: {} sheets, after filtering: {} sheets.",
                    candidateSheetLuids.size(), monitoredSheets.size());
        return monitoredSheets;
    }

    private Timestamp calcDataFetchCutoffTime() {
        final int dataFetchingRateLimitInMin = m_configs.getDataFetchingRateLimitMinutes();
        LOGGER.info("Data Fetching rate limit in minutes: {}", dataFetchingRateLimitInMin);
        Calendar cal = Calendar.getInstance();
        // The limit is subtracted from the current local time. A limit of 0 puts the cutoff at
        // now, so only sheets that have run since then are held back.
        cal.add(Calendar.MINUTE, (dataFetchingRateLimitInMin * -1));

        return new Timestamp(cal.getTime().getTime());
    }

    /**
     * Checks whether the given view is currently monitored on the site.
     *
     * @param siteId  Site id for the sheet.
     * @param viewLuid  The luid of the view.
     * @return True if the view is monitored.
     */
    public boolean isCurrentlyMonitored(int siteId, UUID viewLuid) throws SQLException {

        try (Connection connection = m_connectionPool.getConnection(siteId)) {
            PreparedStatement stmt = connection.prepareStatement(IS_SHEET_MONITORED_QUERY);

            stmt.setInt(1, siteId);
            // Types.OTHER lets the driver send the UUID as a database uuid rather than as text.
            stmt.setObject(2, viewLuid, Types.OTHER);

            var resultSet = stmt.executeQuery();

            // count(*) always yields exactly one row, so the exception below is reached only if
            // the driver returns no row.
            if (resultSet.next()) {
                return resultSet.getBoolean(1);
            }
        }
        throw new IllegalStateException(
                String.format("Is sheet monitored query failed to return a response for site id %d / view luid %s",
                                siteId,
                                viewLuid.toString()));
    }
}
