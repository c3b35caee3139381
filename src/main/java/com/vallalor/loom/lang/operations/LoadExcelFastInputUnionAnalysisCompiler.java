package com.vallalor.loom.lang.operations;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.util.Optional;

/**
 * Compiles a LoadExcelInputUnionAnalysis node: the node is compiled as its input node, by the analysis variant of
 * the input node compiler.
 */
public class LoadExcelFastInputUnionAnalysisCompiler {
    public static NodeCompiler create(Node node, ExpressionCompiler fedExprCompiler,
                                      ConnectionMetadataProvider connectionMetadataProvider,
                                      DisplayProps displayProps, Optional<Authentication> authentication) {
        return new InputNodeAnalysisCompiler(fedExprCompiler, new LoadExcelFastInputUnionCompiler(connectionMetadataProvider));
    }
}
