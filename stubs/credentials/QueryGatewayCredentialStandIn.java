// STAND-IN for the server's query gateway credential service:
// this gRPC server answers the credential lookups the query gateway makes to it.

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceGrpc;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf.*;
import com.vallalor.grpc.interceptors.authentication.AppendIdentifyingHeadersServerInterceptor;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;

import io.grpc.Server;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.core.env.StandardEnvironment;

/**
 * STAND-IN for the server's QueryGatewayCredentialService. Its keychain is the JSON array of a file:
 * [{"id": keychain id, "userId": server user id, "class": ..., "username": ..., "instanceurl": ...,
 * "role": ..., "secrets": {"ACCESSTOKEN": ..., "REFRESHTOKEN": ...}}]. Keychain attributes are
 * those of the entry of that id; credential secrets are the connection attributes of the request
 * as a keychain item (class, username, instance url, role, server user id, oauth-client
 * server-custom) merged with the secrets of the entry of that class, user and instance url.
 * Like a peer service it answers with the shared response secret (system property
 * grpc.response.secret).
 * Run: java -Dgrpc.response.secret=... -cp CLASSES:DEPS stubs/credentials/QueryGatewayCredentialStandIn.java PORT FILE
 */
public class QueryGatewayCredentialStandIn extends QueryGatewayCredentialServiceGrpc.QueryGatewayCredentialServiceImplBase {

    private final JsonNode keychain;

    QueryGatewayCredentialStandIn(JsonNode keychain) {
        this.keychain = keychain;
    }

    public static void main(String[] args) throws Exception {
        JsonNode keychain = new ObjectMapper().readTree(new File(args[1]));
        Server server = NettyServerBuilder.forPort(Integer.parseInt(args[0]))
                .addService(ServerInterceptors.intercept(new QueryGatewayCredentialStandIn(keychain), new AppendIdentifyingHeadersServerInterceptor(new SecurityHelper(new StandardEnvironment()))))
                .build().start();
        System.out.println("query gateway credential stand-in on port " + server.getPort());
        server.awaitTermination();
    }

    private static void putIfPresent(Map<String, String> attributes, String name, JsonNode value) {
        if (value != null && !value.isNull()) {
            attributes.put(name, value.asText());
        }
    }

    @Override
    public void getOAuthKeychainAttributes(GetOAuthKeychainAttributesRequest request, StreamObserver<GetOAuthKeychainAttributesResponse> response) {
        for (JsonNode entry : keychain) {
            if (entry.path("id").asText().equals(request.getKeychainId())) {
                Map<String, String> attributes = new LinkedHashMap<>();
                putIfPresent(attributes, "class", entry.get("class"));
                putIfPresent(attributes, "username", entry.get("username"));
                putIfPresent(attributes, "server-userid", entry.get("userId"));
                attributes.put("embedded-user-keychain", "true");
                putIfPresent(attributes, "instanceurl", entry.get("instanceurl"));
                putIfPresent(attributes, "role", entry.get("role"));
                response.onNext(GetOAuthKeychainAttributesResponse.newBuilder().putAllConnectionAttributes(attributes).build());
                response.onCompleted();
                return;
            }
        }
        response.onError(Status.NOT_FOUND.withDescription("No keychain entry " + request.getKeychainId()).asRuntimeException());
    }

    @Override
    public void getOAuthCredentialSecrets(GetOAuthCredentialSecretsRequest request, StreamObserver<GetOAuthCredentialSecretsResponse> response) {
        Map<String, String> asked = request.getConnectionAttributesMap();
        Map<String, String> secrets = new LinkedHashMap<>();
        for (String name : new String[]{"instanceurl", "role"}) {
            if (asked.containsKey(name)) {
                secrets.put(name, asked.get(name));
            }
        }
        secrets.put("class", asked.getOrDefault("class", ""));
        secrets.put("username", asked.getOrDefault("username", ""));
        secrets.put("oauth-client", "server-custom");
        secrets.put("server-userid", asked.getOrDefault("server-userid", ""));
        for (JsonNode entry : keychain) {
            if (entry.path("class").asText().equals(secrets.get("class"))
                    && entry.path("username").asText().equals(secrets.get("username"))
                    && (!asked.containsKey("instanceurl") || entry.path("instanceurl").asText().equals(asked.get("instanceurl")))) {
                entry.path("secrets").fields().forEachRemaining(secret -> secrets.put(secret.getKey(), secret.getValue().asText()));
                break;
            }
        }
        response.onNext(GetOAuthCredentialSecretsResponse.newBuilder().putAllCredentialSecrets(secrets).build());
        response.onCompleted();
    }
}
