package com.elverel.server.status.reporting;

import java.util.Optional;

/**
 * Classifies a failure by its error code, error source and status code.
 */
public final class ServerStatusInfo {

    private final TableauErrorCode m_errorCode;
    private final TableauErrorSource m_errorSource;
    private final TableauStatusCode m_statusCode;

    public ServerStatusInfo(TableauErrorCode errorCode, TableauErrorSource errorSource, TableauStatusCode statusCode) {
        m_errorCode = errorCode;
        m_errorSource = errorSource;
        m_statusCode = statusCode;
    }

    public TableauErrorCode getTableauErrorCode() {
        return m_errorCode;
    }

    public TableauErrorSource getTableauErrorSource() {
        return m_errorSource;
    }

    public TableauStatusCode getTableauStatusCode() {
        return m_statusCode;
    }

    /**
     * @return the HTTP status for the status code; 500 when no status code is set
     */
    public int getHttpStatusCode() {
        return m_statusCode != null ? m_statusCode.getHttpStatusCode() : TableauStatusCode.INTERNAL.getHttpStatusCode();
    }

    /**
     * Walks the cause chain of the given throwable, starting with the throwable itself, and returns
     * the status of the first one that reports one.
     *
     * @param throwable the outermost throwable; may be null
     * @return the outermost status, or empty if no throwable in the chain reports one
     */
    public static Optional<ServerStatusInfo> getOutermostStatusInfo(Throwable throwable) {
        Throwable current = throwable;
        while (current != null) {
            if (current instanceof IStatusException) {
                ServerStatusInfo info = ((IStatusException) current).getServerStatusInfo();
                if (info != null) {
                    return Optional.of(info);
                }
            }
            // A cause that points back at itself ends the walk.
            current = current.getCause() == current ? null : current.getCause();
        }
        return Optional.empty();
    }

    @Override
    public String toString() {
        return "ServerStatusInfo{errorCode=" + m_errorCode
            + ", errorSource=" + m_errorSource
            + ", statusCode=" + m_statusCode + "}";
    }
}
