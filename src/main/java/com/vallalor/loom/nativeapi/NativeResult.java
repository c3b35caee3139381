/*
 * Carries the numeric code and message from a native API call and turns failures into typed
 * exceptions. A code of SUCCESS_CODE (0) means success; throwOnFailure logs any other code against
 * the FlowEditSession and maps it to an exception subclass, falling back to
 * MinervaRuntimeException. For a missing session it may first re-create the session, yet it still
 * throws, so the caller must repeat its request.
 */
package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.exceptions.MinervaRuntimeException;
import com.vallalor.loom.nativeapi.exceptions.MultiNodeObjectModelNotSupportedException;
import com.vallalor.loom.nativeapi.exceptions.RequestNotFoundException;
import com.vallalor.loom.nativeapi.exceptions.ServerStoppedException;
import com.vallalor.loom.nativeapi.exceptions.SessionIdMismatchException;
import com.vallalor.loom.nativeapi.exceptions.SessionNotFoundException;
import com.vallalor.loom.nativeapi.exceptions.TableNotFoundRematerializeException;
import com.vallalor.loom.nativeapi.grpc.NativeLoomApiGrpcImpl;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class NativeResult {

    private static final MinervaLogger logger = new MinervaLogger(NativeResult.class);

    // Error codes returned by the native API
    public static long SUCCESS_CODE = 0L;
    /**
     * Every code below ends in an exception from throwOnFailure; six of them get their own
     * exception type.
     */
    public static long ERROR_GENERAL = 1L;
    public static long ERROR_LOADING_DATA_SOURCE = 2L;
    public static long ERROR_LOADING_QUERY= 3L;
    public static long ERROR_RUNNING_QUERY = 4L;
    public static long ERROR_INITIALIZING_THREAD = 5L;
    public static long ERROR_INITIALIZING_PROCESS = 6L;
    public static long ERROR_SHUTDOWN_THREAD = 7L;
    public static long ERROR_SHUTDOWN_PROCESS = 8L;
    public static long ERROR_MEMORY = 9L;
    public static long ERROR_PROCESS_NOT_INITIALIZED = 10L;
    public static long ERROR_REQUEST_NOT_FOUND = 12L;
    public static long ERROR_ALREADY_INITALIZED = 13L;
    public static long ERROR_REQUEST_NOT_READY = 14L;
    public static long ERROR_SESSION_ALREADY_INITIALIZED = 15L;
    public static long ERROR_TABLE_DOES_NOT_EXIST_REMATERIALIZE = 16L;
    public static long ERROR_SESSION_NOT_FOUND = 17L;
    public static long ERROR_SESION_ID_MISMATCH = 18L;
    public static long ERROR_SERVER_STOPPED = 19L;
    public static long ERROR_MULTI_NODE_OBJECT_MODEL_NOT_SUPPORTED = 21L;

    /**
     * Shared success instance with an empty message, for which isSuccessful is true.
     */
    public static final NativeResult SUCCESS = new NativeResult(SUCCESS_CODE, "");

    public final long code;
    public final String errorResult;
    private final ServerStatusInfo errorInfo;

    public NativeResult(long code, String errorResult) {
        this.code = code;
        this.errorResult = errorResult;
        // Every result, even a successful one, gets the same fixed, unclassified status info,
        // which is handed to whichever exception throwOnFailure throws.
        this.errorInfo = new ServerStatusInfo(new TableauErrorCode(168761786), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
    }

    public boolean isSuccessful() {
        return this.code == SUCCESS_CODE;
    }

    
    /**
     * Returns 0 when the call succeeded and otherwise always throws; a null message is replaced
     * with a default text before logging.
     */
    public int throwOnFailure(FlowEditSession flowEditSession) {
        if (!isSuccessful()) {
            String message = (errorResult != null ? errorResult : "Native API call failed, but no error message was provided.");
            logger.error(flowEditSession, "throwOnFailure: " + message);
            if (this.code == ERROR_SESSION_NOT_FOUND) {
                // The re-init is tried only with a non-null session and when
                // NativeLoomApiGrpcImpl.retryWhenSessionNotFound() is true; otherwise the
                // exception is thrown at once.
                if (flowEditSession != null && NativeLoomApiGrpcImpl.retryWhenSessionNotFound()) {
                    try {
                        // When the session's server config is an empty string, the parent
                        // directory of its db name is created if absent, e.g.
                        // /data/cache/flow.hyper gives /data/cache.
                        if ("".equals(flowEditSession.getServerConfig())) {
                            String dbName = flowEditSession.getCurrentSessionDbName();
                            Path dbPath = Paths.get(dbName);
                            Path dbDirectory = Paths.get(dbPath.toFile().getParent());
                            if (!dbDirectory.toFile().exists()) {
                                logger.info(flowEditSession, "Hyper cache db directory doesn't exist. Creating a directory for hyper cache db.");
                                Files.createDirectories(dbDirectory);
                            }
                        }
                    } catch (Exception e) {
                        logger.error(flowEditSession, "Client passed an invalid hyper cache db name.");
                    }
                    logger.warn(flowEditSession, "Trying to re-initSession when session is required but not found.");
                    // Re-creates the session with its own server config and user agent; the
                    // exception below is thrown regardless, so this readies the session for a
                    // later retry.
                    NativeLoomApiGrpcImpl.getInstance().initSession(flowEditSession, flowEditSession.getServerConfig(), flowEditSession.getUserAgent());
                }
                throw new SessionNotFoundException(message, this.errorInfo);
            } else if (this.code == ERROR_TABLE_DOES_NOT_EXIST_REMATERIALIZE) {
                throw new TableNotFoundRematerializeException(message, this.errorInfo);
            } else if (this.code == ERROR_SESION_ID_MISMATCH) {
                throw new SessionIdMismatchException(message, this.errorInfo);
            } else if (this.code == ERROR_SERVER_STOPPED) {
                throw new ServerStoppedException(message, this.errorInfo);
            } else if (this.code == ERROR_REQUEST_NOT_FOUND) {
                throw new RequestNotFoundException(message, this.errorInfo);
            } else if (this.code == ERROR_MULTI_NODE_OBJECT_MODEL_NOT_SUPPORTED) {
                throw new MultiNodeObjectModelNotSupportedException(message, this.errorInfo);
            } else {
                throw new MinervaRuntimeException(message, this.errorInfo);
            }
        }
        return (int)SUCCESS_CODE;
    }

    public String toString() {
        // Renders as the code in brackets followed by the message; a null message prints as null.
        return String.format("[%d] %s", this.code, this.errorResult);
    }
}
