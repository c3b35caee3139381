package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;

import java.nio.file.Path;
import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * Multi-row Calculation flow operation
 */
@Immutable
public class MultiRowCalcCompiler extends AddColumnCompiler {

    /**
     * Constructor
     *
     * @param fedExprCompiler The Federated Expression Compiler instance
     */
    public MultiRowCalcCompiler(ExpressionCompiler fedExprCompiler) {
        super(fedExprCompiler);
    }

    /**
     * Factory method for creating the MultiRowCalcCompiler node compiler
     *
     * @return The factory method
     */
    public static NodeCompilerFactory factory() {
        // A new compiler is built on each call. Only the expression compiler argument is used.
        return (node, expressionCompiler, connectionMetadataProvider, props, auth) ->
                new MultiRowCalcCompiler(expressionCompiler);
    }

    private static int nextCalculatedFieldOrdinal = 1;

    /**
     * Frontend Compile
     *
     * @param parameterScope The parameter scope
     * @param inputTypeEnv The input type environment
     * @param outputTypeEnv The output type environment
     * @param nodeChangeInfo The node change information
     * @param errors The errors
     * @param node The node
     * @param docPath The path of the document
     *
     * @return InternalStructure as a result of the multi-row calculation node
     * @throws LoomException from the doFeCompile step
     */
    @Override
    protected CalculatedColumnCompiler.InternalStructure feCompile(
            ParameterScope parameterScope,
            TypeEnvironment inputTypeEnv,
            TypeEnvironment outputTypeEnv, NodeChangeInfo nodeChangeInfo,
            List<NodePropertyError> errors,
            Node node,
            Path docPath
    ) throws LoomException {
        // Passes true and this node's id where ModifyColumnCompiler passes false and null.
        return doFeCompile(parameterScope, inputTypeEnv, outputTypeEnv, nodeChangeInfo, errors, node, true, node.getId());
    }
}
