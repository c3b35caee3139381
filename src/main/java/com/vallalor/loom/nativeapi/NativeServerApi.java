/*
 * Declares server-side calls to the native layer: connecting to a server, listing its objects,
 * reading connect-registry connection types and refreshing a datasource.
 */
package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionTypeGroupPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectRegistryConnectionsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RefreshDatasourceParamsPresModel;

public interface NativeServerApi {

    public ConnectToServerResultPresModel connectToServer(ConnectToServerParamsPresModel connectToServerParamsPresModel,
                                                          FlowEditSession flowEditSession);

    public ListServerObjectsResultPresModel listServerObjects(ListServerObjectsParamsPresModel listServerObjectsParamsPresModel,
                                                              FlowEditSession flowEditSession);
    /**
     * The only call here without a FlowEditSession; it returns a ConnectionTypeGroupPresModel
     * rather than a result model.
     */
    public ConnectionTypeGroupPresModel getConnectRegistryConnections(GetConnectRegistryConnectionsParamsPresModel getConnectRegistryConnectionsParamsPresModel);

    /**
     * Returns a plain String instead of a presentation model, unlike the other calls in this
     * interface.
     */
    public String refreshDatasource(RefreshDatasourceParamsPresModel refreshDatasourceParamsPresModel, FlowEditSession flowEditSession);

}
