/*
 * Holds an immutable error description made of a source, a status code and an optional detailed
 * code, built only through Builder. A Builder starts from NEEDSCLASSIFICATION and UNKNOWN with no
 * error code. Its setters reject null, so getErrorCode comes back empty only when setErrorCode was
 * never called.
 */
package com.elverel.nativeapi.error;

import com.vallalor.vizqlworkerservice.proto.v1.VizqlWorkerExceptions;

import java.util.Objects;
import java.util.Optional;

/**
 * Concrete class to create an error information instance. This uses builder pattern
 * for reasonable defaults.
 *
 */
public final class ErrorInfo implements IErrorInfo {
    private final ErrorSource m_errorSource;
    private final StatusCode m_statusCode;
    private final ErrorCode m_errorCode;

    private ErrorInfo(ErrorSource errorSource, StatusCode statusCode, ErrorCode errorCode) {
        m_errorSource = errorSource;
        m_statusCode = statusCode;
        m_errorCode = errorCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Converts a proto ErrorInfo by mapping its enums with fromGrpc and always setting an
     * ErrorCode from the proto's code and name, so instances built this way never have an empty
     * getErrorCode.
     */
    public static Builder newBuilder(VizqlWorkerExceptions.ErrorInfo errorInfoFromProto) {
        return newBuilder()
                .setErrorSource(ErrorSource.fromGrpc(errorInfoFromProto.getErrorSource()))
                .setStatusCode(StatusCode.fromGrpc(errorInfoFromProto.getStatusCode()))
                .setErrorCode(new ErrorCode(errorInfoFromProto.getErrorCode(),errorInfoFromProto.getErrorCodeName()));
    }

    @Override
    public ErrorSource getErrorSource() {
        return m_errorSource;
    }

    @Override
    public StatusCode getStatusCode() {
        return m_statusCode;
    }

    @Override
    public Optional<ErrorCode> getErrorCode() {
        // ofNullable maps the builder's unset error code to Optional.empty rather than exposing
        // null to callers.
        return Optional.ofNullable(m_errorCode);
    }

    /**
     * Builder for {@link ErrorInfo} instances.
     */
    public static final class Builder {
        /**
         * ErrorSource defaults to value of ErrorSource.NEEDSCLASSIFICATION.
         */
        private ErrorSource m_errorSource = ErrorSource.NEEDSCLASSIFICATION;

        /**
         * StatusCode defaults to value of StatusCode.UNKNOWN.
         */
        private StatusCode m_statusCode = StatusCode.UNKNOWN;

        /**
         * ErrorCode defaults to null; an ErrorCode instance may not be present.
         */
        private ErrorCode m_errorCode;

        private Builder() {
            // intentionally empty
        }

        public Builder setErrorSource(ErrorSource errorSource) {
            m_errorSource = Objects.requireNonNull(errorSource);
            return this;
        }

        public Builder setStatusCode(StatusCode statusCode) {
            m_statusCode = Objects.requireNonNull(statusCode);
            return this;
        }

        public Builder setErrorCode(ErrorCode errorCode) {
            m_errorCode = Objects.requireNonNull(errorCode);
            return this;
        }

        /**
         * build can be called repeatedly; each call snapshots the builder's current fields into a
         * new ErrorInfo, so later setter calls do not affect instances already built.
         */
        public IErrorInfo build() {
            return new ErrorInfo(m_errorSource, m_statusCode, m_errorCode);
        }
    }
}
