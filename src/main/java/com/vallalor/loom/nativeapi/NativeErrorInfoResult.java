/*
 * Wraps the protobuf ErrorInfo status and optional message from a native API call, and turns a
 * failure into an exception. throwOnFailure uses isSuccessful, logs the message, then throws
 * ServerStoppedException for ERROR_SERVER_STOPPED and MinervaRuntimeException for any other
 * non-success value, both carrying the status info built in the constructor.
 */
package com.vallalor.loom.nativeapi;

import com.vallalor.loom.nativeapi.exceptions.MinervaRuntimeException;
import com.vallalor.loom.nativeapi.exceptions.ServerStoppedException;
import com.vallalor.loom.nativeapi.protobuf.NativeApi;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

public class NativeErrorInfoResult {

    private static final MinervaLogger logger = new MinervaLogger(NativeErrorInfoResult.class);

    public final NativeApi.ErrorInfo errorInfo;
    public final String errorResult;
    private final ServerStatusInfo statusInfo;

    public NativeErrorInfoResult(NativeApi.ErrorInfo errorInfo, String errorResult) {
        this.errorInfo = errorInfo;
        this.errorResult = errorResult;
        // Every instance gets the same fixed error code and an unclassified source, so this status
        // info alone cannot tell failures apart.
        this.statusInfo = new ServerStatusInfo(new TableauErrorCode(2072195269), TableauErrorSource.NeedsClassification, TableauStatusCode.UNKNOWN);
    }

    public boolean isSuccessful() {
        return this.errorInfo == NativeApi.ErrorInfo.SUCCESS;
    }

    public void throwOnFailure() {
        if (!isSuccessful()) {
            // A null message is replaced so the log line and the exception always have text.
            String message = (errorResult != null ? errorResult : "Native API call failed, but no error message was provided.");
            logger.error(null, "throwOnFailure: " + message);
            if (this.errorInfo == NativeApi.ErrorInfo.ERROR_SERVER_STOPPED) {
                throw new ServerStoppedException(message, this.statusInfo);
            } else {
                throw new MinervaRuntimeException(message, this.statusInfo);
            }
        }
    }

    public String toString() {
        return String.format("[%s] %s", this.errorInfo.toString(), this.errorResult);
    }

}
