package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.google.common.collect.Table;
import com.vallalor.contentmodel.xmlparser.impl.parser.RemoteType;
import com.elverel.datacat.models.ColumnNode;
import com.elverel.datacat.nodes.NodeIdCalculator;
import com.elverel.loom.content.flow.FlowConnection;
import com.elverel.loom.content.flow.FlowField;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps flow field ids to column nodes for fields read through virtual connections.
 */
public class VirtualConnectionMapping {
    private static final Logger LOGGER = LoggerFactory.getLogger(VirtualConnectionMapping.class);
    private final Map<String, ColumnNode> columnNodeByFlowFieldId;

    /**
     * Creates an object to help associate nodes citing virtual connections with column nodes.
     *
     * @param virtualConnectionInputFields columns referenced by the flow that come from virtual connections
     * @param virtualConnectionsTableTable maps a virtual connection LUID and a table name to the table node id
     *                                     for virtual connections used in the flow
     */
    public VirtualConnectionMapping(
        final Collection<FlowField> virtualConnectionInputFields,
        final Table<String, String, UUID> virtualConnectionsTableTable) {
        Preconditions.checkNotNull(virtualConnectionInputFields);
        Preconditions.checkNotNull(virtualConnectionsTableTable);

        this.columnNodeByFlowFieldId = new HashMap<>();
        // A field is mapped only when the table lookup by virtual connection LUID and table name
        // finds an id and the connection has a physical field name. Other fields are logged and
        // left unmapped. A repeated field id keeps the last column node.
        virtualConnectionInputFields.forEach(flowField -> {
            final FlowConnection connection = flowField.getConnection();
            final String virtualConnectionLuid = connection.getVirtualConnectionLuid();
            final String table = connection.getTableName();
            final UUID tableNodeId = virtualConnectionsTableTable.get(virtualConnectionLuid, table);
            // Physical field names are bracketed, like [Orders_CD1ZUN]; the brackets are removed
            // and the column node id is calculated from the table node id and the remaining name
            if (tableNodeId != null && connection.getPhysicalFieldName() != null) {
                // Every bracket is removed, including any inside the name.
                final String connectionUUIDName = connection.getPhysicalFieldName().replaceAll("[\\[\\]]","");
                final UUID columnId = NodeIdCalculator.calculateColumnNodeId(
                    tableNodeId.toString(),
                    connectionUUIDName);
                final ColumnNode columnNode = new ColumnNode(
                    columnId,
                    connection.getColumnName(),
                    RemoteType.fromString(connection.getRemoteType()));
                this.columnNodeByFlowFieldId.put(flowField.getFieldId(), columnNode);
            } else {
                LOGGER.warn("Could not get column for virtual connection");
            }
        });
    }

    /**
     * @param flowFieldId the flow field ID
     * @return true if the field ID has a corresponding column node in the map
     */
    public boolean containsColumnForField(final String flowFieldId) {
        return this.columnNodeByFlowFieldId.containsKey(flowFieldId);
    }

    /**
     * Null when the field was not mapped.
     */
    public ColumnNode getColumnNodeForField(final String flowFieldId) {
        return this.columnNodeByFlowFieldId.get(flowFieldId);
    }
}
