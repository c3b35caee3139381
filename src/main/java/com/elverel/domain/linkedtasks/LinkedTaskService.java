/*
 * Answers two feature-flag checks from the app configuration and moves a linked task on once one
 * of its background jobs has run. The continuation finds, in one joined query, the step the given
 * job ran and the step numbered one higher in the same linked task, and inserts a new background
 * job for the task of that next step. The inserted job records the linked task and its step
 * number, so it can be continued the same way when it ends.
 */
package com.elverel.domain.linkedtasks;

import com.elverel.core.FeatureFlags;
import com.elverel.domain.user.IAuthenticatedUser;
import com.vallalor.core.config.IAppConfig;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Linked tasks of the server repository (linked_task_steps over tasks; the background jobs of their
 * steps name the linked task and step), on when features.LinkedTasks is set and scheduled when
 * features.LinkedTaskScheduling is set.
 */
@Service
public class LinkedTaskService implements ILinkedTaskService {
    private final NamedParameterJdbcTemplate m_jdbc;
    private final IAppConfig m_appConfig;

    public LinkedTaskService(NamedParameterJdbcTemplate jdbc, IAppConfig appConfig) {
        m_jdbc = jdbc;
        m_appConfig = appConfig;
    }

    @Override
    public boolean isLinkedTaskFeatureFlagEnabled() {
        return FeatureFlags.isFeatureFlagSet(m_appConfig, "LinkedTasks");
    }

    @Override
    public boolean isLinkedTaskSchedulingEnabled(int siteId) {
        return FeatureFlags.isFeatureFlagSet(m_appConfig, "LinkedTaskScheduling");
    }

    @Override
    public void continueLinkedTaskIfExistsForBackgroundJob(IAuthenticatedUser user, int taskId, int backgroundJobId) {
        // A row comes back only when the job's recorded step belongs to taskId and the next step's
        // task is on the user's site; e.g. a job of step 2 queues step 3, while a job of the last
        // step finds no step + 1 and queues nothing.
        List<Map<String, Object>> next = m_jdbc.queryForList("SELECT n.linked_task_id, n.step_number, t.site_id, t.job_type, t.target_id "
                + "FROM background_jobs j JOIN linked_task_steps s ON s.linked_task_id = j.linked_task_id AND s.step_number = j.linked_task_step "
                + "JOIN linked_task_steps n ON n.linked_task_id = s.linked_task_id AND n.step_number = s.step_number + 1 "
                + "JOIN tasks t ON t.id = n.task_id WHERE j.id = :job AND s.task_id = :task AND t.site_id = :site",
                new MapSqlParameterSource("job", backgroundJobId).addValue("task", taskId).addValue("site", user.getSiteId()));
        for (Map<String, Object> step : next) {
            // The selected column names (site_id, job_type, target_id, linked_task_id,
            // step_number) match the named parameters, so MapSqlParameterSource(step) binds them
            // directly; the next step's number goes into linked_task_step.
            m_jdbc.update("INSERT INTO background_jobs (site_id, job_type, target_id, linked_task_id, linked_task_step) "
                    + "VALUES (:site_id, :job_type, :target_id, :linked_task_id, :step_number)", new MapSqlParameterSource(step));
        }
    }
}
