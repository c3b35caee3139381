/*
 * Reads and upserts the single row per flow in flow_models that holds the flow's model data id and
 * generation time. Each result is returned as a small immutable IFlowModel built from plain
 * values. The upsert writes only when the flow belongs to the given site, and it reports a miss as
 * null.
 */
package com.elverel.domain.content.flows.grpcinternal;

import com.elverel.domain.content.flows.IFlowModel;

import java.util.Date;
import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The flow models of the server repository (table flow_models).
 */
@Service
public class FlowModelManager implements IFlowModelManager {
    private final NamedParameterJdbcTemplate m_jdbc;

    public FlowModelManager(NamedParameterJdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    @Override
    public IFlowModel getFlowModelForFlow(int flowId) {
        List<IFlowModel> models = m_jdbc.query("SELECT flow_id, data_id, generated_at FROM flow_models WHERE flow_id = :flow",
                new MapSqlParameterSource("flow", flowId), (row, index) -> model(row.getInt("flow_id"), row.getString("data_id"),
                        row.getTimestamp("generated_at")));
        // No row means no model was ever recorded. Otherwise the first row is taken, which is the
        // only one, since the upsert's ON CONFLICT (flow_id) needs flow_id to be unique.
        return models.isEmpty() ? null : models.get(0);
    }

    @Override
    public IFlowModel createOrUpdateFlowModel(int flowId, String dataId, int siteId, Date generatedAt) {
        // Selecting the flow with the site filter makes the write depend on the flow being on that
        // site. For example, flow 7 on site 2 called with site 3 selects nothing, writes nothing,
        // gives 0 rows and returns null. An existing row for the flow is overwritten rather than
        // failing.
        int rows = m_jdbc.update("INSERT INTO flow_models (flow_id, data_id, generated_at) SELECT id, :data, :at FROM flows "
                        + "WHERE id = :flow AND site_id = :site ON CONFLICT (flow_id) DO UPDATE SET data_id = :data, generated_at = :at",
                new MapSqlParameterSource("flow", flowId).addValue("data", dataId).addValue("site", siteId).addValue("at", generatedAt));
        // The model is built from the arguments rather than reread from the table.
        return rows == 0 ? null : model(flowId, dataId, generatedAt);
    }

    private static IFlowModel model(int flowId, String dataId, Date generatedAt) {
        return new IFlowModel() {
            @Override public int getFlowId() { return flowId; }
            @Override public String getDataId() { return dataId; }
            @Override public Date getGeneratedAt() { return generatedAt; }
        };
    }
}
