/*
 * Wraps the credential gRPC client in two lookups, each building a fresh protobuf request and
 * returning a map taken from the response. One sends all of a connection's attributes and returns
 * the credential secrets; the other sends a keychain id and returns the connection attributes
 * stored for it. Exceptions thrown by the client reach the caller unchanged.
 */
package com.vallalor.datacomposition.querygateway.oauth;

import com.vallalor.datacomposition.querygateway.grpc.clients.QueryGatewayCredentialGrpcClient;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class QueryGatewayCredentialService {

    private final Logger logger = LoggerFactory.getLogger(QueryGatewayCredentialService.class);

    private final QueryGatewayCredentialGrpcClient client;

    @Autowired
    public QueryGatewayCredentialService(QueryGatewayCredentialGrpcClient client) {
        this.client = client;
    }

    public Map<String, String> getOAuthCredentialSecrets(Map<String, String> connectionAttributes) {
        logger.info("Getting oauth secrets");
        // Protobuf map setters reject null keys and values with a NullPointerException, so every
        // attribute entry must be non-null.
        QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsResponse response = client.getOAuthCredentialSecrets(
                QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest.newBuilder().putAllConnectionAttributes(connectionAttributes).build());
        // Protobuf map getters return an unmodifiable map, so callers must copy it before changing
        // entries.
        return response.getCredentialSecretsMap();
    }

    public Map<String, String> getOAuthAttributesFromKeychainID(String keychainId) {
        logger.info("Getting oauth keychain for keychainID " + keychainId);
        QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesResponse response = client
                .getOAuthKeychainAttributes(QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest.newBuilder().setKeychainId(keychainId).build());
        return response.getConnectionAttributesMap();
    }
}
