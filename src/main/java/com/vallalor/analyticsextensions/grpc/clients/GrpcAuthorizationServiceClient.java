/*
 * Asks the remote authorization service whether a user holds the web-authoring capability on one
 * workbook, identified by its luid. The request carries the fixed authorizable type and capability
 * and is sent through a proxy client created for each call. The response's permission flag is
 * returned, and any failure of the remote call is logged and replaced by a service-unknown-error
 * status exception.
 */
package com.vallalor.analyticsextensions.grpc.clients;

import com.vallalor.analyticsextensions.exceptions.AnalyticsExtensionsStatusException;
import com.vallalor.analyticsextensions.grpc.interfaces.IAuthorizationService;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceRequest;
import com.vallalor.authorization.v2.UserHasCapabilityForResourceResponse;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcAuthorizationServiceClient {

    @Autowired
    private ProxyClientFactory m_clientFactory;

    /**
     * Every check made by this class targets this one resource type.
     */
    private static final String AUTHORIZABLE_TYPE = "WORKBOOK";
    private static final Logger LOGGER = LoggerFactory.getLogger(GrpcAuthorizationServiceClient.class);

    public boolean userHasCapabilityForContent(int userId, String workbookLuid) {
        IAuthorizationService authorizationService = m_clientFactory
                .createClient(new ProxyClient.Parameters<>(IAuthorizationService.class));

        UserHasCapabilityForResourceRequest request = UserHasCapabilityForResourceRequest.newBuilder()
                .setUserId(userId)
                .setAuthorizableType(AUTHORIZABLE_TYPE)
                .setCapability(Capability.WEB_AUTHORING)
                .setContentName(workbookLuid)
                .build();

        // Any exception from the call or from reading the response is logged with its stack trace
        // and rethrown as a generic unknown-error status, so a failed check reaches the caller as
        // an exception and never as false.
        try {
            UserHasCapabilityForResourceResponse response = authorizationService.userHasCapabilityForResource(request);
            return response.getHasPermission();
        } catch (Exception ex) {
            LOGGER.error("Error Calling AuthorizationService", ex);
            throw AnalyticsExtensionsStatusException.serviceUnknownErrorException(
                    "There was an unknown error when calling the AuthorizationService."
            );
        }
    }
}
