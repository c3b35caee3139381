/*
 * Builds cache keys for server object listings from the params model that describes the listing
 * request, and uses the model's toString text as the key.
 */
package com.vallalor.loom.nodeCache;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsParamsPresModel;

import java.util.HashMap;
import java.util.Map;

public class ServerObjectsKeyComposer extends KeyComposer {
    @Override
    public String compilePartialKey(InputNode inputNode, Map<String, String> attributesFromConnection,
                             ParameterScope parameterScope) throws MaestroDocumentException {
        // Only the filtered connection attributes reach the key, so attributes removed by the
        // filter cannot make two keys differ.
        Map<String, String> filteredAttrs = CacheKeyUtils.filterConnectionAttributes(attributesFromConnection);
        return buildListServerObjectsParamsPresModel(inputNode, filteredAttrs, parameterScope).toString();
    }

    /**
     * Takes the connection id from the node, and dbname, schema and warehouse from the node's own
     * attributes resolved in the given scope, leaving each null when absent. The passed attributes
     * are copied into a new map.
     */
    public static ListServerObjectsParamsPresModel buildListServerObjectsParamsPresModel(InputNode inputNode, Map<String, String> attributesFromConnection, ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        Map<String, String> attributesFromNode = inputNode.getConnectionAttributes(parameterScope);
        ListServerObjectsParamsPresModel params = new ListServerObjectsParamsPresModel();
        params.connectionId = inputNode.getConnectionId();
        params.database = attributesFromNode.getOrDefault("dbname", null);
        params.schema = attributesFromNode.getOrDefault("schema", null);
        params.warehouse = attributesFromNode.getOrDefault("warehouse", null);
        params.connectionAttributes = new HashMap<>(attributesFromConnection);
        return params;
    }
}
