/*
 * Starts the authn application in this JVM on a fixed port, after making sure the workgroup
 * database it uses exists. It calls the service through a blocking stub whose headers carry the
 * request secret and an admin actor. Two tests register identity stores under random names and
 * drive identities through registration, lookup, update and deactivation, checking the gRPC status
 * code of each refused call. A third test builds a separate Spring context around the repository
 * data source configuration to check which role its pooled connections log in as. Each test that
 * creates stores deactivates them at its end.
 */
package com.vallalor.authn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elverel.db.annotations.ImportDataSourceConfiguration;
import com.elverel.db.datasource.config.DataSourceOptions;
import com.elverel.db.datasource.util.AppConfigSpringEnvironmentAdapter;
import com.elverel.service.repository.user.StandardRepositoryUser;
import com.vallalor.authn.util.RandomUuidGenerator;
import com.vallalor.authn.v1.ActiveDirectoryIdentitySpecification;
import com.vallalor.authn.v1.AuthnServiceGrpc;
import com.vallalor.authn.v1.AuthnServiceGrpc.AuthnServiceBlockingStub;
import com.vallalor.authn.v1.DeactivateIdentityStoreRequest;
import com.vallalor.authn.v1.DeactivateUserIdentityRequest;
import com.vallalor.authn.v1.FindUserIdentityByCredentialIdentifierRequest;
import com.vallalor.authn.v1.FindUserIdentityByUuidRequest;
import com.vallalor.authn.v1.FindUserIdentityByUuidResponse;
import com.vallalor.authn.v1.IdentityStoreType;
import com.vallalor.authn.v1.LdapIdentitySpecification;
import com.vallalor.authn.v1.ListIdentityStoresRequest;
import com.vallalor.authn.v1.LocalIdentitySpecification;
import com.vallalor.authn.v1.RegisterIdentityStoreRequest;
import com.vallalor.authn.v1.RegisterUserIdentityRequest;
import com.vallalor.authn.v1.UUID;
import com.vallalor.authn.v1.UpdateUserIdentityRequest;
import com.vallalor.authn.v1.UsernameCredentialIdentifier;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.MetadataUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * The authn service as its start wires it (settings of authn.properties, database workgroup, which
 * the test creates when missing), on a port of its own.
 */
class AuthnServiceTest {
    static ConfigurableApplicationContext context;
    static ManagedChannel channel;
    static AuthnServiceBlockingStub authn;

    @BeforeAll
    static void start() throws Exception {
        // Connects to the postgres maintenance database first because PostgreSQL has no CREATE
        // DATABASE IF NOT EXISTS, so presence is checked in pg_database before creating.
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/postgres", "postgres", "");
             ResultSet found = db.createStatement().executeQuery("SELECT 1 FROM pg_database WHERE datname = 'workgroup'")) {
            if (!found.next()) {
                db.createStatement().execute("CREATE DATABASE workgroup");
            }
        }
        // The port given here must match the one the channel below dials.
        context = SpringApplication.run(AuthnServerApplication.class, "--spring.config.name=authn",
                "--vizportal_0.microservice.authn.port=19381");
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "authn-request-secret");
        // The actor is user 1 on site 1, named admin. It is encoded into the headers once and
        // reused by every call.
        ProtobufActor actor = ProtobufActor.newBuilder().setUserId(1).setSiteId(1).setUsername("admin").build();
        ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        channel = ManagedChannelBuilder.forAddress("127.0.0.1", 19381).usePlaintext().build();
        authn = AuthnServiceGrpc.newBlockingStub(ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers)));
    }

    @AfterAll
    static void stop() {
        // shutdownNow cancels any call still on the channel, and closing the context then stops
        // the server and its beans.
        channel.shutdownNow();
        context.close();
    }

    @Test
    void registersFindsUpdatesAndDeactivatesALocalIdentity() {
        String store = register(IdentityStoreType.LOCAL);
        assertTrue(authn.listIdentityStores(ListIdentityStoresRequest.getDefaultInstance()).getInstancesList().stream()
                .anyMatch(i -> i.getName().equals(store) && i.getType() == IdentityStoreType.LOCAL));

        // The identity is registered with a local username and an external id, and the reply
        // carries only its UUID.
        UUID identity = authn.registerUserIdentity(RegisterUserIdentityRequest.newBuilder().setIdentityStoreName(store)
                .setLocal(LocalIdentitySpecification.newBuilder().setUsername("alice")).setExternalId("ext-1").build())
                .getIdentityUuid();
        // the store's type (local, id 3) is encoded into the identity UUID
        assertEquals(3, new RandomUuidGenerator().extract(java.util.UUID.fromString(identity.getValue())));

        // Looking up the UUID returns the store name, the local username and the external id as
        // registered.
        FindUserIdentityByUuidResponse found = find(identity);
        assertEquals(store, found.getIdentityStoreName());
        assertEquals("alice", found.getLocal().getUsername());
        assertEquals("ext-1", found.getExternalId());
        // usernames are matched without regard to case
        assertEquals(identity, authn.findUserIdentityByCredentialIdentifier(FindUserIdentityByCredentialIdentifierRequest
                .newBuilder().setIdentityStoreName(store).setUsername(UsernameCredentialIdentifier.newBuilder()
                        .setUsername("ALICE")).build()).getIdentityUuid());

        // The update sets only the local specification, and the following lookup shows that the
        // external id from registration is kept.
        assertEquals("alice.b", authn.updateUserIdentity(UpdateUserIdentityRequest.newBuilder().setIdentityUuid(identity)
                .setLocal(LocalIdentitySpecification.newBuilder().setUsername("alice.b")).build()).getLocal().getUsername());
        assertEquals("ext-1", find(identity).getExternalId());

        authn.deactivateUserIdentity(DeactivateUserIdentityRequest.newBuilder().setIdentityUuid(identity).build());
        // After deactivation the identity can no longer be found by UUID.
        assertEquals(Status.Code.NOT_FOUND, code(() -> find(identity)));
        authn.deactivateIdentityStore(DeactivateIdentityStoreRequest.newBuilder().setName(store).build());
        // Deactivating a store that is already deactivated reports NOT_FOUND.
        assertEquals(Status.Code.NOT_FOUND, code(() -> authn.deactivateIdentityStore(
                DeactivateIdentityStoreRequest.newBuilder().setName(store).build())));
    }

    @Test
    void refusesDuplicatesMismatchedSpecificationsAndUnknownStores() {
        String local = register(IdentityStoreType.LOCAL);
        // Registering a store under a name already in use is refused, whatever its display name.
        assertEquals(Status.Code.ALREADY_EXISTS, code(() -> authn.registerIdentityStore(RegisterIdentityStoreRequest
                .newBuilder().setType(IdentityStoreType.LOCAL).setName(local).setDisplayName("again").build())));
        // A store with no display name is rejected as INVALID_ARGUMENT.
        assertEquals(Status.Code.INVALID_ARGUMENT, code(() -> authn.registerIdentityStore(RegisterIdentityStoreRequest
                .newBuilder().setType(IdentityStoreType.LOCAL).setName("no-display-name").build())));

        authn.registerUserIdentity(RegisterUserIdentityRequest.newBuilder().setIdentityStoreName(local)
                .setLocal(LocalIdentitySpecification.newBuilder().setUsername("carol")).build());
        // Carol differs from carol only in case, and the duplicate check treats them as the same
        // username.
        assertEquals(Status.Code.ALREADY_EXISTS, code(() -> authn.registerUserIdentity(RegisterUserIdentityRequest
                .newBuilder().setIdentityStoreName(local).setLocal(LocalIdentitySpecification.newBuilder().setUsername("Carol")).build())));
        // an Active Directory identity belongs in an Active Directory store only
        assertEquals(Status.Code.INVALID_ARGUMENT, code(() -> authn.registerUserIdentity(RegisterUserIdentityRequest
                .newBuilder().setIdentityStoreName(local).setActiveDirectory(ActiveDirectoryIdentitySpecification.newBuilder()
                        .setSecurityId("S-1-5-21").setSamAccountName("carol").setFqdn("corp.example")
                        .setGuid(UUID.newBuilder().setValue(java.util.UUID.randomUUID().toString()))).build())));
        // A request with no identity specification at all is rejected as INVALID_ARGUMENT.
        assertEquals(Status.Code.INVALID_ARGUMENT, code(() -> authn.registerUserIdentity(RegisterUserIdentityRequest
                .newBuilder().setIdentityStoreName(local).build())));
        // An unknown store name yields NOT_FOUND rather than INVALID_ARGUMENT.
        assertEquals(Status.Code.NOT_FOUND, code(() -> authn.registerUserIdentity(RegisterUserIdentityRequest
                .newBuilder().setIdentityStoreName("no-such-store").setLocal(LocalIdentitySpecification.newBuilder()
                        .setUsername("dave")).build())));

        String ldap = register(IdentityStoreType.LDAP);
        // Even in a store of the matching type, an LDAP specification holding only a username is
        // refused.
        assertEquals(Status.Code.INVALID_ARGUMENT, code(() -> authn.registerUserIdentity(RegisterUserIdentityRequest
                .newBuilder().setIdentityStoreName(ldap).setLdap(LdapIdentitySpecification.newBuilder().setUsername("erin")).build())));
        authn.deactivateIdentityStore(DeactivateIdentityStoreRequest.newBuilder().setName(local).build());
        authn.deactivateIdentityStore(DeactivateIdentityStoreRequest.newBuilder().setName(ldap).build());
    }

    @Test
    void theRepositoryPoolLogsInAsTheConnectionUserOfItsOptions() throws Exception {
        try (AnnotationConfigApplicationContext repository = new AnnotationConfigApplicationContext()) {
            // Added first, these settings take precedence in the context. They give jdbc.username
            // and pgsql.username different roles so the assertion can tell which one the pool
            // used.
            repository.getEnvironment().getPropertySources().addFirst(new MapPropertySource("settings", Map.of("pgsql.host",
                    "127.0.0.1", "pgsql.database", "test", "jdbc.username", "no_such_role", "pgsql.username", "postgres")));
            DataSourceOptions options = new DataSourceOptions("authn-connection-user");
            // The options name the standard application user as the connection user.
            options.setConnectionUser(StandardRepositoryUser.APPUSER);
            repository.registerBean(DataSourceOptions.class, () -> options);
            // The configuration reads its settings through an IAppConfig that wraps this context's
            // environment, so it sees the map above.
            repository.registerBean(IAppConfig.class, () -> new AppConfigSpringEnvironmentAdapter(repository.getEnvironment()));
            repository.register(RepositoryDataSource.class);
            // refresh processes the configuration that RepositoryDataSource imports and creates
            // the DataSource bean.
            repository.refresh();
            try (Connection db = repository.getBean(DataSource.class).getConnection();
                 ResultSet user = db.createStatement().executeQuery("SELECT current_user")) {
                assertTrue(user.next());
                // The session runs as the pgsql.username role, not the jdbc.username one.
                assertEquals("postgres", user.getString(1));
            }
        }
    }

    /**
     * An empty class whose only role is to carry the annotation that imports the data source
     * configuration into the test context.
     */
    @ImportDataSourceConfiguration
    static class RepositoryDataSource {
    }

    private static String register(IdentityStoreType type) {
        // Random names keep stores left in the same database by earlier runs from colliding with
        // this one.
        String name = "store-" + java.util.UUID.randomUUID();
        authn.registerIdentityStore(RegisterIdentityStoreRequest.newBuilder().setType(type).setName(name)
                .setDisplayName("Test store").build());
        return name;
    }

    private static FindUserIdentityByUuidResponse find(UUID identity) {
        return authn.findUserIdentityByUuid(FindUserIdentityByUuidRequest.newBuilder().setIdentityUuid(identity).build());
    }

    private static Status.Code code(Runnable call) {
        // Fails the test if the call returns normally; otherwise it hands back the gRPC status
        // code of the thrown exception.
        return assertThrows(StatusRuntimeException.class, call::run).getStatus().getCode();
    }
}
