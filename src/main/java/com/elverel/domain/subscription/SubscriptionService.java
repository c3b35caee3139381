/*
 * Reads subscriptions from the subscriptions table and queues background jobs for them through the
 * scheduling service. Target ids are fetched for the user and then filtered in memory. Extract
 * refreshes of a published data source or of a workbook both go through one private method, which
 * picks the task type and queues one job per matching subscription.
 */
package com.elverel.domain.subscription;

import com.elverel.domain.FilterParams;
import com.elverel.domain.backgroundjobs.ISchedulingService;
import com.elverel.domain.backgroundjobs.ITask;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The subscriptions of the server repository.
 */
@Service
public class SubscriptionService implements ISubscriptionService {
    private final JdbcTemplate m_jdbc;
    private final ISchedulingService m_schedulingService;

    public SubscriptionService(JdbcTemplate jdbc, ISchedulingService schedulingService) {
        m_jdbc = jdbc;
        m_schedulingService = schedulingService;
    }

    @Override
    public List<Integer> getSubscriptionTargetIds(IAuthenticatedUser user, ContentType targetType, FilterParams filter) {
        // Loads every target of the type for the user's site and id, distinct and ascending; the
        // filter runs afterwards, in memory, and keeps that order.
        List<Integer> targetIds = m_jdbc.queryForList(
                "SELECT DISTINCT target_id FROM subscriptions WHERE site_id = ? AND user_id = ? AND target_type = ? ORDER BY target_id",
                Integer.class, user.getSiteId(), user.getUserId(), targetType.name());
        // The filter sees only the field targetId; any other field it asks for reads as null.
        return targetIds.stream()
                .filter(id -> filter.matches(field -> "targetId".equals(field) ? id : null))
                .collect(Collectors.toList());
    }

    @Override
    public void runExtractRefreshSubscriptionsForPublishedDatasource(IAuthenticatedUser user, int datasourceId, boolean refreshFailed, int siteId) {
        runExtractRefreshSubscriptions(user, ContentType.DATASOURCE, datasourceId, refreshFailed, siteId);
    }

    @Override
    public void runExtractRefreshSubscriptionsForEmbeddedDatasource(IAuthenticatedUser user, int workbookId, boolean refreshFailed, int siteId) {
        runExtractRefreshSubscriptions(user, ContentType.WORKBOOK, workbookId, refreshFailed, siteId);
    }

    private void runExtractRefreshSubscriptions(IAuthenticatedUser user, ContentType refreshedType, int refreshedId, boolean refreshFailed, int siteId) {
        // A failed refresh queues ExtractRefreshFailedSubscriptionTask; otherwise
        // ExtractRefreshSubscriptionTask is queued.
        ITask.TaskType taskType = refreshFailed ? ITask.TaskType.ExtractRefreshFailedSubscriptionTask : ITask.TaskType.ExtractRefreshSubscriptionTask;
        // Queues one job per subscription, in id order, each as the given user. When nothing
        // matches, nothing is queued.
        for (Integer subscriptionId : m_jdbc.queryForList("SELECT id FROM subscriptions WHERE site_id = ? AND refreshed_content_type = ? "
                + "AND refreshed_content_id = ? ORDER BY id", Integer.class, siteId, refreshedType.name(), refreshedId)) {
            m_schedulingService.queueJobForTarget(user, taskType, subscriptionId);
        }
    }
}
