/*
 * Each operation gets the session key from the shared base helper, builds the entry key with the
 * key composer, and hands both to a two-level map keyed first by session.
 */
package com.vallalor.loom.nodeCache;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.Map;

/**
 * An input node map held in this process. Values are stored as given, not copied.
 *
 * @param <V> type of the cached values
 */
public class InputNodeMapInMemory<V> extends InputNodeMap<V> {
    private final LRUMapInMemory<V> map;

    /**
     * The composer given here decides which inputs make two entries differ.
     */
    public InputNodeMapInMemory(KeyComposer keyComposer, LRUMapInMemory<V> map) {
        super(keyComposer);
        this.map = map;
    }

    @Override
    public V get(InputNode inputNode, Map<String, String> attributesFromConnection,
                 FlowEditSession flowEditSession, ParameterScope parameterScope) throws MaestroDocumentException {
        // Both get and put go through sessionKey, so an entry is found only under the same session
        // it was stored with.
        return map.get(sessionKey(flowEditSession),
                keyComposer.compileKey(inputNode, attributesFromConnection, parameterScope));
    }

    @Override
    public void put(InputNode inputNode, Map<String, String> attributesFromConnection, V value,
                    FlowEditSession flowEditSession, ParameterScope parameterScope) throws MaestroDocumentException {
        // If compileKey throws, the exception propagates before put is reached, so the map is left
        // unchanged.
        map.put(sessionKey(flowEditSession),
                keyComposer.compileKey(inputNode, attributesFromConnection, parameterScope), value);
    }

    @Override
    public void removeConnectionsStartWithConnectionId(String connectionId, FlowEditSession flowEditSession) {
        // This is a plain prefix match, so it removes only entries whose composed key begins with
        // the connection id.
        map.removeFieldStartsWith(sessionKey(flowEditSession), connectionId);
    }

    @Override
    public void clear(FlowEditSession flowEditSession) {
        // A null session clears only the entries stored without a session, not the entries of
        // every session.
        map.clear(sessionKey(flowEditSession));
    }
}
