package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v2018_3_3.QuickCalcColumn;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.util.Map;
import java.util.Optional;

import javax.annotation.concurrent.Immutable;

@Immutable
public class QuickCalcColumnCompiler extends ModifyColumnCompiler
{
    private static QuickCalcColumnCompiler INSTANCE = null;

    public QuickCalcColumnCompiler(ExpressionCompiler fedExprCompiler)
    {
        super(fedExprCompiler);
    }

    @NodeRegistration
    public static Map<Class, CreationFunction> register()
    {
        // Maps the QuickCalcColumn node class to create(), so every such node gets the shared
        // instance.
        return ImmutableMap.of(QuickCalcColumn.class, QuickCalcColumnCompiler::create);
    }

    public static QuickCalcColumnCompiler create(
            Node node, ExpressionCompiler expressionCompiler,
            ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps, Optional<Authentication> authentication)
    {
        // The first call builds the only instance with its own expression compiler. Every later
        // call returns that same instance and ignores all of its arguments, including a different
        // expressionCompiler.
        if (INSTANCE == null) {
            INSTANCE = new QuickCalcColumnCompiler(expressionCompiler);
        }

        return INSTANCE;
    }

}
