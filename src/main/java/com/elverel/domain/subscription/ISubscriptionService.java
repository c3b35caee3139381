package com.elverel.domain.subscription;

import com.elverel.domain.FilterParams;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;

/**
 * The subscriptions of users to views and workbooks.
 */
public interface ISubscriptionService {
    /**
     * @param targetType VIEW or WORKBOOK
     * @param filter conditions on "targetId"
     * @return the ids of the views or workbooks the user subscribes to, ascending
     */
    List<Integer> getSubscriptionTargetIds(IAuthenticatedUser user, ContentType targetType, FilterParams filter);

    /**
     * Runs the subscriptions that wait for the extract refresh of a published data source: queues a
     * background job for each (the failure's own kind when the refresh failed).
     */
    void runExtractRefreshSubscriptionsForPublishedDatasource(IAuthenticatedUser user, int datasourceId, boolean refreshFailed, int siteId);

    /**
     * Runs the subscriptions that wait for the extract refresh of a workbook's embedded data sources,
     * as for a published data source.
     */
    void runExtractRefreshSubscriptionsForEmbeddedDatasource(IAuthenticatedUser user, int workbookId, boolean refreshFailed, int siteId);
}
