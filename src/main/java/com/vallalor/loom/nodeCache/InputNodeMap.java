package com.vallalor.loom.nodeCache;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.Map;

/**
 * A map from input nodes to cached values, one per flow edit session. The key composer turns the
 * node, its connection attributes and the parameter scope into the key.
 *
 * @param <V> type of the cached values
 */
public abstract class InputNodeMap<V> {
    protected final KeyComposer keyComposer;

    protected InputNodeMap(KeyComposer keyComposer) {
        this.keyComposer = keyComposer;
    }

    /** Null on a miss. */
    public abstract V get(InputNode inputNode,
                          Map<String, String> attributesFromConnection,
                          FlowEditSession flowEditSession,
                          ParameterScope parameterScope) throws MaestroDocumentException;

    public abstract void put(InputNode inputNode,
                             Map<String, String> attributesFromConnection,
                             V value,
                             FlowEditSession flowEditSession,
                             ParameterScope parameterScope) throws MaestroDocumentException;

    /** Removes the session's entries whose key starts with the connection id. */
    public abstract void removeConnectionsStartWithConnectionId(String connectionId, FlowEditSession flowEditSession);

    /** Removes all entries of the session. */
    public abstract void clear(FlowEditSession flowEditSession);

    /** Entries made without a session share the empty session key. */
    protected static String sessionKey(FlowEditSession flowEditSession) {
        return flowEditSession == null || flowEditSession.getSessionId() == null ? "" : flowEditSession.getSessionId();
    }
}
