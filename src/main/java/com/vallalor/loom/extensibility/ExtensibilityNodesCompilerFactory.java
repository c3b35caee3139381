package com.vallalor.loom.extensibility;

import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.lang.operations.NodeCompiler;
import com.vallalor.loom.plugin.PluginExecutionException;
import com.vallalor.loom.plugin.PluginExecutor;
import com.vallalor.loom.plugin.compilers.PluginNodeCompiler;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.util.Map;
import java.util.Optional;

/**
 * Creates the compiler of a script step: its executor comes from the plug-in that its external
 * service type names (case aside, as the credentials API names plug-ins).
 */
public class ExtensibilityNodesCompilerFactory implements NodeCompilerFactory {
    /**
     * Looked up with a lower-cased type, so the keys must be lower case or they are never found.
     */
    private final Map<String, ScriptExecutorFactory<?>> executorFactories;

    public ExtensibilityNodesCompilerFactory(Map<String, ScriptExecutorFactory<?>> executorFactories) {
        this.executorFactories = executorFactories;
    }

    /**
     * Apart from the returned compiler, nothing is built here; the lookup happens later, in
     * getExecutor, for the node the compiler is given.
     */
    @Override
    public NodeCompiler<?> createNodeCompiler(Node node,
                                              ExpressionCompiler fedExprCompiler,
                                              ConnectionMetadataProvider connectionMetadataProvider,
                                              DisplayProps displayProps,
                                              Optional<Authentication> authentication) {
        return new PluginNodeCompiler<ExtensibilityNode>() {
            @Override
            protected PluginExecutor getExecutor(ExtensibilityNode node) {
                // For example, type "Python" is looked up as "python"; a null type skips the
                // lookup and takes the error path below.
                String type = node.getExternalServiceType();
                ScriptExecutorFactory<?> factory = type == null ? null : executorFactories.get(type.toLowerCase());
                if (factory == null) {
                    // String.valueOf turns a null type into the text "null" in the error's
                    // argument.
                    throw new PluginExecutionException("externalServiceType", "UnknownExtensibilityPlugin",
                        String.valueOf(type));
                }
                // May throw too: the factory reads the script file and the plug-in's current
                // settings.
                return factory.create(node);
            }

            @Override
            protected String getPluginName(ExtensibilityNode node) {
                // Returns the type exactly as the step wrote it, not lower-cased as in the lookup.
                return node.getExternalServiceType();
            }
        };
    }
}
