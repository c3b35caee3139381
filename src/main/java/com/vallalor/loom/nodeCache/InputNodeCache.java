/*
 * Holds six per-node caches for loaded input data: field lists, key properties, detected
 * separators, listed server objects, connect-to-server results and loaded union nodes. The
 * constructor picks one storage backend for all six caches, either LRU hashes in Redis reached
 * through a Jedis pool or LRU maps in memory. Each cache is paired with a key composer, and every
 * get and put passes the node, its connection attributes, the FlowEditSession and the parameter
 * scope to its map. Entries are invalidated across all six caches together, either by connection
 * id or for a whole session.
 */
package com.vallalor.loom.nodeCache;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.JedisPoolWithLogging;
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

public class InputNodeCache {
    /**
     * Per-cache key templates; each one goes to its own LRUHashInRedis, so every Redis-backed
     * cache gets a distinct prefix.
     */
    private static final String INPUTNODE_FIELDS_CACHE_KEY_TEMPLATE = "pwa.inputnodecache.fields.%s";
    private static final String INPUTNODE_KEYS_CACHE_KEY_TEMPLATE = "pwa.inputnodecache.keys.%s";
    private static final String INPUTNODE_SEPARATOR_CACHE_KEY_TEMPLATE = "pwa.inputnodecache.separator.%s";
    private static final String INPUTNODE_OBJECT_CACHE_KEY_TEMPLATE = "pwa.inputnodecache.object.%s";
    private static final String INPUTNODE_OBJECT_RESULT_KEY_TEMPLATE = "pwa.inputnodecache.result.%s";
    private static final String INPUTNODE_OBJECT_UNION_KEY_TEMPLATE = "pwa.inputnodecache.union.%s";

    /**
     * Stored as FieldParameterList wrappers rather than raw lists, and that wrapper class is the
     * value type given to the Redis hash.
     */
    private final InputNodeMap<FieldParameterList> cachedFields;
    /**
     * Maps of node properties are wrapped the same way, through NodePropertyMap.
     */
    private final InputNodeMap<NodePropertyMap> cachedKeys;
    private final InputNodeMap<CharParameter>cachedDetectedSeparator;
    /**
     * The server-object and connect-to-server caches use their own composers, so their keys are
     * built differently from the three caches above that share CacheKeyComposer.
     */
    private final InputNodeMap<ListServerObjectsResultPresModel> cachedServerObjects;
    private final InputNodeMap<ConnectToServerResultPresModel> cachedServerResults;
    /**
     * Keyed through LoadedInputUnionKeyComposer; both the lookup key and the stored value are
     * InputNode objects.
     */
    private final InputNodeMap<InputNode> unionNodeCache;


    /**
     * useRedis picks the backend once; jedisPool and redisDatabase are read only on the Redis
     * branch. Each cache gets its own new composer instance, and in-memory entries live only
     * inside this object.
     */
    public InputNodeCache(JedisPoolWithLogging jedisPool, int redisDatabase, boolean useRedis) {
        if (useRedis) {
            cachedFields = new InputNodeMapInRedis<>(new CacheKeyComposer(),
                    new LRUHashInRedis<>(jedisPool, redisDatabase, INPUTNODE_FIELDS_CACHE_KEY_TEMPLATE, FieldParameterList.class));
            cachedKeys = new InputNodeMapInRedis<>(new CacheKeyComposer(),
                    new LRUHashInRedis<>(jedisPool, redisDatabase, INPUTNODE_KEYS_CACHE_KEY_TEMPLATE, NodePropertyMap.class));
            cachedDetectedSeparator = new InputNodeMapInRedis<>(new CacheKeyComposer(),
                    new LRUHashInRedis<>(jedisPool, redisDatabase, INPUTNODE_SEPARATOR_CACHE_KEY_TEMPLATE, CharParameter.class));
            cachedServerObjects = new InputNodeMapInRedis<>(new ServerObjectsKeyComposer(),
                    new LRUHashInRedis<>(jedisPool, redisDatabase, INPUTNODE_OBJECT_CACHE_KEY_TEMPLATE, ListServerObjectsResultPresModel.class));
            cachedServerResults = new InputNodeMapInRedis<>(new ConnectToServerKeyComposer(),
                    new LRUHashInRedis<>(jedisPool, redisDatabase, INPUTNODE_OBJECT_RESULT_KEY_TEMPLATE, ConnectToServerResultPresModel.class));
            unionNodeCache = new InputNodeMapInRedis<>(new LoadedInputUnionKeyComposer(),
                    new LRUHashInRedis<>(jedisPool, redisDatabase, INPUTNODE_OBJECT_UNION_KEY_TEMPLATE, InputNode.class));
        } else {
            cachedFields = new InputNodeMapInMemory<>(new CacheKeyComposer(),
                    new LRUMapInMemory<>());
            cachedKeys = new InputNodeMapInMemory<>(new CacheKeyComposer(),
                    new LRUMapInMemory<>());
            cachedDetectedSeparator = new InputNodeMapInMemory<>(new CacheKeyComposer(),
                    new LRUMapInMemory<>());
            cachedServerObjects = new InputNodeMapInMemory<>(new ServerObjectsKeyComposer(),
                    new LRUMapInMemory<>());
            cachedServerResults = new InputNodeMapInMemory<>(new ConnectToServerKeyComposer(),
                    new LRUMapInMemory<>());
            unionNodeCache = new InputNodeMapInMemory<>(new LoadedInputUnionKeyComposer(),
                    new LRUMapInMemory<>());
        }
    }

    /**
     * Synchronized on this object, so a sweep of all six maps does not interleave with a purge or
     * with another removal. The same connection id and session go to every map, so the related
     * field, key, separator, server and union entries are dropped together.
     */
    synchronized void removeFromCache(String connectionId, FlowEditSession flowEditSession) {
        cachedFields.removeConnectionsStartWithConnectionId(connectionId, flowEditSession);
        cachedKeys.removeConnectionsStartWithConnectionId(connectionId, flowEditSession);
        cachedDetectedSeparator.removeConnectionsStartWithConnectionId(connectionId, flowEditSession);
        cachedServerObjects.removeConnectionsStartWithConnectionId(connectionId, flowEditSession);
        cachedServerResults.removeConnectionsStartWithConnectionId(connectionId, flowEditSession);
        unionNodeCache.removeConnectionsStartWithConnectionId(connectionId, flowEditSession);
    }

    /**
     * Clears all six caches for the given session while holding the same lock as removeFromCache.
     */
    synchronized void purgeCache(FlowEditSession flowEditSession) {
        cachedFields.clear(flowEditSession);
        cachedKeys.clear(flowEditSession);
        cachedDetectedSeparator.clear(flowEditSession);
        cachedServerObjects.clear(flowEditSession);
        cachedServerResults.clear(flowEditSession);
        unionNodeCache.clear(flowEditSession);
    }

    /**
     * The only public method; it unwraps the stored list. A miss returns null rather than an empty
     * list, so callers can tell "not cached" from "cached with no fields".
     */
    public List<FieldParameter> getFields(InputNode inputNode,
                                          Map<String, String> attributesFromConnection,
                                          FlowEditSession flowEditSession,
                                          ParameterScope parameterScope)
            throws MaestroDocumentException {
        final FieldParameterList fieldParameterList = cachedFields.get(inputNode, attributesFromConnection, flowEditSession, parameterScope);
        if (fieldParameterList == null) {
            return null;
        }
        return fieldParameterList.getFieldParameterList();
    }

    /**
     * Wraps the list before storing it. The node, attributes and scope must match those of a later
     * getFields call for the entry to be found, because all three are passed to the key composer.
     */
    void putFields(InputNode inputNode,
                   Map<String, String> attributesFromConnection,
                   List<FieldParameter> value,
                   FlowEditSession flowEditSession,
                   ParameterScope parameterScope)
            throws MaestroDocumentException {
        cachedFields.put(inputNode, attributesFromConnection, new FieldParameterList(value), flowEditSession, parameterScope);
    }

    /**
     * Handles a miss the same way as getFields: null on a miss, otherwise the unwrapped property
     * map.
     */
    Map<String, NodeProperty> getKeys( InputNode inputNode,
                                       Map<String, String> attributesFromConnection,
                                       FlowEditSession flowEditSession,
                                       ParameterScope parameterScope)
            throws MaestroDocumentException {
        final NodePropertyMap nodePropertyMap = cachedKeys.get(inputNode, attributesFromConnection, flowEditSession, parameterScope);
        if (nodePropertyMap == null) {
            return null;
        }
        return nodePropertyMap.getNodePropertyMap();
    }

    /**
     * Stores through the NodePropertyMap wrapper under a CacheKeyComposer key, the same key rules
     * used for fields and separators.
     */
    void putKeys( InputNode inputNode,
                  Map<String, String> attributesFromConnection,
                  Map<String, NodeProperty> value,
                  FlowEditSession flowEditSession,
                  ParameterScope parameterScope)
            throws MaestroDocumentException {
        cachedKeys.put(inputNode, attributesFromConnection, new NodePropertyMap(value), flowEditSession, parameterScope);
    }

    /**
     * Returns the stored CharParameter directly, since this cache keeps the value without a
     * wrapper.
     */
    CharParameter getDetectedSeparator( InputNode inputNode,
                                        Map<String, String> attributesFromConnection,
                                        FlowEditSession flowEditSession,
                                        ParameterScope parameterScope)
            throws MaestroDocumentException {
        return cachedDetectedSeparator.get(inputNode, attributesFromConnection, flowEditSession, parameterScope);
    }

    /**
     * Records the separator found for a node, so a later read for the same node, attributes and
     * scope can reuse it.
     */
    void putDetectedSeparator(InputNode inputNode,
                              Map<String, String> attributesFromConnection,
                              CharParameter value,
                              FlowEditSession flowEditSession,
                              ParameterScope parameterScope)
            throws MaestroDocumentException {
        cachedDetectedSeparator.put(inputNode, attributesFromConnection, value, flowEditSession, parameterScope);
    }

    /**
     * Typed to LoadSqlInputUnion, so only SQL input unions reach this cache; the key comes from
     * ServerObjectsKeyComposer.
     */
    ListServerObjectsResultPresModel getListServerObjectsResults(LoadSqlInputUnion sqlInputUnion,
                                                                 Map<String, String> attributesFromConnection,
                                                                 FlowEditSession flowEditSession,
                                                                 ParameterScope parameterScope)
            throws MaestroDocumentException {
        return cachedServerObjects.get(sqlInputUnion, attributesFromConnection, flowEditSession, parameterScope);
    }

    /**
     * Stores the listing under that composer's key; a later get must pass matching attributes and
     * scope to find it.
     */
    void putListServerObjectsResults( LoadSqlInputUnion sqlInputUnion,
                                      Map<String, String> attributesFromConnection,
                                      ListServerObjectsResultPresModel value,
                                      FlowEditSession flowEditSession,
                                      ParameterScope parameterScope)
            throws MaestroDocumentException {
        cachedServerObjects.put(sqlInputUnion, attributesFromConnection, value, flowEditSession, parameterScope);
    }

    /**
     * Typed to LoadExcelInputUnion; the key comes from ConnectToServerKeyComposer.
     */
    ConnectToServerResultPresModel getConnectToServerResults( LoadExcelInputUnion excelInputUnion,
                                                              Map<String, String> attributesFromConnection,
                                                              FlowEditSession flowEditSession,
                                                              ParameterScope parameterScope)
            throws MaestroDocumentException {
        return cachedServerResults.get(excelInputUnion, attributesFromConnection, flowEditSession, parameterScope);
    }

    /**
     * Stores the connect result for an Excel input union under that composer's key.
     */
    void putConnectToServerResults( LoadExcelInputUnion excelInputUnion,
                                    Map<String, String> attributesFromConnection,
                                    ConnectToServerResultPresModel value,
                                    FlowEditSession flowEditSession,
                                    ParameterScope parameterScope)
            throws MaestroDocumentException {
        cachedServerResults.put(excelInputUnion, attributesFromConnection, value, flowEditSession, parameterScope);
    }

    /**
     * Looks up the node stored for inputNode in the union cache.
     */
    InputNode getLoadedInputNode(InputNode inputNode,
                                 Map<String, String> attributesFromConnection,
                                 FlowEditSession flowEditSession,
                                 ParameterScope parameterScope)
            throws MaestroDocumentException {
        return unionNodeCache.get(inputNode, attributesFromConnection, flowEditSession, parameterScope);
    }

    /**
     * Stores value against a key built from inputNode by LoadedInputUnionKeyComposer; value need
     * not be the node used for the key.
     */
    void putLoadedInputNode(InputNode inputNode,
                            Map<String, String> attributesFromConnection,
                            InputNode value,
                            FlowEditSession flowEditSession,
                            ParameterScope parameterScope)
            throws MaestroDocumentException {
        unionNodeCache.put(inputNode, attributesFromConnection, value, flowEditSession, parameterScope);
    }
}
