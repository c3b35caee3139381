/*
 * Gives the static NodeLoaders.loadWithKeys call an instance form by passing its four arguments
 * through unchanged and returning the result.
 */
package com.vallalor.loom.floworchestration.attachments;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.nodeLoaders.NodeLoaders;

import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

/** Loads an input node's fields from its data, with the node's properties, through the node loaders. */
class NodeAndNodePropertiesLoader {

    /**
     * The result pairs the loaded node with its properties keyed by string. Any LoomException from
     * the node loaders reaches the caller unchanged.
     */
    Pair<Node, Map<String, NodeProperty>> load(Node node, ParameterScope parameterScope,
                                               FlowEditSession flowEditSession,
                                               Map<String, String> connectionAttributes) throws LoomException {
        return NodeLoaders.loadWithKeys(node, parameterScope, flowEditSession, connectionAttributes);
    }
}
