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
        // Maps the QuickCalcColumn node class to create(), so nodes with the same expression
        // compiler get the same instance.
        return ImmutableMap.of(QuickCalcColumn.class, QuickCalcColumnCompiler::create);
    }

    public static synchronized QuickCalcColumnCompiler create(
            Node node, ExpressionCompiler expressionCompiler,
            ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps, Optional<Authentication> authentication)
    {
        // The shared instance is built with the given expression compiler. Later calls return that
        // same instance while the expressionCompiler is the same, and ignore the other arguments.
        if (INSTANCE == null || INSTANCE.fedExprCompiler != expressionCompiler) {
            INSTANCE = new QuickCalcColumnCompiler(expressionCompiler);
        }

        return INSTANCE;
    }

}
