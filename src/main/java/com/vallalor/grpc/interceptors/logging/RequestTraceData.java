package com.vallalor.grpc.interceptors.logging;

/**
 * The trace ids of one request handled by a server.
 */
final class RequestTraceData {

    /** Identifies this server's handling of the request. */
    final String m_localTraceId;
    /** Identifies the whole logical request across services. */
    final String m_globalTraceId;
    /** Identifies the caller's part of the request. */
    final String m_parentTraceId;
    /** Name of the calling service. */
    final String m_clientName;

    RequestTraceData(String localTraceId, String globalTraceId, String parentTraceId, String clientName) {
        m_localTraceId = localTraceId;
        m_globalTraceId = globalTraceId;
        m_parentTraceId = parentTraceId;
        m_clientName = clientName;
    }
}
