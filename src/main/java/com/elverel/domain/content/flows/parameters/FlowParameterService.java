/*
 * Answers flow-parameter questions from configuration and the database: whether the feature is on,
 * which values a run spec overrides, and which parameters each flow declares. No method uses the
 * user argument, so every user gets the same answer. Both queries fill their maps inside row
 * callbacks and return them once the query has run.
 */
package com.elverel.domain.content.flows.parameters;

import com.elverel.core.FeatureFlags;
import com.elverel.domain.user.IAuthenticatedUser;
import com.vallalor.core.config.IAppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The parameters of the flows of the server repository, on when features.FlowParameters is set.
 */
@Service
public class FlowParameterService implements IFlowParameterService {
    private final NamedParameterJdbcTemplate m_jdbc;
    private final IAppConfig m_appConfig;

    public FlowParameterService(NamedParameterJdbcTemplate jdbc, IAppConfig appConfig) {
        m_jdbc = jdbc;
        m_appConfig = appConfig;
    }

    @Override
    public boolean isFlowParametersEnabledForUser(IAuthenticatedUser user) {
        // Only the FlowParameters feature flag in the application config decides the result.
        return FeatureFlags.isFeatureFlagSet(m_appConfig, "FlowParameters");
    }

    @Override
    public Map<String, String> getParameterOverrideValues(IAuthenticatedUser user, int flowRunSpecId) {
        // The map is keyed by parameter guid, and a spec with no rows yields an empty map. If a
        // guid occurs twice, the later row wins, and the query sets no row order.
        Map<String, String> values = new HashMap<>();
        m_jdbc.query("SELECT parameter_guid, value FROM flow_run_spec_parameter_values WHERE flow_run_spec_id = :spec",
                new MapSqlParameterSource("spec", flowRunSpecId), row -> {
                    values.put(row.getString("parameter_guid"), row.getString("value"));
                });
        return values;
    }

    @Override
    public Map<Integer, List<IFlowParameter>> findParametersByFlowIds(IAuthenticatedUser user, List<Integer> flowIds) {
        Map<Integer, List<IFlowParameter>> parameters = new LinkedHashMap<>();
        // An empty id list would expand to IN (), which is not valid SQL. The early return gives
        // the same empty map that flows without parameters would.
        if (flowIds.isEmpty()) {
            return parameters;
        }
        // Ordering by id keeps each flow's list in row order. The LinkedHashMap keeps flows in the
        // order of their first parameter, and flows with no parameters get no key.
        m_jdbc.query("SELECT flow_id, luid::text AS luid, parameter_guid FROM flow_parameters WHERE flow_id IN (:flows) ORDER BY id",
                new MapSqlParameterSource("flows", flowIds), row -> {
                    String luid = row.getString("luid");
                    String guid = row.getString("parameter_guid");
                    // The first row for a flow id starts its list. For example, rows (5, a), (9,
                    // b), (5, c) give {5: [a, c], 9: [b]}.
                    parameters.computeIfAbsent(row.getInt("flow_id"), flow -> new ArrayList<>()).add(new IFlowParameter() {
                        @Override public String getLuid() { return luid; }
                        @Override public String getParameterGuid() { return guid; }
                    });
                });
        return parameters;
    }
}
