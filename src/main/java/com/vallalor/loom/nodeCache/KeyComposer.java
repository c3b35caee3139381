package com.vallalor.loom.nodeCache;

import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.Map;

/**
 * Composes the key an input node is cached under. The key starts with the node's connection id,
 * so all entries of one connection can be removed by that prefix; the rest is the partial key each
 * subclass builds from the settings that change what loading the node returns.
 */
public abstract class KeyComposer {

    public abstract String compilePartialKey(InputNode inputNode,
                                             Map<String, String> attributesFromConnection,
                                             ParameterScope parameterScope) throws MaestroDocumentException;

    public String compileKey(InputNode inputNode,
                             Map<String, String> attributesFromConnection,
                             ParameterScope parameterScope) throws MaestroDocumentException {
        return String.format("%s-%s", inputNode.getConnectionId(),
                compilePartialKey(inputNode, attributesFromConnection, parameterScope));
    }
}
