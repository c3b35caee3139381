package com.vallalor.loom.lang.frontend;

import com.google.common.collect.ListMultimap;
import com.vallalor.loom.common.fileformat.InputEndpoint;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.GlobalContext;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.exceptions.LangFatalUserException;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.utils.NodeFinder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * The state of the frontend compile of one level of a flow (the document, or the inside of a
 * container): the precompiled nodes, the edges between them, the per-node results and the
 * errors found so far. Node errors are shared by all levels of one compile.
 */
public class FrontendContext {
    final NodePath path;
    final Map<InputEndpoint, OutputEndpoint> inputToOutputMap;
    final Map<String, PrecompiledNode> preCompiledNodeMap;
    final List<LangUserException> errors;
    final List<LangUserException> warnings;
    final ListMultimap<NodePath, LangUserException> nodeErrors;
    final List<RunToSpecifier> runToSpecifiers;
    final Optional<Authentication> authentication;
    final GlobalContext globalContext;

    /** fake output endpoints standing for inputs no node supplies, mapped to those inputs */
    final Map<OutputEndpoint, InputEndpoint> unresolvedInputs = new HashMap<>();
    final Map<String, FrontendResults<?>> frontendResultsMap = new HashMap<>();
    final Set<String> endNodes = new HashSet<>();
    final FlowNodeProperties nodePropertiesPerNode = new FlowNodeProperties();
    Set<NodePath> nodesToRunTo = new HashSet<>();
    FrontendCompilationStage compilationStage = FrontendCompilationStage.created;

    public FrontendContext(NodePath path,
                           Map<InputEndpoint, OutputEndpoint> inputToOutputMap,
                           Map<String, PrecompiledNode> preCompiledNodeMap,
                           List<LangUserException> errors,
                           List<LangUserException> warnings,
                           ListMultimap<NodePath, LangUserException> nodeErrors,
                           List<RunToSpecifier> runToSpecifiers,
                           Optional<Authentication> authentication,
                           GlobalContext globalContext) {
        this.path = path;
        this.inputToOutputMap = inputToOutputMap;
        this.preCompiledNodeMap = preCompiledNodeMap;
        this.errors = errors;
        this.warnings = warnings;
        this.nodeErrors = nodeErrors;
        this.runToSpecifiers = runToSpecifiers;
        this.authentication = authentication;
        this.globalContext = globalContext;
    }

    public void addNodeProperties(FlowNodeProperties nodeProperties) {
        nodePropertiesPerNode.add(nodeProperties);
    }

    public FlowNodeProperties getNodePropertiesPerNode() {
        return nodePropertiesPerNode;
    }

    public void addNodeError(NodePath nodePath, LangUserException error) {
        nodeErrors.put(nodePath, error);
    }

    /**
     * @return the errors recorded for the node at the path
     */
    public List<LangUserException> nodeErrors(NodePath nodePath) {
        return nodeErrors.get(nodePath);
    }

    /**
     * @return the errors of the flow that belong to no node
     */
    public List<LangUserException> getErrors() {
        return errors;
    }

    /**
     * @return the errors of all nodes, inner nodes of containers included
     */
    public ListMultimap<NodePath, LangUserException> getAllNodeErrors() {
        return nodeErrors;
    }

    /**
     * Drops the warnings that only matter when debugging from the flow and node errors.
     */
    public void removeDebugWarningsFromErrors() {
        errors.removeAll(warnings);
        nodeErrors.values().removeAll(warnings);
    }

    /**
     * @return the paths of the nodes with an error that compiling cannot get past
     */
    public Set<NodePath> getNodesWithUnrecoverableErrors() {
        Set<NodePath> nodePaths = new HashSet<>();
        for (Map.Entry<NodePath, LangUserException> entry : nodeErrors.entries()) {
            if (entry.getValue() instanceof LangFatalUserException) {
                nodePaths.add(entry.getKey());
            }
        }
        return nodePaths;
    }

    public Map<String, PrecompiledNode> getPreCompiledNodeMap() {
        return preCompiledNodeMap;
    }

    public Map<String, FrontendResults<?>> getFrontendResultsMap() {
        return frontendResultsMap;
    }

    /**
     * @return the ids of the nodes with no node after them
     */
    public Set<String> getEndNodes() {
        return endNodes;
    }

    public Set<NodePath> getNodesToRunTo() {
        return nodesToRunTo;
    }

    public FrontendCompilationStage getCompilationStage() {
        return compilationStage;
    }

    public Optional<Authentication> getAuthentication() {
        return authentication;
    }

    public ConnectionMetadataProvider getConnectionMetadataProvider() {
        return globalContext.getConnectionMetadataProvider();
    }

    public FrontendResults<?> lookupResultsForNodeId(String nodeId) {
        return frontendResultsMap.get(nodeId);
    }

    /**
     * @return the results of the node at the path, looked up through the containers on it;
     *     null if there is no such node
     */
    public FrontendResults<?> lookupResultsForNode(NodePath nodePath) {
        return NodeFinder.findFrontendResults(nodePath, frontendResultsMap);
    }

    /**
     * @return the node at the path, looked up through the containers on it; null if there is
     *     no such node
     */
    public PrecompiledNode lookupPrecompiledNode(NodePath nodePath) {
        return NodeFinder.findNode(nodePath, preCompiledNodeMap);
    }

    /**
     * @return the results map of the level that holds the node at the path; null if a container
     *     on the path has no results
     */
    public Map<String, FrontendResults<?>> lookupFrontendResultsMapFromNodePath(NodePath nodePath) {
        FrontendContext context = this;
        for (int i = 0; i + 1 < nodePath.pathSize(); i++) {
            context = context.getChildContext(nodePath.pathPart(i));
            if (context == null) {
                return null;
            }
        }
        return context.frontendResultsMap;
    }

    /**
     * @return the context of the inside of the container with the id; null if the node is no
     *     compiled container
     */
    public FrontendContext getChildContext(String nodeId) {
        FrontendResults<?> results = frontendResultsMap.get(nodeId);
        if (results instanceof ContainerFrontendResults) {
            return ((ContainerFrontendResults<?>) results).frontendContext;
        }
        return null;
    }

    /**
     * @return the context of the inside of the container with the id as compiled for the current
     *     selection; null if there is none
     */
    public FrontendContext getSelectionDependentChildContext(String nodeId) {
        FrontendResults<?> results = frontendResultsMap.get(nodeId);
        if (results instanceof ContainerFrontendResults) {
            return ((ContainerFrontendResults<?>) results).selectionDependentFrontendContext;
        }
        return null;
    }
}
