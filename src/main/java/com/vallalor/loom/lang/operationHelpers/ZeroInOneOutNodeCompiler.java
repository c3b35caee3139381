/*
 * The base for source nodes, which read no upstream data. frontendCompile makes a fresh output
 * type environment, lets the subclass's feCompile fill it from the node and that node's own
 * properties, and wraps it with the parameter scope of the input namespace. backendCompile then
 * hands beCompile an empty logical model with the frontend result's nodeInfo. Subclasses supply
 * only feCompile and beCompile. The frontend result carries no change info and passes the incoming
 * node properties on unchanged.
 */
package com.vallalor.loom.lang.operationHelpers;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.operations.FrontendCompileContext;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Node compiler for the nodes with no input and one output, the input nodes.
 *
 * The frontend compile hands feCompile an empty output type environment to fill from the
 * source. Such a node has no input types to refine. The backend compile builds the output
 * logical model from nothing.
 */
public abstract class ZeroInOneOutNodeCompiler<T> extends AbstractNodeCompiler<T> {

    public ZeroInOneOutNodeCompiler(boolean isOpen) {
        // An empty list of input names and DEFAULT_NAME_LIST for the outputs give the node no
        // input and a single output.
        super(isOpen, ImmutableList.of(), DEFAULT_NAME_LIST);
    }

    @Override
    public FrontendResults<T> frontendCompile(FrontendCompileContext frontendCompileContext, FlowEditSession flowEditSession) throws LoomException {
        // The node has no input, but the input namespace is still read: its parameter scope goes
        // both to feCompile and to the output namespace.
        TypeNamespace inputNamespace = frontendCompileContext.getInputNamespace();
        Node node = frontendCompileContext.getNode();
        // The cast picks the TypeEnvironment overload of the constructor for the null argument, so
        // the environment starts from no other one; isOpen sets whether it is open.
        TypeEnvironment outputTypeEnv = new TypeEnvironment(isOpen, (TypeEnvironment) null);
        // A fresh map for each compile, which feCompile fills with the fields the node requires of
        // its source.
        Map<String, FieldType> requiredFields = new HashMap<>();
        // Only the properties stored under this node's id are looked up and given to feCompile.
        Map<String, NodeProperty> nodeProperties =
            frontendCompileContext.getNodeProperties().getNodePropertiesForNodeId(node.getId());

        // feCompile fills outputTypeEnv in place, so it must run before the output namespace below
        // wraps that environment.
        T internalResults = feCompile(inputNamespace.parameterScope, outputTypeEnv, requiredFields, node, nodeProperties,
                                      frontendCompileContext.getDocPath(), frontendCompileContext.getErrors(),
                                      frontendCompileContext.getRunToSpecifiers(), flowEditSession);

        TypeNamespace outputNamespace = new TypeNamespace(inputNamespace.parameterScope, outputTypeEnv);
        // The change info is null because there are no input columns to change. The node
        // properties go downstream as received, with no refinement step as in the one-input
        // compiler.
        return new FrontendResults<>(outputNamespace, internalResults, inputNamespace, null, frontendCompileContext.getNodeProperties());
    }

    @Override
    public boolean refineTypes(FrontendResults<T> frontendResults, List<NodePropertyError> errors) throws LoomException {
        // no inputs whose types could be refined
        return false;
    }

    @Override
    public LogicalModelNamespace backendCompile(LogicalModelNamespace logicalModelNamespace, FrontendResults<T> frontendResults, FlowEditSession flowEditSession) throws LoomException {
        TypeEnvironment outputTypeEnv = frontendResults.outputTypes.getDefault();
        // The incoming logicalModelNamespace is not consulted; beCompile starts from a
        // LogicalModel built with null. Unlike the one-input form, it also receives the edit
        // session.
        LogicalModel logicalModel = beCompile(new LogicalModel(null), outputTypeEnv, frontendResults.nodeInfo, flowEditSession);
        return new LogicalModelNamespace(logicalModel);
    }

    /**
     * Fills outputTypeEnvironment with the fields of the source and returns the node's internal
     * results. requiredFields receives the fields the node requires of the source.
     */
    protected abstract T feCompile(ParameterScope parameterScope,
                                   TypeEnvironment outputTypeEnvironment,
                                   Map<String, FieldType> requiredFields,
                                   Node node,
                                   Map<String, NodeProperty> nodeProperties,
                                   Path docPath,
                                   List<NodePropertyError> errors,
                                   List<RunToSpecifier> runToSpecifiers,
                                   FlowEditSession flowEditSession) throws LoomException;

    protected abstract LogicalModel beCompile(LogicalModel logicalModelInput,
                                              TypeEnvironment outputTypes,
                                              T internalResults,
                                              FlowEditSession flowEditSession) throws LoomException;
}
