package com.vallalor.loom.lang.frontend;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.vallalor.loom.common.fileformat.Endpoint;
import com.vallalor.loom.common.fileformat.InputEndpoint;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomContainer;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeEdge;
import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.exceptions.frontend.CycleDetected;
import com.vallalor.loom.exceptions.frontend.InvalidOutputNamespace;
import com.vallalor.loom.exceptions.frontend.NodeDoesNotExist;
import com.vallalor.loom.exceptions.frontend.TooManyEdgesToInput;
import com.vallalor.loom.exceptions.frontend.UnknownOperationType;
import com.vallalor.loom.lang.GlobalContext;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.exceptions.LangFatalUserException;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.runto.RunToInputNode;
import com.vallalor.loom.lang.api.runto.RunToNode;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.api.runto.RunToSuperNode;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.lang.operations.ContainsNodes;
import com.vallalor.loom.lang.operations.NodeCompiler;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.utils.IdentityArrayList;
import com.vallalor.loom.utils.NodeFinder;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

/**
 * This class acts as an intermediate step between the Document representation that the UI provides and the resulting code that
 * will be run in the backend.  Each document node is turned into a precompiled node that is linked to the precompiled nodes
 * supplying its inputs.
 */
public class PrecompilerStage {
    private final ExpressionCompiler expressionCompiler;
    private final NodeCompilerFactory compilerFactory;
    private final NodeHashProvider nodeHashProvider;
    private final DisplayProps displayProps;


    public static final String UNRESOLVED_NODE_ID = "UNRESOLVED\u0001";

    public PrecompilerStage(ExpressionCompiler expressionCompiler,
                            DisplayProps displayProps,
                            NodeCompilerFactory compilerFactory) {
        this.expressionCompiler = expressionCompiler;
        this.compilerFactory = compilerFactory;
        this.nodeHashProvider = new JsonHashProvider();
        this.displayProps = displayProps;
    }

    public FrontendContext preCompileLoomDoc(LoomContainer loomDoc,
                                             List<RunToSpecifier> runToSpecifiers,
                                             Optional<Authentication> authentication,
                                             GlobalContext globalContext) throws LangUserException {
        return preCompileLoomDoc(NodePath.ROOT,
                                 loomDoc,
                                 new FlowNodeProperties(loomDoc.getNodeProperties()),
                                 null,
                                 Lists.newArrayList(),
                                 Lists.newArrayList(),
                                 ArrayListMultimap.create(),
                                 runToSpecifiers,
                                 authentication,
                                 globalContext);
    }

    final FrontendContext preCompileLoomDoc(NodePath nodePath,
                                            LoomContainer loomDoc,
                                            FlowNodeProperties nodePropertiesPerNode,
                                            ContainerNameFixup containerNameFixup,
                                            List<LangUserException> errors,
                                            List<LangUserException> warnings,
                                            ListMultimap<NodePath, LangUserException> nodeErrors,
                                            List<RunToSpecifier> runToSpecifiers,
                                            Optional<Authentication> authentication,
                                            GlobalContext globalContext) throws LangUserException {
        // step one:  iterate through the nodes, record which node writes into which input.
        // this also notices cases where multiple nodes are writing into the same input (theres only one allowed)
        List<PrecompiledNode> nodesContainingNodes = new ArrayList<>();
        Map<InputEndpoint, OutputEndpoint> inputOutputMap = createInputOuputMap(loomDoc.getNodes(), errors, containerNameFixup);
        Map<String, PrecompiledNode> precompiledNodeMap;

        // nodes already precompiled by an enclosing container are carried over
        if(containerNameFixup != null) {
            precompiledNodeMap = Maps.newHashMap(containerNameFixup.getPrecompiledNodeAdditions());
        }
        else {
            precompiledNodeMap = Maps.newHashMapWithExpectedSize(loomDoc.getNodes().size());
        }

        FrontendContext context = new FrontendContext(nodePath,
                                                       inputOutputMap,
                                                       precompiledNodeMap,
                                                       errors,
                                                       warnings,
                                                       nodeErrors,
                                                       runToSpecifiers,
                                                       authentication,
                                                       globalContext);
        context.addNodeProperties(nodePropertiesPerNode);

        // push a scope for parameter injection
        nodeHashProvider.pushParameterScope(loomDoc.getParameters());

        // step two:  precompile every node, pulling in the nodes that supply its inputs first.
        IdentityArrayList<Node> inFlightNodes = new IdentityArrayList<>();

        for (Node node : loomDoc.getNodes().values()) {
            PrecompiledNode precompiledNode = preCompileNode(loomDoc, node, context, inFlightNodes, runToSpecifiers);
            if(precompiledNode.getNodeCompiler() instanceof ContainsNodes) {
                nodesContainingNodes.add(precompiledNode);
            }
        }
        context.compilationStage = FrontendCompilationStage.preCompiled;
        // now let each node that contains nodes precompile its own contents
        for(PrecompiledNode precompiledNode : nodesContainingNodes) {
            Node node = precompiledNode.originalNode;
            ContainsNodes containsNodes = (ContainsNodes)precompiledNode.nodeCompiler;

            containsNodes.preCompile(node, this, context, runToSpecifiers);
        }

        // resolve the run-to targets into node paths, only at the root.

        if (runToSpecifiers != null && nodePath.equals(NodePath.ROOT)) {
            context.nodesToRunTo = runToSpecifiers.stream().map(s -> resolveRunToSpecifier(s, context)).filter(p -> p != null).collect(Collectors.toSet());
        }

        // and now pop the parameter scope
        nodeHashProvider.popParameterScope();

        return context;
    }


    /**
     1.) create a lookup for downstream nodes to their upstream.
     2.) report an error when more than one node writes into the same input.
     3.) map from the downstream nodes to their upstream nodes.  if the nodes do not exist render a sensible error.
     */
    private Map<InputEndpoint, OutputEndpoint> createInputOuputMap(
            Map<String, Node> nodes,
            List<LangUserException> errors,
            ContainerNameFixup containerNameFixup)
    {
        Map<InputEndpoint, OutputEndpoint> inputOutputMap;
        if(containerNameFixup != null) {
            inputOutputMap = Maps.newHashMap(containerNameFixup.getInputOutputBridge());
        }
        else {
            inputOutputMap = new HashMap<>();
        }

        Set<String> nodesSeen = new HashSet<>();
        Map<String, Endpoint> nodesRequested = new HashMap<>();

        for(Node node : nodes.values()){
            nodesSeen.add(node.getId());
            for(NodeEdge edge : node.getNextNodes()){
                InputEndpoint input = InputEndpoint.of(edge.nextNodeId, edge.nextNamespace);
                OutputEndpoint output = OutputEndpoint.of(node.getId(), edge.namespace);

                nodesRequested.put(edge.nextNodeId, output);

                OutputEndpoint existingPair = inputOutputMap.put(input, output);

                if (existingPair != null) {
                    errors.add(new TooManyEdgesToInput(
                            new ServerStatusInfo(new TableauErrorCode(-34899471), TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                            existingPair, output, input
                    ));
                }

            }
        }

        Set<String> unseenNodes = Sets.difference(nodesRequested.keySet(), nodesSeen);

        for(String unseenNode : unseenNodes) {
            errors.add(new NodeDoesNotExist(new ServerStatusInfo(new TableauErrorCode(-1576002456),
                                                                 TableauErrorSource.Content,
                                                                 TableauStatusCode.NOT_FOUND),
                                                                 nodesRequested.get(unseenNode),
                                                                 unseenNode));
        }

        return inputOutputMap;
    }

    private ImmutableMap<String, PrecompiledNodeAndNamespace> buildInputNodemap(LoomContainer loomDoc,
                                                                     Node node,
                                                                     FrontendContext context,
                                                                     NodeCompiler<?> nodeCompiler,
                                                                     IdentityArrayList<Node> nodesInFlight,
                                                                     List<RunToSpecifier> runToSpecifiers)
        throws LangFatalUserException
    {
        Map<String, PrecompiledNodeAndNamespace> inputNodesAndNamespaces =
                Maps.newHashMapWithExpectedSize(nodeCompiler.getInputNames().size());

        for (String input : nodeCompiler.getInputNames()) {
            InputEndpoint expectedInput = InputEndpoint.of(node.getId(), input);

            OutputEndpoint outputEndpoint = context.inputToOutputMap.get(expectedInput);
            if(outputEndpoint == null || outputEndpoint.nodeId.compareTo(UNRESOLVED_NODE_ID) == 0){
                // unresolved input;  this operation should return an error if called
                OutputEndpoint unresolvedOutput = OutputEndpoint.of(UNRESOLVED_NODE_ID, UUID.randomUUID().toString());

                // cache the fake endpoint then move on
                context.inputToOutputMap.put(expectedInput, unresolvedOutput);
                context.unresolvedInputs.put(unresolvedOutput, expectedInput);
                continue;
            }

            // find the node that we are going to
            PrecompiledNode inputSupplierNode = context.preCompiledNodeMap.get(outputEndpoint.nodeId);
            if (inputSupplierNode == null) {
                Node inputSupplier = loomDoc.getNodes().get(outputEndpoint.nodeId);
                assert(inputSupplier != null);

                inputSupplierNode = preCompileNode(loomDoc, inputSupplier, context, nodesInFlight, runToSpecifiers);
                context.preCompiledNodeMap.put(outputEndpoint.nodeId, inputSupplierNode);
            }

            // check that the supplier actually exposes the requested output
            if (!inputSupplierNode.nodeCompiler.getOutputNames().contains(outputEndpoint.namespace)){
                InvalidOutputNamespace error = new InvalidOutputNamespace(
                        new ServerStatusInfo(new TableauErrorCode(-1349051768), TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                        outputEndpoint,
                        expectedInput
                );
                context.addNodeError(inputSupplierNode.nodePath, error);

                // create this as a fake input.
                OutputEndpoint unresolvedOutput = OutputEndpoint.of(UNRESOLVED_NODE_ID, UUID.randomUUID().toString());
                context.unresolvedInputs.put(unresolvedOutput, expectedInput);
            }
            else {
                PrecompiledNodeAndNamespace inputSupplierNodeAndNamespace = PrecompiledNodeAndNamespace.from(
                        inputSupplierNode,
                        outputEndpoint.namespace
                );
                inputNodesAndNamespaces.put(input, inputSupplierNodeAndNamespace);
            }
        }

        return ImmutableMap.copyOf(inputNodesAndNamespaces);
    }

    @Nonnull
    private PrecompiledNode preCompileNode(LoomContainer loomDoc,
                                            Node node,
                                            FrontendContext context,
                                            IdentityArrayList<Node> nodesInFlight,
                                            List<RunToSpecifier> runToSpecifiers)
            throws LangFatalUserException
    {
        PrecompiledNode precompiledNode = context.preCompiledNodeMap.get(node.getId());
        if(precompiledNode != null){
            return precompiledNode;
        }

        if (nodesInFlight.contains(node)) {
            throw new CycleDetected(
                    new ServerStatusInfo(new TableauErrorCode(-625149923), TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                    node, nodesInFlight
            );
        }

        nodesInFlight.add(node);

        try {
            NodeCompiler<?> nodeCompiler = getNodeCompiler(node, context);
            if (nodeCompiler == null) {
                throw new UnknownOperationType(
                        new ServerStatusInfo(new TableauErrorCode(1054883802), TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                        node
                );
            }

            Map<String, PrecompiledNodeAndNamespace> inputNodesAndNamespaces =
                    buildInputNodemap(loomDoc, node, context, nodeCompiler, nodesInFlight, runToSpecifiers);

            String hash = nodeHashProvider.hashNode(node, inputNodesAndNamespaces, loomDoc.getConnections(),
                    nodeCompiler, runToSpecifiers);
            NodePath nodePath = context.path.makeChild(node.getId());

            precompiledNode = new PrecompiledNode(node, nodePath, hash, inputNodesAndNamespaces, nodeCompiler);
            context.preCompiledNodeMap.put(node.getId(), precompiledNode);

            if (node.getNextNodes().isEmpty()) {
                context.endNodes.add(node.getId());
            }
        }
        finally
        {
            nodesInFlight.remove(nodesInFlight.size()-1);
        }

        return precompiledNode;
    }

    public PrecompiledNode createPrecompiledNode(Node node,
                                                 FrontendContext context,
                                                 NodeCompiler nodeCompiler,
                                                 Map<String, PrecompiledNodeAndNamespace> inputNodes,
                                                 Map<String, DataConnection> documentConnections,
                                                 List<RunToSpecifier> runToSpecifiers){
        String hash = nodeHashProvider.hashNode(node, inputNodes, documentConnections, nodeCompiler, runToSpecifiers);
        NodePath nodePath = context.path.makeChild(node.getId());

        PrecompiledNode precompiledNode = new PrecompiledNode(node, nodePath, hash, inputNodes, nodeCompiler);

        return precompiledNode;
    }

    public NodeCompiler<?> getNodeCompiler(Node node, FrontendContext frontendContext){
        return compilerFactory.createNodeCompiler(
                node,
                expressionCompiler,
                frontendContext.getConnectionMetadataProvider(),
                displayProps,
                frontendContext.getAuthentication());
    }

    public static NodePath resolveRunToSpecifier(RunToSpecifier runToSpecifier, FrontendContext context) {
        if (runToSpecifier instanceof RunToNode) {
            RunToNode runToNode = (RunToNode) runToSpecifier;
            return NodePath.from(runToNode.getNodeId());
        }
        else if (runToSpecifier instanceof RunToInputNode) {
            RunToInputNode runToInputNode = (RunToInputNode) runToSpecifier;
            return runToInputNode.getInputNodePath();
        }
        else if (runToSpecifier instanceof RunToSuperNode) {
            RunToSuperNode runToSuperNode = (RunToSuperNode) runToSpecifier;

            PrecompiledNode precompiledSuperNode = runToSuperNode.getSuperNodePath() == null ? null : NodeFinder.findNode(runToSuperNode.getSuperNodePath(), context.getPreCompiledNodeMap());
            if (precompiledSuperNode != null) {
                SuperNode<?> originalSuperNode = (SuperNode<?>) precompiledSuperNode.getOriginalNode();

                switch (runToSuperNode.getRunMode()) {
                    case actionOnly:
                    case toAction:
                        if (originalSuperNode.getActionNode() != null) {
                            return runToSuperNode.getSuperNodePath().makeChild(originalSuperNode.getActionNode().getId());
                        }
                        return runToSuperNode.getSuperNodePath();
                    case toBeforeAnnotation:
                        if (originalSuperNode.getActionNode() != null) {
                            return runToSuperNode.getSuperNodePath().makeChild(originalSuperNode.getActionNode().getId());
                        }
                        return NodePath.from(runToSuperNode.getRunToNodePath());
                    case toAfterAnnotation:
                        return NodePath.from(runToSuperNode.getRunToNodePath());
                }
            }
        }

        return null;
    }
}
