package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.TextScanParamsPresModel;

/**
 * The connection side of the native engine.
 */
public interface NativeConnectionApi {
    /**
     * The functions the engine can evaluate in federated queries, as a JSON list of expression
     * functions.
     */
    String getFederationFunctions();

    ListFieldsResultPresModel listFields(ListFieldsParamsPresModel params, FlowEditSession flowEditSession);

    CheckHasUserReferenceResultPresModel checkHasUserReference(CheckHasUserReferenceParamsPresModel params,
                                                               FlowEditSession flowEditSession);

    ColumnMetadataResultsPresModel getColumnMetadata(ColumnMetadataParamsPresModel params,
                                                     FlowEditSession flowEditSession);

    /**
     * Scans a text file: returns the given settings completed with what the scan detected, and the
     * file's columns.
     */
    TextScanParamsPresModel getTextFileMetadata(TextScanParamsPresModel params, FlowEditSession flowEditSession);

    RemoveConnectionResultPresModel removeConnection(RemoveConnectionParamsPresModel params,
                                                     FlowEditSession flowEditSession);
}
