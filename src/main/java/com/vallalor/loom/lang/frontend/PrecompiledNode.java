package com.vallalor.loom.lang.frontend;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.operations.ContainsNodes;
import com.vallalor.loom.lang.operations.NodeCompiler;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A document node linked to its compiler and to the precompiled nodes supplying its inputs.
 */
public class PrecompiledNode {
    final Node originalNode;
    final NodePath nodePath;
    final String hash;
    final Map<String, PrecompiledNodeAndNamespace> inputNodesAndNamespaces;
    final NodeCompiler<?> nodeCompiler;

    public PrecompiledNode(Node originalNode,
                           NodePath nodePath,
                           String hash,
                           Map<String, PrecompiledNodeAndNamespace> inputNodesAndNamespaces,
                           NodeCompiler<?> nodeCompiler) {
        this.originalNode = originalNode;
        this.nodePath = nodePath;
        this.hash = hash;
        this.inputNodesAndNamespaces = inputNodesAndNamespaces;
        this.nodeCompiler = nodeCompiler;
    }

    public String getId() {
        return originalNode.getId();
    }

    public Node getOriginalNode() {
        return originalNode;
    }

    public NodePath getNodePath() {
        return nodePath;
    }

    public String getHash() {
        return hash;
    }

    public NodeCompiler<?> getNodeCompiler() {
        return nodeCompiler;
    }

    /**
     * @return the input namespace names of the node mapped to the node and output namespace
     *     supplying each
     */
    public Map<String, PrecompiledNodeAndNamespace> getInputNodesAndNamespaces() {
        return inputNodesAndNamespaces;
    }

    /**
     * @return the input namespace names of the node mapped to the node supplying each
     */
    public Map<String, PrecompiledNode> getInputNodes() {
        return Collections.unmodifiableMap(Maps.transformValues(inputNodesAndNamespaces, input -> input.node));
    }

    /**
     * @return whether every input the compiler declares is supplied by a node
     */
    public boolean allInputsProvided() {
        return inputNodesAndNamespaces.keySet().containsAll(nodeCompiler.getInputNames());
    }

    /**
     * @return the declared inputs of the compiler that no node supplies
     */
    public Set<String> unresolvedInputNamespace() {
        Set<String> unresolved = new LinkedHashSet<>(nodeCompiler.getInputNames());
        unresolved.removeAll(inputNodesAndNamespaces.keySet());
        return unresolved;
    }

    /**
     * @return whether the node holds nodes of its own
     */
    public boolean canContainChildren() {
        return nodeCompiler instanceof ContainsNodes;
    }

    /**
     * @return the nodes inside this node by id; empty for a node that holds none
     */
    public Map<String, PrecompiledNode> getChildren() {
        if (!canContainChildren()) {
            return ImmutableMap.of();
        }
        return ((ContainsNodes) nodeCompiler).getPrecompiledNodes();
    }

    @Override
    public String toString() {
        return "PrecompiledNode(" + nodePath + ")";
    }
}
