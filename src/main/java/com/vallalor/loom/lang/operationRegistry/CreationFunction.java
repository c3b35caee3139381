package com.vallalor.loom.lang.operationRegistry;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operations.NodeCompiler;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.util.Optional;

/**
 * Builds the compiler of one document node; the static create methods of the node compilers
 * have this shape.
 */
@FunctionalInterface
public interface CreationFunction {
    NodeCompiler<?> create(Node node,
                           ExpressionCompiler fedExprCompiler,
                           ConnectionMetadataProvider connectionMetadataProvider,
                           DisplayProps displayProps,
                           Optional<Authentication> authentication);
}
