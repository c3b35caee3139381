package com.elverel.server.status.reporting;

/**
 * The canonical status codes of a failed operation. Values and meanings follow the gRPC status
 * codes, and each code has the HTTP status that a REST layer answers with.
 */
public enum TableauStatusCode {
    OK(0, 200),
    CANCELLED(1, 499),
    UNKNOWN(2, 500),
    INVALID_ARGUMENT(3, 400),
    DEADLINE_EXCEEDED(4, 504),
    NOT_FOUND(5, 404),
    ALREADY_EXISTS(6, 409),
    PERMISSION_DENIED(7, 403),
    RESOURCE_EXHAUSTED(8, 429),
    FAILED_PRECONDITION(9, 400),
    ABORTED(10, 409),
    OUT_OF_RANGE(11, 400),
    UNIMPLEMENTED(12, 501),
    INTERNAL(13, 500),
    UNAVAILABLE(14, 503),
    DATA_LOSS(15, 500),
    UNAUTHENTICATED(16, 401);

    private final int m_value;
    private final int m_httpStatusCode;

    TableauStatusCode(int value, int httpStatusCode) {
        m_value = value;
        m_httpStatusCode = httpStatusCode;
    }

    /**
     * @return the integral value of this status code
     */
    public int getValue() {
        return m_value;
    }

    /**
     * @return the HTTP status that corresponds to this status code
     */
    public int getHttpStatusCode() {
        return m_httpStatusCode;
    }
}
