package com.vallalor.loom.lang.operationHelpers;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModelNamespace;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeNamespace;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.operations.FrontendCompileContext;

import java.nio.file.Path;
import java.util.List;

/**
 * Node compiler for the operations with one input and one output ("Default" each).
 *
 * The frontend compile starts the output type environment from the input (all fields for an
 * open operation, none for a closed one) and hands both to feCompile, which records the
 * columns it changes. The backend compile turns the input logical model into the output one
 * through beCompile.
 */
public abstract class OneInOneOutNodeCompiler<T> extends AbstractNodeCompiler<T> {

    public OneInOneOutNodeCompiler(boolean isOpen) {
        super(isOpen, DEFAULT_NAME_LIST, DEFAULT_NAME_LIST);
    }

    @Override
    public FrontendResults<T> frontendCompile(FrontendCompileContext frontendCompileContext, FlowEditSession flowEditSession) throws LoomException {
        TypeNamespace inputNamespace = frontendCompileContext.getInputNamespace();
        Node node = frontendCompileContext.getNode();
        TypeEnvironment inputTypeEnv = inputNamespace.getDefault();
        TypeEnvironment outputTypeEnv = copyTypeEnvironment(inputTypeEnv);
        NodeChangeInfo nodeChangeInfo = new NodeChangeInfo();

        T internalResults = feCompile(inputNamespace.parameterScope, inputTypeEnv, outputTypeEnv, nodeChangeInfo,
                                      frontendCompileContext.getErrors(), node, frontendCompileContext.getDocPath());

        FlowNodeProperties nodeProperties =
            refineNodeProperties(frontendCompileContext.getNodeProperties(), node.getId(), internalResults);
        TypeNamespace outputNamespace = new TypeNamespace(inputNamespace.parameterScope, outputTypeEnv);
        return new FrontendResults<>(outputNamespace, internalResults, inputNamespace, nodeChangeInfo, nodeProperties);
    }

    @Override
    public boolean refineTypes(FrontendResults<T> frontendResults, List<NodePropertyError> errors) throws LoomException {
        return refine(frontendResults.inputTypes.getDefault(), frontendResults.outputTypes.getDefault(),
                      frontendResults.nodeInfo, errors);
    }

    @Override
    public LogicalModelNamespace backendCompile(LogicalModelNamespace logicalModelNamespace, FrontendResults<T> frontendResults, FlowEditSession flowEditSession) throws LoomException {
        Preconditions.checkArgument(logicalModelNamespace.size() == 1, "Node must have 1 input.");
        TypeEnvironment outputTypeEnv = frontendResults.outputTypes.getDefault();
        LogicalModel logicalModel = beCompile(logicalModelNamespace.getDefault(), outputTypeEnv, frontendResults.nodeInfo);
        return new LogicalModelNamespace(logicalModel);
    }

    /**
     * Builds the node's output types into outputTypeEnv and returns the node's internal results.
     * Columns the node changes are added to nodeChangeInfo; non-fatal errors go to errors.
     */
    protected abstract T feCompile(ParameterScope parameterScope,
                                   TypeEnvironment inputTypeEnv,
                                   TypeEnvironment outputTypeEnv,
                                   NodeChangeInfo nodeChangeInfo,
                                   List<NodePropertyError> errors,
                                   Node node,
                                   Path docPath) throws LoomException;

    /**
     * Refines the input types from what the node requires of them.
     *
     * @return true if a type changed
     */
    protected abstract boolean refine(TypeEnvironment inputTypeEnv,
                                      TypeEnvironment outputTypeEnv,
                                      T nodeInfo,
                                      List<NodePropertyError> errors) throws LoomException;

    /**
     * @return the node properties the node passes downstream, given those reduced into it
     */
    protected abstract FlowNodeProperties refineNodeProperties(FlowNodeProperties flowNodeProperties,
                                                               String nodeId,
                                                               T nodeInfo);

    protected abstract LogicalModel beCompile(LogicalModel logicalModelInput,
                                              TypeEnvironment outputTypeEnv,
                                              T internalResults) throws LoomException;
}
