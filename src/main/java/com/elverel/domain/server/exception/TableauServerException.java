package com.elverel.domain.server.exception;

import com.elverel.domain.exceptions.IErrorCode;
import com.elverel.server.status.reporting.IStatusException;
import com.elverel.server.status.reporting.ServerStatusInfo;

/**
 * An error of the server that carries its status for reporting (error code, source, status) and
 * the domain layer's error code.
 */
public class TableauServerException extends RuntimeException implements IStatusException {
    private final IErrorCode m_errorCode;
    private final ServerStatusInfo m_serverStatusInfo;

    public TableauServerException(IErrorCode errorCode, String message, ServerStatusInfo serverStatusInfo, Throwable cause) {
        super(message, cause);
        m_errorCode = errorCode;
        m_serverStatusInfo = serverStatusInfo;
    }

    public IErrorCode getErrorCode() {
        return m_errorCode;
    }

    @Override
    public ServerStatusInfo getServerStatusInfo() {
        return m_serverStatusInfo;
    }
}
