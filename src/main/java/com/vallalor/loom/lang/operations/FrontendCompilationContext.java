package com.vallalor.loom.lang.operations;

import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.api.types.TypeEnvironment;

/**
 * The type environments, parameter scope and node id one frontend compile of a node works on.
 */
public class FrontendCompilationContext {
    public final TypeEnvironment inputTypeEnv;
    public final TypeEnvironment outputTypeEnv;
    public final ParameterScope parameterScope;
    public final String nodeId;

    public FrontendCompilationContext(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, ParameterScope parameterScope, String nodeId) {
        this.inputTypeEnv = inputTypeEnv;
        this.outputTypeEnv = outputTypeEnv;
        this.parameterScope = parameterScope;
        this.nodeId = nodeId;
    }
}
