/*
 * Exposes one process-wide input node cache through static methods, so callers need no instance of
 * their own. Every cache method first calls init, which builds a default InputNodeCache on Redis
 * database 1 when none has been supplied through setInputNodeCache, and then forwards its
 * arguments unchanged to that shared object. The data comes in get/put pairs for each kind: field
 * lists, node keys, the detected separator, server object listings for SQL inputs, connect results
 * for Excel inputs and fully loaded input nodes. Each pair is addressed by the node, the
 * connection attributes, the edit session and the parameter scope. Only the two removal methods
 * are synchronized on the class.
 */
package com.vallalor.loom.nodeCache;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.CharParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.v2018_3_1.LoadSqlInputUnion;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;

import java.util.List;
import java.util.Map;

public class InputNodeCacheService {
    /**
     * Shared by all static methods; it stays null until it is set explicitly or created lazily by
     * init.
     */
    private static InputNodeCache inputNodeCache;


    /**
     * Replaces the shared cache for all later calls, and any instance built earlier by init is
     * dropped. Passing null lets the next cache call build a fresh default.
     */
    public static void setInputNodeCache(InputNodeCache inputNodeCache) {
        InputNodeCacheService.inputNodeCache = inputNodeCache;
    }

    /**
     * Builds the default cache only when the field is still null, so a cache injected beforehand
     * is kept; 1 is the Redis database index handed to the constructor.
     */
    private static void init() {
        if (inputNodeCache == null) {
            int redisDatabase = 1;
            inputNodeCache = new InputNodeCache(null, redisDatabase, false);
        }
    }

    /**
     * Synchronized on the class, so it cannot interleave with purgeCache or with another removal
     * made through this facade.
     */
    public static synchronized void removeFromCache(String connectionId, FlowEditSession flowEditSession) {
        init();
        inputNodeCache.removeFromCache(connectionId, flowEditSession);
    }

    /**
     * Asks the delegate to clear what it holds for the given edit session, under the same class
     * lock as removeFromCache.
     */
    public static synchronized void purgeCache(FlowEditSession flowEditSession) {
        init();
        inputNodeCache.purgeCache(flowEditSession);
    }

    /**
     * Reads the field list stored by putFields for the same node, connection attributes, session
     * and scope; the delegate does the whole lookup.
     */
    public static List<FieldParameter> getFields(InputNode inputNode, Map<String, String> attributesFromConnection,
                                                 FlowEditSession flowEditSession, ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        return inputNodeCache.getFields(inputNode, attributesFromConnection, flowEditSession, parameterScope);
    }

    public static void putFields(InputNode inputNode, Map<String, String> attributesFromConnection,
                                 List<FieldParameter> value, FlowEditSession flowEditSession,
                                 ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        inputNodeCache.putFields(inputNode, attributesFromConnection, value, flowEditSession, parameterScope);
    }

    /**
     * Counterpart of putKeys; the result maps names to node properties exactly as the delegate
     * returns them.
     */
    public static Map<String, NodeProperty> getKeys(InputNode inputNode, Map<String, String> attributesFromConnection,
                                                    FlowEditSession flowEditSession, ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        return inputNodeCache.getKeys(inputNode, attributesFromConnection, flowEditSession, parameterScope);
    }

    public static void putKeys(InputNode inputNode, Map<String, String> attributesFromConnection,
                               Map<String, NodeProperty> value, FlowEditSession flowEditSession, ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        inputNodeCache.putKeys(inputNode, attributesFromConnection, value, flowEditSession, parameterScope);
    }

    /**
     * The separator is passed as a CharParameter, the same type that putDetectedSeparator stores.
     */
    public static CharParameter getDetectedSeparator(InputNode inputNode,
                                                     Map<String, String> attributesFromConnection,
                                                     FlowEditSession flowEditSession,
                                                     ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        return inputNodeCache.getDetectedSeparator(inputNode, attributesFromConnection, flowEditSession, parameterScope);
    }

    public static void putDetectedSeparator(InputNode inputNode,
                                            Map<String, String> attributesFromConnection,
                                            CharParameter value,
                                            FlowEditSession flowEditSession,
                                            ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        inputNodeCache.putDetectedSeparator(inputNode, attributesFromConnection, value, flowEditSession, parameterScope);
    }

    /**
     * The SQL and Excel variants take the concrete input union type rather than a generic
     * InputNode, so only those node kinds can reach these entries.
     */
    public static ListServerObjectsResultPresModel getListServerObjectsResults(LoadSqlInputUnion sqlInputUnion,
                                                                               Map<String, String> attributesFromConnection,
                                                                               FlowEditSession flowEditSession,
                                                                               ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        return inputNodeCache.getListServerObjectsResults(sqlInputUnion, attributesFromConnection, flowEditSession, parameterScope);
    }

    public static void putListServerObjectsResults(LoadSqlInputUnion sqlInputUnion,
                                                   Map<String, String> attributesFromConnection,
                                                   ListServerObjectsResultPresModel value,
                                                   FlowEditSession flowEditSession,
                                                   ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        inputNodeCache.putListServerObjectsResults(sqlInputUnion, attributesFromConnection, value, flowEditSession, parameterScope);
    }

    public static ConnectToServerResultPresModel getConnectToServerResults(LoadExcelInputUnion excelInputUnion,
                                                                           Map<String, String> attributesFromConnection,
                                                                           FlowEditSession flowEditSession,
                                                                           ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        return inputNodeCache.getConnectToServerResults(excelInputUnion, attributesFromConnection, flowEditSession, parameterScope);
    }

    public static void putConnectToServerResults(LoadExcelInputUnion excelInputUnion,
                                                 Map<String, String> attributesFromConnection,
                                                 ConnectToServerResultPresModel value,
                                                 FlowEditSession flowEditSession,
                                                 ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        inputNodeCache.putConnectToServerResults(excelInputUnion, attributesFromConnection, value, flowEditSession, parameterScope);
    }

    /**
     * Both the lookup node and the cached value are InputNode instances; the value is the one
     * stored by putLoadedInputNode for the same arguments.
     */
    public static InputNode getLoadedInputNode(InputNode inputNode,
                                               Map<String, String> attributesFromConnection,
                                               FlowEditSession flowEditSession,
                                               ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        return inputNodeCache.getLoadedInputNode(inputNode, attributesFromConnection, flowEditSession, parameterScope);
    }

    public static void putLoadedInputNode(InputNode inputNode,
                                          Map<String, String> attributesFromConnection,
                                          InputNode value,
                                          FlowEditSession flowEditSession,
                                          ParameterScope parameterScope) throws MaestroDocumentException {
        init();
        inputNodeCache.putLoadedInputNode(inputNode, attributesFromConnection, value, flowEditSession, parameterScope);
    }
}
