package com.elverel.domain.content.metrics.datacatalog;

import com.elverel.domain.user.IAuthenticatedUser;
import com.vallalor.metadata.graphletbuilder.MetricGraphletBuilder;

import java.util.List;
import java.util.UUID;

/**
 * The metrics as the data catalog sees them: their ids ("sites/{site luid}/metrics/{metric luid}")
 * and the graphlet of each (the metric, its site, owner, project and underlying view).
 */
public interface IMetricDataCatalogService {
    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when the site has no such metric
     */
    MetricGraphletBuilder getMetricGraphlet(IAuthenticatedUser user, UUID metricLuid, UUID siteLuid);

    /**
     * @return up to pageSize ids of the site's metrics from startIndex on, in id order
     */
    List<String> getMetricDataCatalogIdsForSite(IAuthenticatedUser user, int siteId, int startIndex, int pageSize);

    List<String> getMetricDataCatalogIds(IAuthenticatedUser user, int startIndex, int pageSize);
}
