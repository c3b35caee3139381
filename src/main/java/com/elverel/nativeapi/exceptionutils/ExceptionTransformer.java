package com.elverel.nativeapi.exceptionutils;

import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.server.exception.TableauServerException;
import com.elverel.nativeapi.error.ErrorCode;
import com.elverel.nativeapi.error.ErrorInfo;
import com.elverel.nativeapi.error.ErrorSource;
import com.elverel.nativeapi.error.IErrorInfo;
import com.elverel.nativeapi.error.IErrorInfoSource;
import com.elverel.nativeapi.error.StatusCode;
import com.elverel.nativeapi.exceptions.TableauException;
import com.elverel.nativeapi.serialization.INativeExceptionData;
import com.elverel.nativeapi.serialization.NativeExceptionData;
import com.elverel.server.status.reporting.IStatusException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

public class ExceptionTransformer
{
    /**
     * Builds a pipe-delimited "|key=value" string. A field stays null when the exception
     * implements neither interface or its metadata is null, so with no metadata the result is
     * "|tableau_error_source=null|tableau_status_code=null|tableau_error_code=null".
     */
    public static String getErrorDetails(Exception exception)
    {
        String result;
        String statusCode = null;
        String errorCode = null;
        String errorSource = null;

        // IStatusException is checked first, so an exception implementing both interfaces reports
        // its server status info.
        if (exception instanceof IStatusException)
        {//check if caught exception is of type status exception
            IStatusException statusException = (IStatusException) exception;

            ServerStatusInfo ssi = statusException.getServerStatusInfo();
            if (ssi != null)
            {
                statusCode = ssi.getTableauStatusCode() != null ? ssi.getTableauStatusCode().name() : null;
                errorCode = ssi.getTableauErrorCode().toString();
                errorSource = ssi.getTableauErrorSource() != null ? ssi.getTableauErrorSource().name() : null;
            }
        }
        else if (exception instanceof IErrorInfoSource)
        {
            IErrorInfoSource errorInfoHolder = (IErrorInfoSource) exception;

            IErrorInfo ei = errorInfoHolder.getErrorInfo();
            if (ei != null)
            {
                statusCode = ei.getStatusCode() != null ? ei.getStatusCode().name() : null;
                // The error code is an Optional here, and an empty one becomes null.
                errorCode = ei.getErrorCode().map(ec -> ec.getName()).orElse(null);
                errorSource = ei.getErrorSource() != null ? ei.getErrorSource().name() : null;
            }
        }

        // String.format prints a null field as the text "null".
        result = String.format("|tableau_error_source=%s|tableau_status_code=%s|tableau_error_code=%s",
                errorSource, statusCode, errorCode);

        return result;
    }


    /**
     * Accepts an exception and default error code. If the provided exception contains error or status metadata, that exception
     * is returned. Otherwise, the provided exception is wrapped in a new exception with unclassified error metadata based on the
     * default error code.
     *
     * @param exception - exception to decorate with error metadata
     * @param fallbackErrorCode - default error code to apply when building unclassified error metadata
     * @return exception with metadata behind IStatusException or IErrorInfoSource
     */
    public static Exception getExceptionWithErrorMetadata(Exception exception, int fallbackErrorCode)
    {
        //if root exception contains error info or status info, return it as is
        if (exception instanceof IErrorInfoSource || exception instanceof IStatusException)
        {
            return exception;
        }
        else if (exception.getCause() instanceof IErrorInfoSource)
        {
            return createTableauException(exception.getCause(),  //attach cause error info to cause exception
                    fallbackErrorCode);
        }
        else if (exception.getCause() instanceof IStatusException)
        {
            return createTableauServerException(exception.getCause(),  //attach cause status info to cause exception
                    fallbackErrorCode);
        }
        else
        {
            // The exception has no usable metadata here, so unclassified status info is
            // synthesized and the exception is kept as the cause.
            return createTableauServerException(exception,
                    fallbackErrorCode);
        }
    }

    /**
     * Create and return TableauException by copying or fabricating error metadata.
     * If given throwable contains error metadata, it is copied to the created TableauException.
     * Otherwise, unclassified error metadata is synthesized from the fallback error code.
     *
     * @param throwable -
     * exception to wrap in TableauException - inspected for error metadata behind IErrorInfoSource
     * @param fallbackErrorCode
     * default error code to synthesize if given throwable can't be used to determine error metadata
     * @return TableauException with representative error metadata
     */
    public static TableauException createTableauException(Throwable throwable, int fallbackErrorCode)
    {
        IErrorInfo errorInfo = null;

        if (throwable instanceof IErrorInfoSource)
        {
            IErrorInfoSource errorInfoSource = (IErrorInfoSource) throwable;
            errorInfo = errorInfoSource.getErrorInfo();
        }

        // This also covers an IErrorInfoSource whose getErrorInfo returns null.
        if (errorInfo == null)
        {
            // The code name is 8-digit upper-case hex: 255 gives "0x000000FF", and -1 gives
            // "0xFFFFFFFF".
            errorInfo = ErrorInfo.newBuilder()
                    .setErrorCode(new ErrorCode(fallbackErrorCode,
                            String.format("0x%08X", fallbackErrorCode)))
                    .setErrorSource(ErrorSource.NEEDSCLASSIFICATION)
                    .setStatusCode(StatusCode.UNKNOWN)
                    .build();
        }

        // This falls back to "" because addMessage rejects null.
        String message = throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "";

        INativeExceptionData exceptionData = NativeExceptionData.newBuilder()
                .setErrorInfo(errorInfo)
                .addMessage(message)
                .build();
        return new TableauException(exceptionData);
    }

    /**
     * Create and return TableauServerException with unclassified error metadata.
     * Error code supplied is used when synthesizing the appropriate error metadata.
     * An empty message is used since there is no throwable.
     *
     * @param fallbackErrorCode
     * integer code to use while synthesizing server status info metadata
     * @return TableauServerException with representative error metadata
     */
    public static TableauServerException createTableauServerException(int fallbackErrorCode)
    {
        // A null throwable is not an IStatusException, so this always gets synthesized info, an
        // empty message and no cause.
        return createTableauServerException(null, fallbackErrorCode);
    }

    /**
     * Create and return TableauServerException by copying or fabricating error metadata.
     * If given throwable contains server status info, it is copied to the created TableauServerException.
     * Otherwise, unclassified server status info is synthesized from the fallback error code.
     *
     * @param throwable -
     * exception to wrap in TableauServerException - inspected for server status info metadata
     * @param fallbackErrorCode
     * integer code to use if given throwable can't be used to determine server status info
     * @return TableauServerException with representative error metadata
     */
    public static TableauServerException createTableauServerException(Throwable throwable, int fallbackErrorCode)
    {
        ServerStatusInfo serverStatusInfo = null;

        if (throwable instanceof IStatusException)
        {
            IStatusException statusException = (IStatusException) throwable;

            serverStatusInfo = statusException.getServerStatusInfo();
        }

        if (serverStatusInfo == null)
        {
            serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(fallbackErrorCode),
                    TableauErrorSource.NeedsClassification,
                    TableauStatusCode.UNKNOWN);
        }

        // A non-null throwable whose getMessage is null passes null as the message.
        String message = throwable != null ? throwable.getMessage() : "";

    return new TableauServerException(CommonErrorCode.NONE,
            message,
            serverStatusInfo,
            throwable);
    }
}
