package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.ValueFilter;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;

import java.util.List;

/**
 * How a ValueFilter node is compiled: the frontend part builds the filter's internal structure,
 * the backend part the filtered logical model.
 */
public interface ValueFilterCompilerImpl {

    ValueFilterCompiler.InternalStructure createInternalStructure(ValueFilter filter,
                                                                  ParameterScope parameterScope,
                                                                  EnvironmentTypeProvider typeProvider,
                                                                  TypeEnvironment inputTypeEnv,
                                                                  TypeEnvironment outputTypeEnv,
                                                                  List<NodePropertyError> errors,
                                                                  Node node) throws LoomException;

    /**
     * @return the filtered model, or null when the filter is to be applied as the plain filter on
     *     the compiled filter expression
     */
    LogicalModel beCompile(Entity baseEntity, ValueFilterCompiler.InternalStructure internalResults) throws LoomException;
}
