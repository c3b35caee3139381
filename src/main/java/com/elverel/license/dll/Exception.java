package com.elverel.license.dll;

/**
 * An error of the licensing layer: the licensing server refused or failed a request.
 */
public class Exception extends RuntimeException {
    private final String m_errorCode;

    public Exception(String errorCode, String message, Throwable cause) {
        super(message, cause);
        m_errorCode = errorCode;
    }

    /**
     * @return the licensing server's name for the error, such as "PERMISSION_DENIED"
     */
    public String getErrorCode() {
        return m_errorCode;
    }
}
