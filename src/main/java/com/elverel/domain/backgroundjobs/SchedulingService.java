/*
 * Queues a job of a task type for one target on the user's site unless a job of the same type and
 * target is still pending. It tells the two cases apart by whether the insert returned an id.
 */
package com.elverel.domain.backgroundjobs;

import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The background jobs of the server repository (table background_jobs), which the backgrounder picks up.
 */
@Service
public class SchedulingService implements ISchedulingService {
    private final NamedParameterJdbcTemplate m_jdbc;

    public SchedulingService(NamedParameterJdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public Integer queueJobForTarget(IAuthenticatedUser user, ITask.TaskType taskType, int targetId) {
        MapSqlParameterSource params = new MapSqlParameterSource("type", taskType.name()).addValue("target", targetId)
                .addValue("site", user.getSiteId());
        // The INSERT ... SELECT adds a row only when no row with this type and target has a NULL
        // completed_at; otherwise RETURNING yields nothing. The pending check ignores site_id.
        List<Integer> ids = m_jdbc.queryForList("INSERT INTO background_jobs (site_id, job_type, target_id) "
                + "SELECT :site, :type, :target WHERE NOT EXISTS (SELECT 1 FROM background_jobs "
                + "WHERE job_type = :type AND target_id = :target AND completed_at IS NULL) RETURNING id", params, Integer.class);
        // For example, if a GenerateFlowModelTask for target 7 is still pending, this returns null
        // instead of an id.
        return ids.isEmpty() ? null : ids.get(0);
    }
}
