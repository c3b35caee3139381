/*
 * Base for orchestration failures tied to one flow step. It keeps the step's node id and name as
 * readable fields and also places them first among the message parameters.
 */
package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** Node-level failure carrying the id and name of the flow step involved. */
public class FlowOrchestrationNodeException extends FlowOrchestrationException {
    private final String nodeId;
    private final String nodeName;

    public FlowOrchestrationNodeException(@Nonnull final ServerStatusInfo serverStatusInfo, final String nodeId,
                                          final String nodeName, Object... params) {
        // prepend runs before super, because the parent needs the complete parameter array when it
        // is constructed.
        super(serverStatusInfo, prepend(nodeId, nodeName, params));
        this.nodeId = nodeId;
        this.nodeName = nodeName;
    }

    /**
     * Builds a new array with the node id and name in slots 0 and 1 and the caller's params after
     * them. For example, (n1, Join, c7) gives [n1, Join, c7], and no params gives [n1, Join].
     */
    private static Object[] prepend(String nodeId, String nodeName, Object[] params) {
        Object[] all = new Object[params.length + 2];
        all[0] = nodeId;
        all[1] = nodeName;
        System.arraycopy(params, 0, all, 2, params.length);
        return all;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }
}
