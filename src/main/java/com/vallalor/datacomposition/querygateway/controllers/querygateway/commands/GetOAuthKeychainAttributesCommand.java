/*
 * Returns the OAuth attributes stored under a keychain ID, after the request's session has been
 * looked up. doExecute fetches the attributes through the credential service and wraps them in a
 * response held in a field. doGetResult returns that field and fails if doExecute has not filled
 * it.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.oauth.QueryGatewayCredentialService;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetOAuthKeychainAttributesResponse;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GetOAuthKeychainAttributesCommand extends CommandBase<GetOAuthKeychainAttributesRequest, GetOAuthKeychainAttributesResponse> {
    /**
     * Set only at the end of a completed doExecute and null before that.
     */
    private GetOAuthKeychainAttributesResponse result;
    private final QueryGatewayCredentialService queryGatewayCredentialService;
    private final SessionStore sessionStore;


    @Autowired
    public GetOAuthKeychainAttributesCommand(QueryGatewayCredentialService queryGatewayCredentialService, SessionStore sessionStore) {
        this.queryGatewayCredentialService = queryGatewayCredentialService;
        this.sessionStore = sessionStore;
    }

    /**
     * Looks up the OAuth attributes stored for the request's keychain ID.
     *
     * @param getOAuthKeychainAttributesRequest request carrying the session ID and the keychain ID
     */
    @Override
    protected void doExecute(GetOAuthKeychainAttributesRequest getOAuthKeychainAttributesRequest) {
        // The returned session is discarded. The call is kept so that the session lookup, and any
        // failure it raises, happens before the credential service is reached.
        sessionStore.findByQgsSessionIdOrThrow(getOAuthKeychainAttributesRequest.getSessionId());
        // Only the keychain ID is passed, so the session plays no part in which attributes come
        // back.
        Map<String, String> keychainAttributes = queryGatewayCredentialService.getOAuthAttributesFromKeychainID(getOAuthKeychainAttributesRequest.getKeychainId());

        // putAllConnectionAttributes copies every key-value pair into the response map. A null map
        // would make it throw NullPointerException.
        result = GetOAuthKeychainAttributesResponse.newBuilder()
                .putAllConnectionAttributes(keychainAttributes)
                .build();
    }

    @Override
    protected GetOAuthKeychainAttributesResponse doGetResult() {
        // Throws NullPointerException with this message if doExecute did not complete.
        Preconditions.checkNotNull(result, "result should have been set");
        return result;
    }
}
