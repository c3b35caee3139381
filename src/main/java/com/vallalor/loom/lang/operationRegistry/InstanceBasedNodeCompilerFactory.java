/*
 * Dispatches compiler creation to a delegate factory chosen by the node's runtime class,
 * forwarding every argument unchanged. It returns null when no delegate is registered, and a
 * delegate may itself return null.
 */
package com.vallalor.loom.lang.operationRegistry;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operations.NodeCompiler;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.util.Map;
import java.util.Optional;

/**
 * Picks the compiler factory by the exact class of the document node; a node class with no
 * factory gets no compiler (null).
 */
public class InstanceBasedNodeCompilerFactory implements NodeCompilerFactory {
    private final Map<Class<?>, NodeCompilerFactory> registrations;

    public InstanceBasedNodeCompilerFactory(Map<Class<?>, NodeCompilerFactory> registrations) {
        // ImmutableMap.copyOf takes a snapshot, so later changes to the caller's map do not affect
        // lookups; it throws on null keys or values.
        this.registrations = ImmutableMap.copyOf(registrations);
    }

    @Override
    public NodeCompiler<?> createNodeCompiler(Node node,
                                              ExpressionCompiler fedExprCompiler,
                                              ConnectionMetadataProvider connectionMetadataProvider,
                                              DisplayProps displayProps,
                                              Optional<Authentication> authentication) {
        // getClass gives the runtime class, so a subclass of a registered node class finds no
        // entry.
        NodeCompilerFactory factory = registrations.get(node.getClass());
        if (factory == null) {
            return null;
        }
        return factory.createNodeCompiler(node, fedExprCompiler, connectionMetadataProvider, displayProps, authentication);
    }
}
