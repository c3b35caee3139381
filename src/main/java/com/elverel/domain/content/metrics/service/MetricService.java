/*
 * Counts rows of the metrics table with plain JDBC, either for one site id or across all sites.
 * count(*) always yields one row, so a site with no metrics gives 0 rather than an exception.
 */
package com.elverel.domain.content.metrics.service;

import com.elverel.domain.user.IAuthenticatedUser;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The metrics of the server repository (table metrics).
 */
@Service
public class MetricService implements IMetricService {
    private final JdbcTemplate m_jdbc;

    public MetricService(JdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public int getMetricsCount(IAuthenticatedUser user, int siteId) {
        return m_jdbc.queryForObject("SELECT count(*) FROM metrics WHERE site_id = ?", Integer.class, siteId);
    }

    @Override
    public int getMetricsCountAcrossSites(IAuthenticatedUser user) {
        return m_jdbc.queryForObject("SELECT count(*) FROM metrics", Integer.class);
    }
}
