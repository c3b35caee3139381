/*
 * Declares the remote authorization service as an annotated interface from which a proxy client is
 * built. The service name and the generated gRPC class identify the target, each parameter
 * annotation names the request field it fills, and the converter named in the method annotation
 * turns the protobuf reply into the boolean the caller receives.
 */
package com.vallalor.datamonitoring.data.remoteservices;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.elverel.domain.authorization.protobuf.AuthorizableTypeOuterClass;
import com.elverel.domain.authorization.protobuf.AuthorizationServiceGrpc;
import com.elverel.domain.authorization.protobuf.AuthorizationServiceOuterClass;
import com.elverel.domain.authorization.protobuf.CapOuterClass;

@GrpcRemotableService(serviceName = "authorization", grpcServiceClass = AuthorizationServiceGrpc.class)
public interface IRemoteAuthorizationService {
  @GrpcRemotableMethod(
      requestName = "userHasCapabilityForResource",
      requestMessageClass = AuthorizationServiceOuterClass.UserHasCapabilityForResourceRequest.class,
      responseConverterFunctionName = "parseUserHasCapabilityForResourceResponse")
  boolean userHasCapabilityForResource(@GrpcRemotableParam("user_id") Integer userId,
      @GrpcRemotableParam("authorizable_type") AuthorizableTypeOuterClass.AuthorizableType authorizableType,
      @GrpcRemotableParam("resource_id") Integer resourceId, @GrpcRemotableParam("cap") CapOuterClass.Cap cap);

  /**
   * Found through responseConverterFunctionName above, so its name must match that string; it
   * returns only the has-permission flag.
   */
  static boolean parseUserHasCapabilityForResourceResponse(
      AuthorizationServiceOuterClass.UserHasCapabilityForResourceResponse response) {
    return response.getHasPermission();
  }
}
