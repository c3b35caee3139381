package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.exceptions.LangFatalUserException;
import com.elverel.server.status.reporting.ServerStatusInfo;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

/**
 * The steps of a flow feed each other in a loop, so the flow cannot be compiled. The steps being
 * compiled when the loop was found are named, ending with the step met twice.
 */
public class CycleDetected extends LangFatalUserException {
    public CycleDetected(@Nonnull ServerStatusInfo serverStatusInfo, Node node,
            List<Node> nodesInFlight) {
        super(serverStatusInfo, node.getName(),
                nodesInFlight.stream().map(Node::getName).collect(Collectors.joining(", ")));
    }
}
