package com.vallalor.loom.lang.frontend;

import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.interactionOps.InteractionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionSort;
import com.vallalor.loom.lang.operations.NodeCompiler;

import java.util.List;
import java.util.Map;

/**
 * Hashes precompiled nodes. A node's hash covers the node, its inputs' hashes, the parameter
 * scope and the enclosing containers, which are pushed and popped around the nodes they hold.
 */
public interface NodeHashProvider {
    void pushParameterScope(ParameterScope parameterScope);

    void popParameterScope();

    void pushContainerScope(List<String> inputNames, Map<String, PrecompiledNodeAndNamespace> inputNodesAndNamespaces);

    void popContainerScope();

    String hashNode(Node node, Map<String, PrecompiledNodeAndNamespace> inputNodesAndNamespaces,
                    Map<String, DataConnection> connections, NodeCompiler compiler,
                    List<RunToSpecifier> runToSpecifiers);

    String hashInteractiveOps(String originalHash, InteractionFilter filter, List<InteractionSort> sort);
}
