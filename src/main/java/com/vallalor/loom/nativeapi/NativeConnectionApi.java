/*
 * Declares the connection calls that the native engine answers. Most of them take a parameters
 * presentation model together with the FlowEditSession they run for, and they return a result
 * model. NativeApiLoader.loadConnectionApi hands out the engine's single gRPC client,
 * NativeLoomApiGrpcImpl, as this interface, so that client serves every method here. Four calls
 * take only the session, and getFederationFunctions takes no arguments at all.
 */
package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.presmodels.AttemptAutoLoginToTableauServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetSupportedDataSourcesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetSupportedDataSourcesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFields2ResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveAllConnectionsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveWorkgroupConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchDatabasesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchDatabasesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchTablesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SearchTablesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SetUpWorkgroupConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.TextScanParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.VariablePromptDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.VariablePromptDialogPresModel;

/**
 * The connection side of the native engine.
 */
public interface NativeConnectionApi {
    /**
     * The functions the engine can evaluate in federated queries, as a JSON list of expression
     * functions.
     */
    String getFederationFunctions();

    /**
     * listFields2 takes the same parameters type but returns a different result model,
     * ListFields2ResultPresModel.
     */
    ListFieldsResultPresModel listFields(ListFieldsParamsPresModel params, FlowEditSession flowEditSession);

    CheckHasUserReferenceResultPresModel checkHasUserReference(CheckHasUserReferenceParamsPresModel params,
                                                               FlowEditSession flowEditSession);

    /**
     * The result type is named in the plural, ColumnMetadataResultsPresModel, unlike the other
     * result models here.
     */
    ColumnMetadataResultsPresModel getColumnMetadata(ColumnMetadataParamsPresModel params,
                                                     FlowEditSession flowEditSession);

    /**
     * Scans a text file: returns the given settings completed with what the scan detected, and the
     * file's columns.
     */
    TextScanParamsPresModel getTextFileMetadata(TextScanParamsPresModel params, FlowEditSession flowEditSession);

    /**
     * Takes a parameters model to select what is removed, unlike removeAllConnections, which takes
     * only the session.
     */
    RemoveConnectionResultPresModel removeConnection(RemoveConnectionParamsPresModel params,
                                                     FlowEditSession flowEditSession);

    ListFields2ResultPresModel listFields2(ListFieldsParamsPresModel params, FlowEditSession flowEditSession);

    VariablePromptDialogPresModel getPromptDialogVariablesInfo(VariablePromptDialogParamsPresModel params,
                                                               FlowEditSession flowEditSession);

    GetConnectionSettingsResultPresModel getConnectionSettings(GetConnectionSettingsParamsPresModel params,
                                                               FlowEditSession flowEditSession);

    /**
     * Returns the same result type as editConnection but takes dialog parameters rather than
     * server connection parameters.
     */
    ConnectToServerResultPresModel connectDialog(ConnectDialogParamsPresModel params, FlowEditSession flowEditSession);

    /**
     * Shares its result type with connectDialog, so callers can handle both results the same way.
     */
    ConnectToServerResultPresModel editConnection(ConnectToServerParamsPresModel params, FlowEditSession flowEditSession);

    /**
     * Takes no parameters model, only the session.
     */
    RemoveAllConnectionsResultPresModel removeAllConnections(FlowEditSession flowEditSession);

    /**
     * Takes only the session and returns the keychain in its own result model.
     */
    GetKeychainResultPresModel getKeychain(FlowEditSession flowEditSession);

    GetSupportedDataSourcesResultPresModel getSupportedDataSources(GetSupportedDataSourcesParamsPresModel params,
                                                                   FlowEditSession flowEditSession);

    /**
     * Paired with searchTables: each has its own parameters and result models.
     */
    SearchDatabasesResultPresModel searchDatabases(SearchDatabasesParamsPresModel params, FlowEditSession flowEditSession);

    SearchTablesResultPresModel searchTables(SearchTablesParamsPresModel params, FlowEditSession flowEditSession);

    /**
     * Paired with removeWorkgroupConnection, which takes no parameters model, only the session.
     */
    SetUpWorkgroupConnectionResultPresModel setUpWorkgroupConnection(SetUpWorkgroupConnectionParamsPresModel params,
                                                                     FlowEditSession flowEditSession);

    RemoveWorkgroupConnectionResultPresModel removeWorkgroupConnection(FlowEditSession flowEditSession);

    /**
     * Takes only the session; the outcome comes back in its own result model.
     */
    AttemptAutoLoginToTableauServerResultPresModel attemptAutoLoginToTableauServer(FlowEditSession flowEditSession);
}
