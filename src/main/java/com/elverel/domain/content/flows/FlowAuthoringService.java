/*
 * Lists the nodes of one flow's document in node_id order. It first looks the flow up through
 * IFlowService, so the same site scoping and not-found error apply. Each row becomes a Node, with
 * its next node ids taken from a SQL array column.
 */
package com.elverel.domain.content.flows;

import com.elverel.domain.content.flows.authoring.Node;
import com.elverel.domain.content.flows.authoring.NodeType;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Arrays;
import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The steps of the flows' documents, as the server repository keeps them (table flow_nodes).
 */
@Service
public class FlowAuthoringService implements IFlowAuthoringService {
    private final NamedParameterJdbcTemplate m_jdbc;
    private final IFlowService m_flowService;

    public FlowAuthoringService(NamedParameterJdbcTemplate jdbc, IFlowService flowService) {
        m_jdbc = jdbc;
        m_flowService = flowService;
    }

    @Override
    public List<Node> getNodesMetadata(IAuthenticatedUser user, int flowId) {
        // Throws NotFoundException when the flow is outside the user's site, so nodes are read
        // only for flows the user can look up.
        IFlow flow = m_flowService.getFlow(user, flowId);
        // NodeType.valueOf needs the stored node_type to match a constant name exactly. The
        // next_nodes array is cast to String[] and wrapped as a fixed-size list.
        return m_jdbc.query("SELECT node_id, name, node_type, version, next_nodes FROM flow_nodes WHERE flow_id = :flow ORDER BY node_id",
                new MapSqlParameterSource("flow", flow.getId()), (row, index) -> new Node(row.getString("node_id"), row.getString("name"),
                        NodeType.valueOf(row.getString("node_type")), row.getInt("version"),
                        Arrays.asList((String[]) row.getArray("next_nodes").getArray())));
    }
}
