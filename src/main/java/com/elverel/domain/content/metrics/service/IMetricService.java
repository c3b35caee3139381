package com.elverel.domain.content.metrics.service;

import com.elverel.domain.user.IAuthenticatedUser;

/**
 * The metrics of the sites: numbers that follow a view of a workbook.
 */
public interface IMetricService {
    int getMetricsCount(IAuthenticatedUser user, int siteId);

    int getMetricsCountAcrossSites(IAuthenticatedUser user);
}
