package com.vallalor.loom.lang.operationRegistry;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operations.NodeCompiler;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.util.Optional;

/**
 * Creates the compiler for a document node, or null when the node's operation is unknown.
 */
@FunctionalInterface
public interface NodeCompilerFactory {
    /**
     * Takes the same arguments as CreationFunction.create, so a method reference to that method
     * fits this type.
     */
    NodeCompiler<?> createNodeCompiler(Node node,
                                       ExpressionCompiler fedExprCompiler,
                                       ConnectionMetadataProvider connectionMetadataProvider,
                                       DisplayProps displayProps,
                                       Optional<Authentication> authentication);
}
