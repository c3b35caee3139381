/*
 * Looks up the connection settings for a database class through the native connection API and
 * converts them into a protobuf response. The request holds a fixed placeholder connection id and
 * a single class attribute. The caller's FlowEditSession is passed straight through to the native
 * call.
 */
package com.vallalor.datacomposition.querygateway.minerva;

import com.vallalor.datacomposition.querygateway.conversion.ConnectionSettingsPresModelToProtobufConverter;
import com.vallalor.datacomposition.querygateway.monitoring.Legacy;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.NativeConnectionApi;
import com.vallalor.loom.nativeapi.grpc.NativeLoomApiGrpcImpl;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectionSettingsResultPresModel;

import java.util.HashMap;

import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * @deprecated This class is deprecated.
 */
@Component
@Deprecated
public class MinervaClientFacade {

  private final ConnectionSettingsPresModelToProtobufConverter connectionSettingsPresModelToProtobufConverter;

  public MinervaClientFacade(
      ConnectionSettingsPresModelToProtobufConverter connectionSettingsPresModelToProtobufConverter) {
    this.connectionSettingsPresModelToProtobufConverter = connectionSettingsPresModelToProtobufConverter;
  }

  @Legacy
  @Deprecated
  public QueryGatewayServiceProtobuf.GetConnectionSettingsResponse getConnectionSettings(FlowEditSession fes,
      String dbClass) {
    // A null or empty dbClass fails with IllegalArgumentException before any native call is made.
    Assert.isTrue(dbClass != null && !dbClass.isEmpty(), "dbClass must be specified");

    GetConnectionSettingsParamsPresModel paramsPresModel = new GetConnectionSettingsParamsPresModel();
    // The placeholder id is sent unchanged; for example, a dbClass of "postgres" gives the
    // attribute map {class=postgres}.
    paramsPresModel.connectionId = "dummyconnectionid";
    paramsPresModel.connectionAttributes = new HashMap<>();
    paramsPresModel.connectionAttributes.put("class", dbClass);

    // Uses the shared gRPC-backed instance; the session fes goes along with the request.
    NativeConnectionApi connectionApi = NativeLoomApiGrpcImpl.getInstance();
    GetConnectionSettingsResultPresModel resultPresModel = connectionApi.getConnectionSettings(paramsPresModel, fes);
    // Only the connectionSettings part of the native result is converted; the rest of the result
    // is not used.
    return connectionSettingsPresModelToProtobufConverter.convert(resultPresModel.connectionSettings);
  }
}
