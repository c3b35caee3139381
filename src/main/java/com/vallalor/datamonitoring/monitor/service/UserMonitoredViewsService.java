/*
 * Records, removes and lists the views that users have asked to monitor, using the
 * user_monitored_views table of the data monitoring database. Adding a view first asks a remote
 * authorization client whether the user may see it, and only then runs an upsert. Removal deletes
 * the one row for that site, view and user. Listing for a user pages by view luid, while listing
 * for a site returns each distinct view requested by any user. Every method gets a connection from
 * the pool for the given site id and closes it before returning.
 */
package com.vallalor.datamonitoring.monitor.service;

import com.vallalor.datamonitoring.database.IConnectionPool;
import com.vallalor.datamonitoring.monitor.remoteservices.IRemoteAuthorizationV2Service;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class UserMonitoredViewsService {

    //
    // Maximum page size for paginated queries
    //
    private static final int MAX_PAGE_SIZE = 1000;

    /**
     * Each method asks for a connection by site id and closes it through try-with-resources.
     */
    private final IConnectionPool m_connectionPool;

    /**
     * Built once in the constructor; only addRequestedView consults it.
     */
    private final IRemoteAuthorizationV2Service m_authorizationService;

    /**
     * A row that conflicts with pk_user_monitored_views keeps its other columns and only takes the
     * new requested_at, so adding the same view again does not raise a duplicate-key error.
     */
    private static final String UPSERT_VIEW =
            "INSERT INTO datamonitoring_data.user_monitored_views " +
            "  (view_luid, site_luid, site_id, user_id, requested_at) VALUES (?, ?, ?, ?, ?) " +
            "ON CONFLICT ON CONSTRAINT pk_user_monitored_views DO UPDATE SET requested_at = EXCLUDED.requested_at;";

    private static final String REMOVE_VIEW =
            "DELETE FROM datamonitoring_data.user_monitored_views WHERE site_luid = ? AND view_luid = ? AND user_id = ?;";

    /**
     * Keyset paging: only luids strictly greater than the token come back, in ascending order, so
     * the last luid of one page can be passed as the token for the next.
     */
    private static final String SELECT_VIEWS_FOR_USER_AND_SITE =
            "SELECT view_luid FROM datamonitoring_data.user_monitored_views " +
            "WHERE site_luid = ? " +
            "  AND user_id = ? " +
            "  AND view_luid > ? ORDER BY view_luid LIMIT ?";

    /**
     * Filters on the numeric site_id rather than site_luid, and DISTINCT merges the requests of
     * several users for the same view into one row.
     */
    private static final String SELECT_VIEWS_FOR_SITE =
            "SELECT distinct view_luid FROM datamonitoring_data.user_monitored_views WHERE site_id = ?;";

    /**
     * The constructor for UserMonitoredViewsService.
     *
     * @param connectionPool  The connection pool used for connecting to the data monitoring database.
     * @param clientFactory  The factory used to create the authorization service client.
     */
    @Inject
    public UserMonitoredViewsService(
            @Qualifier("dataFetcherUserConnectionPool") IConnectionPool connectionPool,
            ProxyClientFactory clientFactory) {
        m_connectionPool = connectionPool;

        ProxyClient.Parameters<IRemoteAuthorizationV2Service> authParams =
            new ProxyClient.Parameters(IRemoteAuthorizationV2Service.class);
            m_authorizationService = clientFactory.createClient(authParams);
    }

    public boolean addRequestedView(
        int siteId,
        UUID siteLuid,
        UUID viewLuid,
        int userId
        ) throws SQLException {

        // The permission check comes before any database work, so a user without view permission
        // gets false and no row is written or refreshed.
        if (!m_authorizationService.doesUserHaveViewPermission(userId, viewLuid)) {
            return false;
        }

        try (Connection connection = m_connectionPool.getConnection(siteId)) {
            try (PreparedStatement stmt = connection.prepareStatement(UPSERT_VIEW)) {
                stmt.setObject(1, viewLuid, Types.OTHER);
                stmt.setObject(2, siteLuid, Types.OTHER);
                stmt.setInt(3, siteId);
                stmt.setObject(4, userId);
                // The current time is written on every call, so a repeated add moves requested_at
                // forward through the upsert.
                stmt.setTimestamp(5, Timestamp.from(Instant.now()));

                stmt.execute();
            }
        }
        return true;
    }

    /**
     * Deletes only the row matching site luid, view luid and user together; if none matches, the
     * statement removes nothing and raises no error.
     */
    public void removeRequestedView(
        int siteId,
        UUID siteLuid,
        UUID viewLuid,
        int userId
        ) throws SQLException {

        try (Connection connection = m_connectionPool.getConnection(siteId)) {
            try (PreparedStatement stmt = connection.prepareStatement(REMOVE_VIEW)) {
                stmt.setObject(1, siteLuid, Types.OTHER);
                stmt.setObject(2, viewLuid, Types.OTHER);
                stmt.setInt(3, userId);
                stmt.execute();
            }
        }
    }

    /**
     * Returns at most pageLimit luids in ascending order; a page shorter than the limit is the
     * last one.
     */
    public List<UUID> listRequestedViewsForUser(
        int siteId,
        UUID siteLuid,
        int userId,
        String pageToken,
        int pageLimit
        ) throws SQLException {

        UUID pageTokenUUID = new UUID(0, 0);
        // A null or empty token keeps the default key set above; any other value must parse as a
        // UUID, or UUID.fromString throws IllegalArgumentException before any connection is
        // opened.
        if (pageToken != null && !pageToken.isEmpty()) {
            pageTokenUUID = UUID.fromString(pageToken);
        }

        //
        // Clamp the pageLimit to MAX_PAGE_SIZE.
        //
        if (pageLimit <= 0 || pageLimit > MAX_PAGE_SIZE) {
            // For example, a limit of 0, -5 or 5000 becomes 1000, while 50 is kept.
            pageLimit = MAX_PAGE_SIZE;
        }

        List<UUID> viewList = new ArrayList<UUID>();

        try (Connection connection = m_connectionPool.getConnection(siteId)) {
            try (PreparedStatement stmt = connection.prepareStatement(SELECT_VIEWS_FOR_USER_AND_SITE)) {
                stmt.setObject(1, siteLuid, Types.OTHER);
                stmt.setInt(2, userId);
                stmt.setObject(3, pageTokenUUID, Types.OTHER);
                stmt.setInt(4, pageLimit);

                var resultSet = stmt.executeQuery();
                while (resultSet.next()) {
                    var viewLuid = resultSet.getObject("view_luid", UUID.class);
                    viewList.add(viewLuid);
                }
            }
        }

        return viewList;
    }

    /**
     * Unpaged, unlike the per-user listing, so the whole set for the site is read in one query;
     * with no requests it returns an empty set.
     */
    public Set<UUID> listRequestedViewsForSite(
        int siteId
        ) throws SQLException {

        Set<UUID> viewLuids = new HashSet<UUID>();
        try (Connection connection = m_connectionPool.getConnection(siteId)) {
            try (PreparedStatement stmt = connection.prepareStatement(SELECT_VIEWS_FOR_SITE)) {
                stmt.setInt(1, siteId);
                var resultSet = stmt.executeQuery();
                while (resultSet.next()) {

                    var viewLuid = resultSet.getObject("view_luid", UUID.class);

                    viewLuids.add(viewLuid);
                }
            }
        }
        return viewLuids;
    }
}
