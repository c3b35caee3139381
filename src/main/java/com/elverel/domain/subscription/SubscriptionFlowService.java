/*
 * Answers the flow subscription switches from feature flags in the app config. Also reads, with
 * one named-parameter query, which output formats a task's subscriptions attach, grouped by output
 * step.
 */
package com.elverel.domain.subscription;

import com.elverel.core.FeatureFlags;
import com.elverel.domain.content.flows.IFlowRunSpec;
import com.elverel.domain.content.flows.subscriptions.ISubscriptionFlow.AttachedOutputFormat;
import com.elverel.domain.user.IAuthenticatedUser;
import com.vallalor.core.config.IAppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Flow subscriptions, on when features.FlowSubscriptions is set (their attachments and data in the
 * e-mail body under features.FlowSubscriptionAttachments and features.FlowSubscriptionDataInEmailBody).
 */
@Service
public class SubscriptionFlowService implements ISubscriptionFlowService {
    /**
     * Named parameters let the list of step ids bind to the single :steps placeholder.
     */
    private final NamedParameterJdbcTemplate m_jdbc;
    private final IAppConfig m_appConfig;

    public SubscriptionFlowService(NamedParameterJdbcTemplate jdbc, IAppConfig appConfig) {
        m_jdbc = jdbc;
        m_appConfig = appConfig;
    }

    @Override
    public boolean isFlowSubscriptionEnabledForSite(int siteId) {
        return FeatureFlags.isFeatureFlagSet(m_appConfig, "FlowSubscriptions");
    }

    @Override
    public boolean isFlowSubscriptionAttachmentEnabledForSite(int siteId) {
        return FeatureFlags.isFeatureFlagSet(m_appConfig, "FlowSubscriptionAttachments");
    }

    @Override
    public boolean isFlowSubscriptionDataInEmailBodyEnabled(int siteId) {
        return FeatureFlags.isFeatureFlagSet(m_appConfig, "FlowSubscriptionDataInEmailBody");
    }

    @Override
    public Map<Integer, List<AttachedOutputFormat>> getDistinctAttachmentOutputFormatByFlowRunSpecIdTaskId(
            IAuthenticatedUser user, IFlowRunSpec flowRunSpec, int siteId, int taskId, List<Integer> outputStepIds) {
        // Filled by the row callback below and returned as it stands.
        Map<Integer, List<AttachedOutputFormat>> formats = new HashMap<>();
        // Returns before querying, because an IN list expanded from no ids is not valid SQL.
        if (outputStepIds.isEmpty()) {
            return formats;
        }
        // DISTINCT and ORDER BY give each step's list every format once, in ascending order. Steps
        // with no attachment rows get no key in the map.
        m_jdbc.query("SELECT DISTINCT output_step_id, output_format FROM flow_subscription_attachments WHERE task_id = :task "
                        + "AND output_step_id IN (:steps) ORDER BY output_step_id, output_format",
                new MapSqlParameterSource("task", taskId).addValue("steps", outputStepIds), row -> {
                    // AttachedOutputFormat.valueOf throws IllegalArgumentException for a stored
                    // format with no matching constant.
                    formats.computeIfAbsent(row.getInt("output_step_id"), step -> new ArrayList<>())
                            .add(AttachedOutputFormat.valueOf(row.getString("output_format")));
                });
        return formats;
    }
}
