package com.vallalor.loom.lang.frontend;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.LoomContainer;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.FlowIterator;
import com.vallalor.loom.lang.GlobalContext;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.operations.NodeCompiler;
import com.vallalor.loom.runtime.Authentication;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Runs the frontend compile of a document: precompiles its nodes, builds the type
 * environments of every node, refines the types, and checks the refresh options of the
 * outputs.
 */
public class FrontendCompiler {
    private final PrecompilerStage precompilerStage;

    public FrontendCompiler(PrecompilerStage precompilerStage) {
        this.precompilerStage = precompilerStage;
    }

    public FrontendContext compile(LoomContainer loomContainer,
                                   ParameterScope parameterScope,
                                   Path docPath,
                                   List<RunToSpecifier> runToSpecifiers,
                                   Optional<Authentication> authentication,
                                   FlowEditSession flowEditSession,
                                   GlobalContext globalContext) throws LoomException {
        FrontendContext frontendContext =
            precompilerStage.preCompileLoomDoc(loomContainer, runToSpecifiers, authentication, globalContext);

        TypeEnvironmentStage.buildTypeEnvironments(frontendContext, parameterScope, docPath, flowEditSession);

        refineTypes(frontendContext);

        OutputRefreshUtils.addRefreshOptionsErrorsToContext(
            frontendContext, parameterScope, allPrecompiledNodes(frontendContext.getPreCompiledNodeMap()));

        frontendContext.compilationStage = FrontendCompilationStage.done;
        return frontendContext;
    }

    /**
     * Lets every node refine its input types from what it requires of them, the nodes after
     * others first, so a refinement can travel up the flow in one pass. Refining changes the
     * type environments in place; passes repeat while a node reports a change, at most once per
     * node.
     */
    private static void refineTypes(FrontendContext frontendContext) throws LoomException {
        Map<String, PrecompiledNode> nodeMap = frontendContext.preCompiledNodeMap;
        // the walk starts at the nodes with no inputs on this level; nodes of an enclosing level are not refined here
        List<PrecompiledNode> startNodes = nodeMap.values().stream().filter(node -> node.getInputNodes().values()
            .stream().noneMatch(input -> nodeMap.get(input.getId()) == input)).collect(Collectors.toList());
        List<PrecompiledNode> downstreamFirst = new ArrayList<>();
        FlowIterator.iteratePartialOrdering(startNodes, nodeMap, downstreamFirst::add, null);
        Collections.reverse(downstreamFirst);

        boolean changed = true;
        for (int pass = 0; changed && pass < downstreamFirst.size(); pass++) {
            changed = false;
            for (PrecompiledNode precompiledNode : downstreamFirst) {
                FrontendResults<?> results = frontendContext.frontendResultsMap.get(precompiledNode.getId());
                // a node whose frontend compile failed has no results to refine
                if (results == null || results.nodeInfo == null) {
                    continue;
                }
                List<NodePropertyError> errors = new ArrayList<>();
                changed |= refineNode(precompiledNode.nodeCompiler, results, errors);
                if (!errors.isEmpty()) {
                    frontendContext.nodeErrors.putAll(precompiledNode.getNodePath(), errors);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> boolean refineNode(NodeCompiler<T> nodeCompiler, FrontendResults<?> results,
                                          List<NodePropertyError> errors) throws LoomException {
        return nodeCompiler.refineTypes((FrontendResults<T>) results, errors);
    }

    /**
     * @return the nodes of the map and of every container in it, by id
     */
    private static Map<String, PrecompiledNode> allPrecompiledNodes(Map<String, PrecompiledNode> nodeMap) {
        Map<String, PrecompiledNode> allNodes = new HashMap<>(nodeMap);
        for (PrecompiledNode node : nodeMap.values()) {
            if (node.canContainChildren()) {
                allNodes.putAll(allPrecompiledNodes(node.getChildren()));
            }
        }
        return allNodes;
    }
}
