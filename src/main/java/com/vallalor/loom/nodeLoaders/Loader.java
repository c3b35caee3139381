package com.vallalor.loom.nodeLoaders;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Loads an input node: fills in what the node leaves to its source (its fields, and the keys the
 * source declares) from the connection the node reads.
 */
public interface Loader {

    /**
     * The node with its defaults filled in, and the node properties (keys) found at the source.
     */
    Pair<Node, Map<String, NodeProperty>> fillOutDefaults(Node initialNode, ParameterScope parameterScope,
                                                          FlowEditSession flowEditSession,
                                                          Map<String, String> connectionAttributes) throws LoomException;

    Node load(Node node, ParameterScope parameterScope, FlowEditSession flowEditSession,
              Map<String, String> connectionAttributes) throws LoomException;

    Pair<Node, Map<String, NodeProperty>> loadWithKeys(Node node, ParameterScope parameterScope,
                                                       FlowEditSession flowEditSession,
                                                       Map<String, String> connectionAttributes) throws LoomException;

    /**
     * Loads the node again from its source, picking up what changed there.
     */
    Node refresh(Node node, ParameterScope parameterScope, FlowEditSession flowEditSession,
                 Map<String, String> connectionAttributes) throws LoomException;
}
