package com.vallalor.loom.rest.services;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.nativeapi.presmodels.AppVersionInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.AttemptAutoLoginToTableauServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionTypeGroupPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetAppVersionInfoParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectRegistryConnectionsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetSupportedDataSourcesParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetSupportedDataSourcesResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.HandleCrashDumpRequestPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.NewCrashDumpExistsResponsePresModel;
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
import com.vallalor.loom.nativeapi.presmodels.VariablePromptDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.VariablePromptDialogPresModel;

import java.util.Locale;
import java.util.Optional;

/** Connection operations. */
public interface ConnectionService {
  /** Return current connection settings. */
  public GetConnectionSettingsResultPresModel getConnectionSettings(
      SqlConnection importSqlConnection, FlowEditSession session);

  /** Connects to and lists databases and tables available on the server. */
  public ConnectToServerResultPresModel connectToServer(
      ConnectToServerParamsPresModel theParams,
      Optional<FlowEditSession> flowEditSession,
      Locale locale);

  /** Displays the native Connection dialog and connects to the specified server */
  public ConnectToServerResultPresModel connectDialog(
      ConnectDialogParamsPresModel params, FlowEditSession session);

  /** Lists servers, databases and tables for the given connection ID. */
  public ListServerObjectsResultPresModel listServerObjects(
      ListServerObjectsParamsPresModel params, FlowEditSession session);

  /** Re-opens the specified connection */
  public ConnectToServerResultPresModel editConnection(
      ConnectToServerParamsPresModel params, FlowEditSession session);

  /** Removes the specified connection */
  public RemoveConnectionResultPresModel removeConnection(
      RemoveConnectionParamsPresModel params, FlowEditSession session);

  /** Removes all connections */
  public RemoveAllConnectionsResultPresModel removeAllConnections(FlowEditSession session);

  /** Gets the most recent database password and credentials */
  public GetKeychainResultPresModel getKeychain(FlowEditSession session);

  /** Sets up a workgroup connection */
  public SetUpWorkgroupConnectionResultPresModel setUpWorkgroupConnection(
      SetUpWorkgroupConnectionParamsPresModel params, FlowEditSession session);

  /** Removes a workgroup connection */
  public RemoveWorkgroupConnectionResultPresModel removeWorkgroupConnection(
      FlowEditSession session);

  /** Attempts to automatically login to the last signed in Tableau Server */
  public AttemptAutoLoginToTableauServerResultPresModel attemptAutoLoginToTableauServer();

  /** Discovers the data sources supported by the server. */
  public GetSupportedDataSourcesResultPresModel getSupportedDataSources(
      GetSupportedDataSourcesParamsPresModel params, FlowEditSession session);

  /** Discovers the databases and persist ids in the connection group */
  public SearchDatabasesResultPresModel searchDatabases(
      SearchDatabasesParamsPresModel params, FlowEditSession session);

  /** Discovers the tables in the connection group */
  public SearchTablesResultPresModel searchTables(
      SearchTablesParamsPresModel params, FlowEditSession session);

  /** Fetches information on the variables that should be prompted for. */
  public VariablePromptDialogPresModel getPromptDialogVariablesInfo(
      VariablePromptDialogParamsPresModel params, FlowEditSession session);

  /** Checks if the connection has a user reference that will need login */
  public CheckHasUserReferenceResultPresModel checkHasUserReference(
      CheckHasUserReferenceParamsPresModel params, FlowEditSession session);

  /** Get application version info. */
  public AppVersionInfoPresModel getAppVersionInfo(GetAppVersionInfoParamsPresModel params);

  /** Fetches saved connections from Tableau flow authoring UI connections dialog. */
  public ConnectionTypeGroupPresModel getConnectRegistryConnections(
      GetConnectRegistryConnectionsParamsPresModel params);

  /** New crash dump exists. */
  public NewCrashDumpExistsResponsePresModel newCrashDumpExists();

  /** Handle found crash dumps. */
  public void handleAvailableCrashDumps(HandleCrashDumpRequestPresModel crashInfo);
}
