/*
 * Checks EdgePoolRegistryResolver.addEdgePoolRegistryConnectionAttributes against two registry
 * clients. One is a mock client set up to answer for a single bridge host. The other is a lambda
 * whose every call throws ServiceUnavailableException. Each test passes in a freshly built
 * three-attribute connection and inspects the collection the resolver returns. Both resolvers
 * share one protobuf converter.
 */
package com.vallalor.datacomposition.querygateway.edgepoolregistry;

import com.vallalor.datacomposition.querygateway.conversion.ConnectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.grpc.clients.MockEdgePoolRegistryServiceGrpcClient;
import com.vallalor.microservices.status.service.ServiceUnavailableException;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The edge pool registry as a connection's attributes go through it: the SaaS bridge client adds
 * its remote query service attributes to a bridge server's connection, and a registry that cannot
 * be reached leaves the attributes as they were.
 */
class EdgePoolRegistryResolverTest {

    /**
     * One stateless converter instance is handed to both tests' resolvers.
     */
    private static final ConnectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter CONVERTER =
            new ConnectionAttributeCollectionEntityToEdgePoolServiceProtobufConverter();

    /**
     * Builds a new, equal collection on every call: a class, the given server and a secured
     * password. This lets the last test compare the resolver's result against a second,
     * independently built copy.
     */
    private static ConnectionAttributeCollection connection(String server) {
        return new ConnectionAttributeCollection(
                ConnectionAttribute.newBuilder().setAttributeName("class").setUnsecuredValue("postgres").build(),
                ConnectionAttribute.newBuilder().setAttributeName("server").setUnsecuredValue(server).build(),
                ConnectionAttribute.newBuilder().setAttributeName("password").setSecuredValue("secret").build());
    }

    @Test
    void bridgeServerGetsRemoteQueryServiceAttributes() {
        EdgePoolRegistryResolver resolver = new EdgePoolRegistryResolver(new MockEdgePoolRegistryServiceGrpcClient(
                "true", "true", "https://rqs.example/", "query", "p1,p2", "user", List.of("db.bridge.example")), CONVERTER);

        ConnectionAttributeCollection resolved = resolver.addEdgePoolRegistryConnectionAttributes(connection("db.bridge.example"));

        assertEquals("https://rqs.example/query", resolved.getAttributeNameToConnectionAttributeMap().get("rqs-path").getValue());
        // The authentication attribute the registry adds must be held as a secured value, not a
        // plain one.
        assertTrue(resolved.getAttributeNameToConnectionAttributeMap().get("rqs-authentication").hasSecuredValue());
        // The password is read in the mode that leaves secured values unobscured, so the
        // comparison sees the stored secret and proves it survived the merge.
        assertEquals("secret", resolved.getAttributeNameToConnectionAttributeMap().get("password")
                .getValue(ConnectionAttribute.ValueAccessMode.DoNotObscureSecureValues));
        // A server missing from the mock's host list gets nothing added, so the collection keeps
        // the three attributes that connection() builds.
        assertEquals(3, resolver.addEdgePoolRegistryConnectionAttributes(connection("db.elsewhere.example")).size());
    }

    @Test
    void unreachableRegistryLeavesAttributesAsTheyWere() {
        // The client interface is implemented by a lambda, and every lookup throws a
        // service-unavailable error.
        EdgePoolRegistryResolver resolver = new EdgePoolRegistryResolver(attributes -> {
            throw new ServiceUnavailableException.Builder().build();
        }, CONVERTER);

        // The resolver must swallow the failure and return a collection equal to the input, rather
        // than propagating the exception.
        assertEquals(connection("db.example"), resolver.addEdgePoolRegistryConnectionAttributes(connection("db.example")));
    }
}
