/*
 * Every loader method here ends in the subclass's fillOutDefaults: loadWithKeys returns its pair
 * as is, load keeps only the node, and refresh repeats load.
 */
package com.vallalor.loom.nodeLoaders;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Base of the loaders: loading a node is filling out its defaults; a refresh loads it again.
 */
public abstract class DefaultLoader implements Loader {

    @Override
    public Node load(Node node, ParameterScope parameterScope, FlowEditSession flowEditSession,
                     Map<String, String> connectionAttributes) throws LoomException {
        // getLeft is the filled-out node; the keys found at the source, on the right, are dropped
        // for callers that want only the node.
        return fillOutDefaults(node, parameterScope, flowEditSession, connectionAttributes).getLeft();
    }

    @Override
    public Pair<Node, Map<String, NodeProperty>> loadWithKeys(Node node, ParameterScope parameterScope,
                                                              FlowEditSession flowEditSession,
                                                              Map<String, String> connectionAttributes) throws LoomException {
        return fillOutDefaults(node, parameterScope, flowEditSession, connectionAttributes);
    }

    @Override
    public Node refresh(Node node, ParameterScope parameterScope, FlowEditSession flowEditSession,
                        Map<String, String> connectionAttributes) throws LoomException {
        // Refresh goes through load, so a subclass that overrides load changes refresh too, and it
        // reads the source again only as far as fillOutDefaults does: LoadRelationalDefaultLoader,
        // for one, returns a node that already has fields as it is.
        return load(node, parameterScope, flowEditSession, connectionAttributes);
    }
}
