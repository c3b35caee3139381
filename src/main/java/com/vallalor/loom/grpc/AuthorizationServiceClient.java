/*
 * Asks the authorization gRPC service whether a user holds a capability on one named resource. The
 * client comes from the proxy factory, under the service name that the app config gives for the
 * interface.
 */
package com.vallalor.loom.grpc;

import com.vallalor.authorization.v1.AuthorizableType;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.loom.rest.spring.AppConfig;

import javax.annotation.Nonnull;

public class AuthorizationServiceClient {

    @Nonnull private final ProxyClientFactory clientFactory;
    private final AppConfig appConfig;

    public AuthorizationServiceClient(@Nonnull ProxyClientFactory clientFactory, AppConfig appConfig) {
        this.clientFactory = clientFactory;
        this.appConfig = appConfig;
    }

    /**
     * The authorizable type is sent as its enum constant name, so renaming a constant changes what
     * the service receives. The result is only the response's permission flag.
     */
    public boolean userHasCapabilityForResource(
            final int userId,
            final AuthorizableType authorizableType,
            final Capability cap,
            final String luid)
            {
        ProxyClient.Parameters<IAuthorizationService> clientParameters =
                new ProxyClient.Parameters<>(IAuthorizationService.class);
        clientParameters.setServiceName(appConfig.getGRPCServiceName(IAuthorizationService.class));
        IAuthorizationService client = clientFactory.createClient(clientParameters);
        return client.userHasCapabilityForResource(userId, authorizableType.name(), cap, luid)
        .getHasPermission();
    }
}
