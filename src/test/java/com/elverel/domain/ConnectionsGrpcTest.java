/*
 * Integration tests against the shared gRPC server. One reads back a saved OAuth keychain entry
 * through the query gateway credential service. The other adds, updates, lists and deletes an
 * analytics extension connection while checking how its password is kept in the database. Both
 * seed or read rows directly through db() and call the services through blocking stubs on a user's
 * shared channel.
 */
package com.elverel.domain;

import static com.elverel.domain.SiteUserProjectGrpcTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.analyticsextensionsdaogrpcservice.v1.AnalyticsExtensionsDaoGrpcServiceGrpc;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionListMonolith;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionLuid;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionMonolith;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.Empty;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceGrpc;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf.GetOAuthCredentialSecretsRequest;
import com.vallalor.querygatewaycredential.v1.QueryGatewayCredentialServiceProtobuf.GetOAuthKeychainAttributesRequest;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The saved credentials of the query gateway and the analytics extension connections of a site.
 */
class ConnectionsGrpcTest extends DomainServerTestSupport {

    @Test
    void givesTheQueryGatewayTheSavedOAuthCredentialsOfAUser() {
        // RUN makes the access token unique to this run, so the later check reads this row's
        // secrets rather than an earlier row's.
        int entry = insert(db(), "INSERT INTO keychain_entries (site_id, user_id, db_class, username, instance_url, secrets) "
                + "VALUES (?, ?, 'snowflake', 'alice@corp', 'https://corp.example.com', ?) RETURNING id",
                s_siteA, s_alice, "{\"access-token\": \"at-" + RUN + "\"}");
        var credentials = QueryGatewayCredentialServiceGrpc.newBlockingStub(shared("alice"));
        // The keychain id is sent as a string.
        Map<String, String> attributes = credentials.getOAuthKeychainAttributes(GetOAuthKeychainAttributesRequest.newBuilder()
                .setKeychainId(String.valueOf(entry)).build()).getConnectionAttributesMap();
        // The stored columns come back under renamed attribute keys, with the user id as text and
        // a fixed embedded-user-keychain flag.
        assertEquals(Map.of("class", "snowflake", "username", "alice@corp", "server-userid", String.valueOf(s_alice),
                "embedded-user-keychain", "true", "instanceurl", "https://corp.example.com"), attributes);

        // The secrets request is keyed by the attributes just returned, not by the keychain id.
        Map<String, String> secrets = credentials.getOAuthCredentialSecrets(GetOAuthCredentialSecretsRequest.newBuilder()
                .putAllConnectionAttributes(attributes).build()).getCredentialSecretsMap();
        assertEquals("at-" + RUN, secrets.get("access-token"));
        // oauth-client is not in the inserted JSON, so the service supplies this value itself.
        assertEquals("server-custom", secrets.get("oauth-client"));
        assertEquals("true", secrets.get("embedded-user-keychain"));
        // An id beyond the inserted one, here entry + 1000, is expected to be unknown.
        assertCode(Status.Code.NOT_FOUND, () -> credentials.getOAuthKeychainAttributes(GetOAuthKeychainAttributesRequest.newBuilder()
                .setKeychainId(String.valueOf(entry + 1000)).build()));
    }

    @Test
    void keepsTheAnalyticsExtensionConnectionsOfASiteWithEncryptedPasswords() {
        var dao = AnalyticsExtensionsDaoGrpcServiceGrpc.newBlockingStub(shared("bob"));
        ConnectionMonolith added = dao.addConnectionMonolith(ConnectionMonolith.newBuilder()
                .setConnectionType(ConnectionMonolith.ConnectionType.RSERVE).setHost("rserve.example.com").setPort(6311)
                .setIsAuthEnabled(true).setUsername("stats").setPassword("s3cret").setConnectionName("R " + RUN).build());
        // The response echoes the plain password, while the database column must hold something
        // else.
        assertEquals("s3cret", added.getPassword());
        String stored = db().queryForObject("SELECT password FROM analytics_extensions_connections WHERE luid::text = ?", String.class,
                added.getConnectionLuid());
        assertNotEquals("s3cret", stored);

        // An update with the password cleared keeps the stored one, which the response returns as
        // plain text.
        ConnectionMonolith updated = dao.updateConnectionMonolith(added.toBuilder().setPort(6312).clearPassword().build());
        assertEquals(6312, updated.getPort());
        assertEquals("s3cret", updated.getPassword());
        ConnectionListMonolith list = dao.getConnectionsMonolith(Empty.getDefaultInstance());
        // The newly added connection is expected last in the site's list.
        assertEquals(added.getConnectionLuid(), list.getConnectionList(list.getConnectionListCount() - 1).getConnectionLuid());

        dao.deleteConnectionMonolith(ConnectionLuid.newBuilder().setConnectionLuid(added.getConnectionLuid()).build());
        StatusRuntimeException gone = assertThrows(StatusRuntimeException.class, () -> dao.getConnectionMonolith(ConnectionLuid.newBuilder()
                .setConnectionLuid(added.getConnectionLuid()).build()));
        // After deletion a read fails NOT_FOUND with a message starting with this text; the full
        // status is passed as the failure message.
        assertTrue(gone.getStatus().getDescription().startsWith("No analytics extension connection"), gone.getStatus().toString());
        assertEquals(Status.Code.NOT_FOUND, gone.getStatus().getCode());
    }
}
