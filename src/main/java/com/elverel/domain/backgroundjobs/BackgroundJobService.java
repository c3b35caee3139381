/*
 * Inserts one background_jobs row per queued job, holding the site id, the type's enum name and
 * the arguments bound as an SQL array. It wraps the generated id in an IBackgroundJob whose
 * toString names the type, id and arguments.
 */
package com.elverel.domain.backgroundjobs;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Queues background jobs with their arguments in the server repository (table background_jobs,
 * column args), where the backgrounder picks them up.
 */
@Service
public class BackgroundJobService implements IBackgroundJobService {
    private final NamedParameterJdbcTemplate m_jdbc;

    public BackgroundJobService(NamedParameterJdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public IBackgroundJob queueJob(BackgroundJobParams params) {
        MapSqlParameterSource values = new MapSqlParameterSource("site", params.getSiteId())
                .addValue("type", params.getType().name()).addValue("args", params.getArgs().toArray(new String[0]));
        // RETURNING id makes the insert yield the new row's key, which is read back as the job id
        // and unboxed into an int.
        int id = m_jdbc.queryForObject("INSERT INTO background_jobs (site_id, job_type, args) VALUES (:site, :type, :args) RETURNING id",
                values, Integer.class);
        return new IBackgroundJob() {
            @Override
            public int getId() {
                return id;
            }

            @Override
            public String toString() {
                // For example, a DataMonitoringSheetDataFetcher job with id 42 and argument abc
                // prints as "DataMonitoringSheetDataFetcher job 42 [abc]".
                return params.getType() + " job " + id + " " + params.getArgs();
            }
        };
    }
}
