/*
 * Compiles an Aggregate node by passing its group-by and aggregate field lists to
 * compileAggregation, inherited from AggregateCompilerBase. register maps the Aggregate class to
 * create for the registry. create builds the compiler from the expression compiler alone, and
 * feCompile is the one frontend hook this class supplies.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.Aggregate;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Compiles the aggregate step (Aggregate): its group-by fields and aggregated fields, as
 * AggregateCompilerBase compiles them.
 */
public class AggregateCompiler extends AggregateCompilerBase {

    /**
     * Picked up through NodeRegistration; the single map entry routes Aggregate nodes to create.
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        return ImmutableMap.of(Aggregate.class, AggregateCompiler::create);
    }

    /**
     * Every CreationFunction argument except the expression compiler is ignored.
     */
    public static AggregateCompiler create(Node node,
                                           ExpressionCompiler fedExprCompiler,
                                           ConnectionMetadataProvider connectionMetadataProvider,
                                           DisplayProps displayProps,
                                           Optional<Authentication> authentication) {
        return new AggregateCompiler(fedExprCompiler);
    }

    public AggregateCompiler(ExpressionCompiler fedExprCompiler) {
        super(fedExprCompiler);
    }

    /**
     * The node must be an Aggregate, which register arranges; any other node type fails the cast
     * with ClassCastException.
     */
    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope,
                                          TypeEnvironment inputTypeEnv,
                                          TypeEnvironment outputTypeEnv,
                                          NodeChangeInfo nodeChangeInfo,
                                          List<NodePropertyError> errors,
                                          Node node,
                                          Path docPath) throws LoomException {
        Aggregate aggregate = (Aggregate) node;
        // The node id and the errors list go straight to compileAggregation, so errors it records
        // end up in the caller's list; the change info and the document path are not used.
        return compileAggregation(parameterScope, inputTypeEnv, outputTypeEnv, node.getId(),
                aggregate.getGroupByFields(), aggregate.getAggregateFields(), errors);
    }
}
