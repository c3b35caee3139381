/*
 * Reads metrics from the server repository tables with named-parameter SQL and turns them into
 * data catalog ids and graphlets. getMetricGraphlet loads one metric row with its site, project,
 * owner and view through a single joined query. It then builds the metric node and always adds a
 * site edge, adding project, owner and view data only when their columns are not null. The two id
 * listings share one SELECT prefix, differ only in the site filter, and page by LIMIT and OFFSET
 * in metric id order.
 */
package com.elverel.domain.content.metrics.datacatalog;

import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.user.IAuthenticatedUser;
import com.vallalor.metadata.graphletbuilder.MetricGraphletBuilder;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The metrics of the server repository for the data catalog.
 */
@Service
public class MetricDataCatalogService implements IMetricDataCatalogService {
    /**
     * Yields the same site-and-metric path that getMetricGraphlet uses as the graphlet id. The
     * trailing space lets a WHERE or ORDER BY clause be appended directly.
     */
    private static final String IDS = "SELECT 'sites/' || s.luid || '/metrics/' || m.luid FROM metrics m JOIN sites s ON s.id = m.site_id ";

    private final NamedParameterJdbcTemplate m_jdbc;

    public MetricDataCatalogService(NamedParameterJdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public MetricGraphletBuilder getMetricGraphlet(IAuthenticatedUser user, UUID metricLuid, UUID siteLuid) {
        // Sites is an inner join filtered on the site luid, so a metric of another site gives no
        // row. The other joins are left joins, so a metric with no project, owner or view still
        // gives one row with nulls in those columns. The luid::text casts make those luids arrive
        // as strings for the String casts below.
        List<Map<String, Object>> rows = m_jdbc.queryForList("SELECT m.id, m.name, m.description, m.created_at, m.updated_at, "
                        + "s.name AS site_name, p.id AS project_id, p.name AS project_name, u.id AS owner_id, u.luid::text AS owner_luid, "
                        + "su.name AS owner_name, su.friendly_name AS owner_friendly_name, su.domain_name AS owner_domain, su.email AS owner_email, "
                        + "v.luid::text AS view_luid, v.name AS view_name FROM metrics m JOIN sites s ON s.id = m.site_id "
                        + "LEFT JOIN projects p ON p.id = m.project_id LEFT JOIN users u ON u.id = m.owner_id "
                        + "LEFT JOIN system_users su ON su.id = u.system_user_id LEFT JOIN views v ON v.id = m.view_id "
                        + "WHERE m.luid = :metric AND s.luid = :site",
                new MapSqlParameterSource("metric", metricLuid).addValue("site", siteLuid));
        if (rows.isEmpty()) {
            throw new NotFoundException("No metric", metricLuid.toString());
        }
        Map<String, Object> row = rows.get(0);
        String site = "sites/" + siteLuid;
        // The numeric metric id is stored as text. created_at and updated_at come back as JDBC
        // timestamps, which are java.util.Date subclasses, hence the cast.
        MetricGraphletBuilder builder = new MetricGraphletBuilder(site + "/metrics/" + metricLuid)
                .setName((String) row.get("name"))
                .setLuid(metricLuid.toString())
                .setVizportalUrlId(String.valueOf(row.get("id")))
                .setCreatedAt(((java.util.Date) row.get("created_at")).toInstant())
                .setUpdatedAt(((java.util.Date) row.get("updated_at")).toInstant());
        if (row.get("description") != null) {
            builder.setDescription((String) row.get("description"));
        }
        if (row.get("project_id") != null) {
            builder.setProjectVizportalUrlId(String.valueOf(row.get("project_id"))).setProjectName((String) row.get("project_name"))
                    .setContainerType("Project").setContainerName((String) row.get("project_name"));
        }
        builder.addSiteEdgeToNewTableauSite(site).setLuid(siteLuid.toString()).setName((String) row.get("site_name"));
        // Owner and view nodes get ids under the same site path, for example site + "/users/" +
        // the owner luid.
        if (row.get("owner_id") != null) {
            builder.addOwnerEdgeToNewTableauUser(site + "/users/" + row.get("owner_luid")).setLuid((String) row.get("owner_luid"))
                    .setVizportalId(String.valueOf(row.get("owner_id"))).setUsername((String) row.get("owner_name"))
                    .setName((String) row.get("owner_friendly_name")).setDomain((String) row.get("owner_domain"))
                    .setEmail((String) row.get("owner_email"));
        }
        if (row.get("view_luid") != null) {
            builder.addUnderlyingViewEdgeToNewSheet(site + "/views/" + row.get("view_luid")).setLuid((String) row.get("view_luid"))
                    .setName((String) row.get("view_name"));
        }
        return builder;
    }

    @Override
    public List<String> getMetricDataCatalogIdsForSite(IAuthenticatedUser user, int siteId, int startIndex, int pageSize) {
        // Filters by the numeric site id, although the returned ids carry the site luid.
        // startIndex is a row offset, so startIndex 20 and pageSize 10 give the 21st to 30th
        // metrics of the site by id.
        return m_jdbc.queryForList(IDS + "WHERE m.site_id = :site ORDER BY m.id LIMIT :size OFFSET :start", new MapSqlParameterSource(
                "site", siteId).addValue("size", pageSize).addValue("start", startIndex), String.class);
    }

    @Override
    public List<String> getMetricDataCatalogIds(IAuthenticatedUser user, int startIndex, int pageSize) {
        return m_jdbc.queryForList(IDS + "ORDER BY m.id LIMIT :size OFFSET :start", new MapSqlParameterSource("size", pageSize)
                .addValue("start", startIndex), String.class);
    }
}
