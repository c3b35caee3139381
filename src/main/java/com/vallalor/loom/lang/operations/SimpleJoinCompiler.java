/*
 * Joins two inputs, named Left and Right, into one output. The frontend compile validates the
 * inputs and builds one output type environment from the input namespace. It then reads the join
 * type and compiles the join conditions against a type provider for each side, and merges both
 * sides' fields into the output, using the renames the right-side provider collected. The node id,
 * join type, conditions and renames are stored for the backend, which passes them, with the input
 * logical models and the default output types, to the joined-entity helper. Type refinement looks
 * only at the types used in the join conditions.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v1.SimpleJoin;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.JoinType;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.operationHelpers.AbstractNodeCompiler;
import com.vallalor.loom.lang.operationHelpers.CompiledJoinCondition;
import com.vallalor.loom.lang.operationHelpers.JoinAccessors;
import com.vallalor.loom.lang.operationHelpers.JoinConditionsBackendCompilerHelpers;
import com.vallalor.loom.lang.operationHelpers.JoinConditionsFrontendCompilerHelpers;
import com.vallalor.loom.lang.operationHelpers.JoinOperationTypeProvider;
import com.vallalor.loom.lang.operationHelpers.JoinTypeEnvironmentHelpers;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Compiles the join step (SimpleJoin) of its "Left" and "Right" inputs: the join type and the
 * conditions compiled against each side, the output fields of both sides (a right field whose
 * name the left holds renamed), and the joined entity built from them.
 */
public class SimpleJoinCompiler extends AbstractNodeCompiler<SimpleJoinCompiler.InternalStructure> {
    /**
     * Input namespace names in left-then-right order, as getInputNames reports them.
     */
    static final ImmutableList<String> INPUT_NAMES = ImmutableList.of("Left", "Right");

    /**
     * Compiles every join condition's expressions.
     */
    private final ExpressionCompiler fedExprCompiler;

    /** The join's node, type, compiled conditions and the renames of the right side's fields. */
    static class InternalStructure {
        final String nodeId;
        final JoinType joinType;
        final ImmutableList<CompiledJoinCondition> conditions;
        /**
         * Maps right-side field names to the names they take in the output; it is a Guava
         * immutable copy, so later changes to the provider's map cannot reach it.
         */
        final ImmutableMap<String, String> renames;

        InternalStructure(String nodeId, JoinType joinType, ImmutableList<CompiledJoinCondition> conditions,
                          ImmutableMap<String, String> renames) {
            this.nodeId = nodeId;
            this.joinType = joinType;
            this.conditions = conditions;
            this.renames = renames;
        }
    }

    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(SimpleJoin.class, SimpleJoinCompiler::create);
    }

    /**
     * Only fedExprCompiler is used; the other arguments are ignored.
     */
    public static SimpleJoinCompiler create(Node node,
                                            ExpressionCompiler fedExprCompiler,
                                            ConnectionMetadataProvider connectionMetadataProvider,
                                            DisplayProps displayProps,
                                            Optional<Authentication> authentication) {
        return new SimpleJoinCompiler(fedExprCompiler);
    }

    public SimpleJoinCompiler(ExpressionCompiler fedExprCompiler) {
        // Two named inputs and the base class's default output names.
        super(true, INPUT_NAMES, DEFAULT_NAME_LIST);
        this.fedExprCompiler = fedExprCompiler;
    }

    @Override
    public FrontendResults<InternalStructure> frontendCompile(FrontendCompileContext frontendCompileContext,
                                                              FlowEditSession flowEditSession) throws LoomException {
        // The cast holds because only SimpleJoin is registered to this compiler.
        SimpleJoin join = (SimpleJoin) frontendCompileContext.getNode();
        String nodeId = join.getId();
        TypeNamespace inputNamespace = frontendCompileContext.getInputNamespace();
        List<NodePropertyError> errors = frontendCompileContext.getErrors();
        // Problems found here go into the context's shared error list, the same list the throw
        // below takes its first error from.
        JoinTypeEnvironmentHelpers.validateInputs(join, inputNamespace, errors, Collections.emptySet());

        // Both side providers are built over this one environment, and mergeOutputEnv later fills
        // it, so condition compilation and the output fields share it.
        TypeEnvironment outputTypeEnv = JoinTypeEnvironmentHelpers.createJoinOutputTypeEnvironment(inputNamespace);
        EnvironmentTypeProvider leftProvider =
                JoinTypeEnvironmentHelpers.getLeftInputTypeProvider(nodeId, inputNamespace, outputTypeEnv);
        // Unlike the left provider, this one exposes a rename map, which is read once the
        // conditions are compiled.
        JoinOperationTypeProvider rightProvider =
                JoinTypeEnvironmentHelpers.getRightInputTypeProvider(nodeId, inputNamespace, outputTypeEnv);
        // Each accessor returns empty when its value can't be used, and the check below then
        // throws the first error in the list.
        Optional<JoinType> joinType = JoinAccessors.getJoinType(join, inputNamespace.parameterScope, errors);
        Optional<ImmutableList<CompiledJoinCondition>> conditions = JoinConditionsFrontendCompilerHelpers.processConditions(
                JoinAccessors.getJoinConditions(join, errors), inputNamespace.parameterScope, nodeId,
                leftProvider, rightProvider, fedExprCompiler, errors);
        // without its type or conditions the join cannot be built: the step fails with the first error
        if (!joinType.isPresent() || !conditions.isPresent()) {
            // The first error in the list may come from input validation rather than from the join
            // type or the conditions.
            throw errors.get(0);
        }
        // Read only after the conditions have been compiled through the right provider.
        Map<String, String> renames = rightProvider.getRenameMap();
        // Fills the output environment with both sides' fields, applying the renames to right-side
        // fields.
        JoinTypeEnvironmentHelpers.mergeOutputEnv(nodeId, inputNamespace, outputTypeEnv, renames);

        // The output keeps the input's parameter scope; an empty NodeChangeInfo means the join
        // reports no changed columns, and the node properties pass through unchanged.
        return new FrontendResults<>(new TypeNamespace(inputNamespace.parameterScope, outputTypeEnv),
                new InternalStructure(nodeId, joinType.get(), conditions.get(), ImmutableMap.copyOf(renames)),
                inputNamespace, new NodeChangeInfo(), frontendCompileContext.getNodeProperties());
    }

    @Override
    public boolean refineTypes(FrontendResults<InternalStructure> frontendResults,
                               List<NodePropertyError> errors) throws LoomException {
        // Returns whether any type used in a condition changed; true asks for the frontend compile
        // to be rerun.
        return JoinTypeEnvironmentHelpers.refineTypesUsedInJoinConditions(frontendResults.nodeInfo.conditions);
    }

    @Override
    public LogicalModelNamespace backendCompile(LogicalModelNamespace logicalModelNamespace,
                                                FrontendResults<InternalStructure> frontendResults,
                                                FlowEditSession flowEditSession) throws LoomException {
        InternalStructure join = frontendResults.nodeInfo;
        // The result is a namespace holding one logical model: the joined entity, whose fields
        // follow the default output types and the stored renames.
        return new LogicalModelNamespace(new LogicalModel(JoinConditionsBackendCompilerHelpers.createJoinedEntity(
                join.nodeId, join.joinType, join.conditions, logicalModelNamespace,
                frontendResults.outputTypes.getDefault(), true, false, join.renames)));
    }
}
