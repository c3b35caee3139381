/*
 * Drops one named column from a single input. The frontend step reads the column name from the
 * RemoveColumn node under the current parameter scope, removes that column from the output types,
 * records it as a changed column, and keeps the name with the node id. The backend step removes
 * the same name from the input logical model, passing the node id along. Neither type refinement
 * nor node property refinement changes anything, so this step never asks for the frontend compile
 * to be rerun.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.RemoveColumn;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelTransforms;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.concurrent.Immutable;

/**
 * Compiles RemoveColumn nodes: the named column is dropped from the output.
 */
@Immutable
public class RemoveColumnCompiler extends OneInOneOutNodeCompiler<RemoveColumnCompiler.InternalStructure> {

    /** Per-node result of feCompile, read by beCompile. */
    static class InternalStructure {
        /**
         * Passed to the logical model transform with the removal.
         */
        final String nodeId;
        /**
         * Already resolved against the parameter scope, so the backend removes exactly the name
         * the frontend dropped from the types.
         */
        final String columnName;

        InternalStructure(String nodeId, String columnName) {
            this.nodeId = nodeId;
            this.columnName = columnName;
        }
    }

    /**
     * The compiler keeps no per-node state; everything per node travels in InternalStructure.
     */
    public RemoveColumnCompiler() {
        super(true);
    }

    /**
     * Maps only the RemoveColumn node class to create, which is what makes the cast in feCompile
     * hold.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(RemoveColumn.class, RemoveColumnCompiler::create);
    }

    /**
     * Ignores every argument and returns a fresh compiler for each node.
     */
    public static RemoveColumnCompiler create(Node node, ExpressionCompiler fedExprCompiler,
            ConnectionMetadataProvider connectionMetadataProvider, DisplayProps displayProps,
            Optional<Authentication> authentication) {
        return new RemoveColumnCompiler();
    }

    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope, TypeEnvironment inputTypeEnv,
            TypeEnvironment outputTypeEnv, NodeChangeInfo nodeChangeInfo, List<NodePropertyError> errors,
            Node node, Path docPath) throws LoomException {
        // The name is a parameterized value, so which column is removed can depend on the flow's
        // parameters.
        String columnName = ((RemoveColumn) node).getColumnName().getValue(parameterScope);
        // Downstream steps are typed without this column, so beCompile must remove the same name
        // from the model or the types and model would disagree.
        outputTypeEnv.removeTypeAndMarkNotPresent(columnName);
        nodeChangeInfo.addChangedColumn(columnName);
        return new InternalStructure(node.getId(), columnName);
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, InternalStructure nodeInfo,
            List<NodePropertyError> errors) {
        // Removing a column learns nothing about the input types, so this never requests a rerun.
        return false;
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(FlowNodeProperties flowNodeProperties, String nodeId,
            InternalStructure nodeInfo) {
        // The node's properties pass through unchanged.
        return flowNodeProperties;
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv,
            InternalStructure internalResults) {
        // The name is wrapped in a one-element list because the transform takes a list of columns.
        return LogicalModelTransforms.removeColumns(logicalModelInput,
                Collections.singletonList(internalResults.columnName), internalResults.nodeId);
    }
}
