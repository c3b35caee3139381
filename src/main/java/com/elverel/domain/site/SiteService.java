/*
 * Reads sites from the sites table with JdbcTemplate and maps each row through toSite. Lookups
 * throw NotFoundException when no row comes back. The methods that take a user confine that user
 * to its own site id unless seesAllSites says otherwise.
 */
package com.elverel.domain.site;

import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.user.AuthenticatedUser;
import com.elverel.domain.user.IAuthenticatedUser;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The sites of the server repository. Users see their own site; the service process user of all
 * sites and server administrators see every site.
 */
@Service
public class SiteService implements ISiteService {
    /**
     * Ends in a space so each query can append its WHERE clause.
     */
    private static final String COLUMNS = "SELECT id, luid, name, url_namespace, status, derived_permissions_enabled, "
            + "catalog_obfuscation_enabled FROM sites ";

    private final JdbcTemplate m_jdbc;

    public SiteService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public ISite getSite(IAuthenticatedUser user, int siteId) {
        // Checked before the query, so a user asking for another site is denied whether or not
        // that site exists.
        if (!AuthenticatedUser.seesAllSites(user) && user.getSiteId() != siteId) {
            throw new PermissionDeniedException("A user may only read its own site");
        }
        return m_jdbc.query(COLUMNS + "WHERE id = ?", SiteService::toSite, siteId).stream().findFirst()
                .orElseThrow(() -> new NotFoundException(CommonErrorCode.SITE_NOT_FOUND, "No site", String.valueOf(siteId)));
    }

    @Override
    public ISite getSite(int siteId) {
        // Unlike the overload with a user, this one makes no permission check.
        return m_jdbc.query(COLUMNS + "WHERE id = ?", SiteService::toSite, siteId).stream().findFirst()
                .orElseThrow(() -> new NotFoundException(CommonErrorCode.SITE_NOT_FOUND, "No site", String.valueOf(siteId)));
    }

    @Override
    public ISite getSite(IAuthenticatedUser user) {
        // The user's own id always passes the check, so only NotFoundException can follow.
        return getSite(user, user.getSiteId());
    }

    @Override
    public ISite getSiteByLuid(String siteLuid) {
        // The column is cast to text so it compares with the string parameter.
        return m_jdbc.query(COLUMNS + "WHERE luid::text = ?", SiteService::toSite, siteLuid).stream().findFirst()
                .orElseThrow(() -> new NotFoundException(CommonErrorCode.SITE_NOT_FOUND, "No site", siteLuid));
    }

    @Override
    public List<ISite> getSites(IAuthenticatedUser user, int startId, int pageSize) {
        if (AuthenticatedUser.seesAllSites(user)) {
            // startId is exclusive. With startId 0 and pageSize 2 this returns the first two sites
            // by id, and passing back the last id gives the next page.
            return m_jdbc.query(COLUMNS + "WHERE id > ? ORDER BY id LIMIT ?", SiteService::toSite, startId, pageSize);
        }
        // Returns at most the user's own site, and only when its id is above startId, so site 5
        // with startId 5 gives an empty list.
        return m_jdbc.query(COLUMNS + "WHERE id > ? AND id = ? ORDER BY id LIMIT ?", SiteService::toSite,
                startId, user.getSiteId(), pageSize);
    }

    static ISite toSite(ResultSet row, int index) throws SQLException {
        // Status.valueOf needs the stored status to match a constant name exactly, or it throws
        // IllegalArgumentException.
        return new Site(row.getInt("id"), row.getString("luid"), row.getString("name"), row.getString("url_namespace"),
                ISite.Status.valueOf(row.getString("status")), row.getBoolean("derived_permissions_enabled"),
                row.getBoolean("catalog_obfuscation_enabled"));
    }
}
