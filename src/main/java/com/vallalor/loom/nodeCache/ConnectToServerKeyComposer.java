package com.vallalor.loom.nodeCache;

import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.Map;

/**
 * Keys the connect results of the files of an input union: the node id plus the connection
 * attributes of the file connected to, so each file of the union has its own entry.
 */
public class ConnectToServerKeyComposer extends KeyComposer {
    @Override
    public String compilePartialKey(InputNode inputNode, Map<String, String> attributesFromConnection,
                                    ParameterScope parameterScope) throws MaestroDocumentException {
        return String.format("%s-%s", inputNode.getId(),
                CacheKeyUtils.compileCacheKeyFromConnectionAttributes(attributesFromConnection));
    }
}
