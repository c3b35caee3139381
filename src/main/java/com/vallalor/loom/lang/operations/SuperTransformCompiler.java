/*
 * Collects a super node's actions in a fixed order (annotations before the action, the action node
 * itself, then annotations after it) and creates a compiler for each through a supplied factory.
 * The frontend compile chains them: each action's output types and node properties become the next
 * action's input, and changed columns are gathered across all of them. Every action's results are
 * kept in order as this step's internal results. Type refinement walks the actions from last to
 * first, while the backend compile passes each action's logical models to the next. The actions
 * and compilers lists stay index-aligned throughout.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.SuperNodeAnnotation;
import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperAggregate;
import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperJoin;
import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperTransform;
import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperUnion;
import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperUnpivot;
import com.vallalor.loom.doc.fileformat.v2018_3_3.SuperPivot;
import com.vallalor.loom.doc.fileformat.v2018_3_4.SuperUnpivotExtended;
import com.vallalor.loom.doc.fileformat.v2019_2_2.SuperExtensibilityNode;
import com.vallalor.loom.doc.fileformat.v2021_1_3.SuperPredictionNode;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.operationHelpers.AbstractNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerRegistry;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Compiles a step the editor wraps in a super node (a clean step, SuperTransform, and likewise
 * the join, union, aggregate, pivot and unpivot steps): the annotation nodes before its action node, the action
 * node and the annotation nodes after it, in that order, each reading what the one before gives.
 * Its internal results are those of its actions, in the same order; its inputs are those of its
 * first action, its outputs those of its last.
 */
public class SuperTransformCompiler implements NodeCompiler<List<FrontendResults<?>>> {
    /**
     * Index-aligned with compilers: the compiler at index i compiles the action at index i; every
     * loop takes its bound from this list.
     */
    private final List<Node> actions;
    /**
     * Built in the same order as actions; create returns null rather than leaving this list
     * shorter.
     */
    private final List<NodeCompiler<?>> compilers;

    SuperTransformCompiler(List<Node> actions, List<NodeCompiler<?>> compilers) {
        this.actions = actions;
        this.compilers = compilers;
    }

    /**
     * The default registration, which builds action compilers from the registry's static factories
     * only.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        // The lambda returns null for an action class with no static factory, and create then
        // returns null for the whole step.
        return register((action, fedExprCompiler, connectionMetadataProvider, displayProps, authentication) -> {
            // Looked up by the action's exact runtime class.
            NodeCompilerFactory factory = NodeCompilerRegistry.getStaticCompilerFactories().get(action.getClass());
            return factory == null ? null : factory.createNodeCompiler(
                    action, fedExprCompiler, connectionMetadataProvider, displayProps, authentication);
        });
    }

    /**
     * @param actionFactory creates the compilers of the steps' actions: the registry's static
     *     factories, or the service's full factory (with its own registrations, such as the
     *     multi-row calculation)
     */
    public static Map<Class, CreationFunction> register(NodeCompilerFactory actionFactory) {
        // One function, closing over actionFactory, serves every registered super node class.
        CreationFunction create = (node, fedExprCompiler, connectionMetadataProvider, displayProps, authentication) ->
                create(node, fedExprCompiler, connectionMetadataProvider, displayProps, authentication, actionFactory);
        // Registers nine super node classes. Guava's builder throws at build time if a class is
        // put twice.
        return ImmutableMap.<Class, CreationFunction>builder()
                .put(SuperTransform.class, create).put(SuperJoin.class, create).put(SuperUnion.class, create)
                .put(SuperAggregate.class, create).put(SuperUnpivot.class, create).put(SuperPivot.class, create)
                .put(SuperUnpivotExtended.class, create).put(SuperExtensibilityNode.class, create)
                .put(SuperPredictionNode.class, create).build();
    }

    /**
     * @return the step's compiler, or null when one of its actions has no compiler
     */
    public static SuperTransformCompiler create(Node node,
                                                ExpressionCompiler fedExprCompiler,
                                                ConnectionMetadataProvider connectionMetadataProvider,
                                                DisplayProps displayProps,
                                                Optional<Authentication> authentication,
                                                NodeCompilerFactory actionFactory) {
        // The cast holds only because every registered class is compiled as a SuperNode.
        SuperNode<?> superTransform = (SuperNode<?>) node;
        List<Node> actions = new ArrayList<>();
        // The order the actions are added here is the order in which they are compiled, refined in
        // reverse and backend-compiled.
        addAnnotationNodes(actions, superTransform.getBeforeActionAnnotations());
        // A super node without an action node still compiles its annotations; with no actions at
        // all, the lists stay empty.
        if (superTransform.getActionNode() != null) {
            actions.add(superTransform.getActionNode());
        }
        addAnnotationNodes(actions, superTransform.getAfterActionAnnotations());
        List<NodeCompiler<?>> compilers = new ArrayList<>();
        for (Node action : actions) {
            NodeCompiler<?> compiler = actionFactory.createNodeCompiler(
                    action, fedExprCompiler, connectionMetadataProvider, displayProps, authentication);
            // A single action without a compiler makes the whole step uncompilable; no partial
            // chain is returned.
            if (compiler == null) {
                return null;
            }
            compilers.add(compiler);
        }
        return new SuperTransformCompiler(actions, compilers);
    }

    /**
     * A null annotation list adds nothing.
     */
    private static void addAnnotationNodes(List<Node> actions, List<SuperNodeAnnotation> annotations) {
        if (annotations != null) {
            annotations.forEach(annotation -> actions.add(annotation.getAnnotationNode()));
        }
    }

    @Override
    public List<String> getInputNames() {
        // With no actions, the default names are used; otherwise the first action's inputs apply.
        // For example, with no annotations before it, a SuperJoin whose action is a SimpleJoin
        // reports Left and Right.
        return compilers.isEmpty() ? AbstractNodeCompiler.DEFAULT_NAME_LIST : compilers.get(0).getInputNames();
    }

    @Override
    public List<String> getOutputNames() {
        // With no actions, the default names are used; otherwise the last action's outputs apply.
        return compilers.isEmpty() ? AbstractNodeCompiler.DEFAULT_NAME_LIST
                : compilers.get(compilers.size() - 1).getOutputNames();
    }

    @Override
    public FrontendResults<List<FrontendResults<?>>> frontendCompile(FrontendCompileContext frontendCompileContext,
                                                                     FlowEditSession flowEditSession) throws LoomException {
        TypeNamespace namespace = frontendCompileContext.getInputNamespace();
        FlowNodeProperties nodeProperties = frontendCompileContext.getNodeProperties();
        // Collects the changed columns of all actions, possibly with repeats if two actions change
        // the same column.
        NodeChangeInfo nodeChangeInfo = new NodeChangeInfo();
        List<FrontendResults<?>> results = new ArrayList<>();
        for (int i = 0; i < actions.size(); i++) {
            // Each action gets a new context with the current namespace and properties, plus the
            // step's own doc path, error list, run-to specifiers and session.
            FrontendResults<?> result = compilers.get(i).frontendCompile(new FrontendCompileContext(namespace,
                    actions.get(i), nodeProperties, frontendCompileContext.getDocPath(),
                    frontendCompileContext.getErrors(), frontendCompileContext.getRunToSpecifiers(), flowEditSession),
                    flowEditSession);
            // a step such as the union records no changed columns
            if (result.nodeChangeInfo != null) {
                result.nodeChangeInfo.getChangedColumn().forEach(nodeChangeInfo::addChangedColumn);
            }
            results.add(result);
            namespace = result.outputTypes;
            // The next action reads this action's output types and node properties, which is what
            // chains the actions.
            nodeProperties = result.nodeProperties;
        }
        // With no actions, the output is the input namespace and the node properties pass through
        // unchanged; the recorded input is always the step's original input.
        return new FrontendResults<>(namespace, results, frontendCompileContext.getInputNamespace(), nodeChangeInfo,
                nodeProperties);
    }

    /**
     * Refines the actions' types, the last action first, so a refinement reaches the step's input.
     */
    @Override
    public boolean refineTypes(FrontendResults<List<FrontendResults<?>>> frontendResults,
                               List<NodePropertyError> errors) throws LoomException {
        // The compound assignment always calls refine, so every action is refined even after an
        // earlier one reports a change.
        boolean changed = false;
        for (int i = actions.size() - 1; i >= 0; i--) {
            // The results at index i are those that the compiler at index i produced during the
            // frontend compile.
            changed |= refine(compilers.get(i), frontendResults.nodeInfo.get(i), errors);
        }
        return changed;
    }

    @Override
    public LogicalModelNamespace backendCompile(LogicalModelNamespace logicalModelNamespace,
                                                FrontendResults<List<FrontendResults<?>>> frontendResults,
                                                FlowEditSession flowEditSession) throws LoomException {
        // With no actions, the input models are returned unchanged.
        LogicalModelNamespace models = logicalModelNamespace;
        for (int i = 0; i < actions.size(); i++) {
            // Each action compiles the models the action before it produced.
            models = backendCompile(compilers.get(i), models, frontendResults.nodeInfo.get(i), flowEditSession);
        }
        return models;
    }

    /**
     * The unchecked cast holds because each results entry came from the compiler at the same
     * index; T captures that compiler's type, which the wildcard list cannot express.
     */
    @SuppressWarnings("unchecked")
    private static <T> boolean refine(NodeCompiler<T> compiler, FrontendResults<?> results,
                                      List<NodePropertyError> errors) throws LoomException {
        return compiler.refineTypes((FrontendResults<T>) results, errors);
    }

    @SuppressWarnings("unchecked")
    private static <T> LogicalModelNamespace backendCompile(NodeCompiler<T> compiler, LogicalModelNamespace models,
                                                            FrontendResults<?> results,
                                                            FlowEditSession flowEditSession) throws LoomException {
        // Same cast as in refine, resting on the same index alignment.
        return compiler.backendCompile(models, (FrontendResults<T>) results, flowEditSession);
    }
}
