/*
 * Adds to the start/stop callback a method that receives row data for a high watermark, tagged by
 * endpoint identifier.
 */
package com.vallalor.loom.runtime;

import com.vallalor.loom.flowEvaluation.api.CallbackIdentifier;
import com.vallalor.loom.status.RowData;

public interface SelectIntoRuntimeCallback extends RuntimeCallback {

    void getHighWaterMark(CallbackIdentifier callbackIdentifier, RowData rowData);

}
