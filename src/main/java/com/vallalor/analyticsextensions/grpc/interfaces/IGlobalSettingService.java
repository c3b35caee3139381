/*
 * Declares the global-setting calls on the remote service. Each Java parameter is bound by its
 * annotation to a named request field. Only the boolean read names a converter, to unwrap its
 * response.
 */
package com.vallalor.analyticsextensions.grpc.interfaces;

import com.vallalor.core.configuration.GlobalSettingsServiceGrpc;
import com.vallalor.core.configuration.GlobalSettingsServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = GlobalSettingsServiceGrpc.class)
public interface IGlobalSettingService {
    @GrpcRemotableMethod(requestName = "getBoolean", responseConverterFunctionName = "parseGetBooleanResponse")
    boolean getBoolean(@GrpcRemotableParam("name") String name, @GrpcRemotableParam("def") boolean defaultValue);

    @GrpcRemotableMethod(requestName = "setBoolean")
    void setBoolean(@GrpcRemotableParam("name") String name, @GrpcRemotableParam("value") boolean value);

    /**
     * Unwraps the response message so that getBoolean can return a plain boolean.
     */
    public static boolean parseGetBooleanResponse(GlobalSettingsServiceOuterClass.GetBooleanResponse response) {
        return response.getValue();
    }
}
