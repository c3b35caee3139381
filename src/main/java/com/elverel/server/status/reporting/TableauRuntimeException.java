package com.elverel.server.status.reporting;

/**
 * An unchecked exception that reports a classified server status.
 */
public class TableauRuntimeException extends RuntimeException implements IStatusException {

    private final ServerStatusInfo m_serverStatusInfo;

    public TableauRuntimeException(ServerStatusInfo serverStatusInfo) {
        this(String.valueOf(serverStatusInfo), serverStatusInfo, null);
    }

    /**
     * Without a message of its own, the exception reads the cause's message, or the status when
     * there is no cause.
     */
    public TableauRuntimeException(ServerStatusInfo serverStatusInfo, Throwable cause) {
        this(cause != null ? cause.toString() : String.valueOf(serverStatusInfo), serverStatusInfo, cause);
    }

    public TableauRuntimeException(String message, ServerStatusInfo serverStatusInfo) {
        this(message, serverStatusInfo, null);
    }

    public TableauRuntimeException(String message, ServerStatusInfo serverStatusInfo, Throwable cause) {
        super(message, cause);
        m_serverStatusInfo = serverStatusInfo;
    }

    @Override
    public ServerStatusInfo getServerStatusInfo() {
        return m_serverStatusInfo;
    }
}
