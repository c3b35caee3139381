package com.vallalor.loom.nodeCache;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.Map;

/**
 * An input node map kept in Redis: one hash per session, whose fields are the composed keys and
 * whose values are JSON, so every service instance sees the same entries.
 *
 * @param <V> type of the cached values
 */
public class InputNodeMapInRedis<V> extends InputNodeMap<V> {
    private final LRUHashInRedis<V> hash;

    public InputNodeMapInRedis(KeyComposer keyComposer, LRUHashInRedis<V> hash) {
        super(keyComposer);
        this.hash = hash;
    }

    @Override
    public V get(InputNode inputNode, Map<String, String> attributesFromConnection,
                 FlowEditSession flowEditSession, ParameterScope parameterScope) throws MaestroDocumentException {
        return hash.get(sessionKey(flowEditSession),
                keyComposer.compileKey(inputNode, attributesFromConnection, parameterScope));
    }

    @Override
    public void put(InputNode inputNode, Map<String, String> attributesFromConnection, V value,
                    FlowEditSession flowEditSession, ParameterScope parameterScope) throws MaestroDocumentException {
        hash.put(sessionKey(flowEditSession),
                keyComposer.compileKey(inputNode, attributesFromConnection, parameterScope), value);
    }

    @Override
    public void removeConnectionsStartWithConnectionId(String connectionId, FlowEditSession flowEditSession) {
        hash.removeFieldStartsWith(sessionKey(flowEditSession), connectionId);
    }

    @Override
    public void clear(FlowEditSession flowEditSession) {
        hash.clear(sessionKey(flowEditSession));
    }
}
