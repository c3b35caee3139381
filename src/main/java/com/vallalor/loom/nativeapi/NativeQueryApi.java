/*
 * Declares query calls against the native layer. The select calls start an asynchronous request,
 * report its start through an OnStartCallback and its end through a select callback, and return a
 * WaitForAsyncRequestResultPresModel; each also takes a pollingIntervalMillis. A running request
 * is named by a long id, which cancelAsyncFlowRequest and waitForAsyncRun take. Every call takes a
 * FlowEditSession, and the select and wait calls declare IOException.
 */
package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.presmodels.SelectIntoParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SelectParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestResultPresModel;

import java.io.IOException;
import java.util.List;

public interface NativeQueryApi {

    /**
     * Uses SelectIntoCallback for completion, where selectAsync and selectAsUserAsync use
     * SelectCallback.
     */
    public WaitForAsyncRequestResultPresModel selectIntoAsync(SelectIntoParamsPresModel selectIntoParamsPresModel,
                                                              OnStartCallback onStartCallback,
                                                              SelectIntoCallback onFinishCallback,
                                                              int pollingIntervalMillis,
                                                              FlowEditSession flowEditSession) throws IOException;

    /**
     * Returns an int status rather than a result model, as cancelAsyncFlowRequest also does.
     */
    public int dropTable(String tableName, String dbName, FlowEditSession flowEditSession);

    public int cancelAsyncFlowRequest(long requestId, FlowEditSession flowEditSession);

    public WaitForAsyncRequestResultPresModel waitForAsyncRun(long requestId, FlowEditSession flowEditSession)
            throws IOException;

    /**
     * orderedColNames and duplicateColumnsMapKey are passed beside the params model as separate
     * lists.
     */
    public WaitForAsyncRequestResultPresModel selectAsync(List<String> orderedColNames,
                                                          List<String> duplicateColumnsMapKey,
                                                          SelectParamsPresModel selectParamsPresModel,
                                                          OnStartCallback onStartCallback,
                                                          SelectCallback onFinishCallback,
                                                          int pollingIntervalMillis,
                                                          FlowEditSession flowEditSession)
            throws IOException;

    /**
     * Same parameters as selectAsync, plus a remoteUser string placed after the params model.
     */
    public WaitForAsyncRequestResultPresModel selectAsUserAsync(List<String> orderedColNames,
                                                                List<String> duplicateColumnsMapKey,
                                                                SelectParamsPresModel selectParamsPresModel,
                                                                String remoteUser,
                                                                OnStartCallback onStartCallback,
                                                                SelectCallback onFinishCallback,
                                                                int pollingIntervalMillis,
                                                                FlowEditSession flowEditSession)
            throws IOException;

}
