/*
 * Exercises the lens monolith service end to end over the shared gRPC server, calling it as seeded
 * users of site A. Each test gets a blocking stub per user from lenses, which looks up that user's
 * database id and writes an actor (site, user, session) into headers attached to every call. The
 * first test takes one lens through create, list, update and delete. The second checks the
 * permission metadata a viewer receives and that each of her writes is refused. Both tests delete
 * the lens they create, which keeps the first test's empty-list check true whichever test runs
 * first.
 */
package com.elverel.domain;

import static com.elverel.domain.SiteUserProjectGrpcTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.FieldMask;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.nlp.lens.monolithservice.CreateLensRequest;
import com.vallalor.nlp.lens.monolithservice.DeleteLensRequest;
import com.vallalor.nlp.lens.monolithservice.EditableLensAttributes;
import com.vallalor.nlp.lens.monolithservice.GetUserPermissionMetadataForLensRequest;
import com.vallalor.nlp.lens.monolithservice.GetUserPermissionMetadataForLensResponse;
import com.vallalor.nlp.lens.monolithservice.LensMonolithServiceGrpc;
import com.vallalor.nlp.lens.monolithservice.LensUIModel;
import com.vallalor.nlp.lens.monolithservice.ListLensesRequest;
import com.vallalor.nlp.lens.monolithservice.UpdateLensRequest;
import com.vallalor.nlp.lens.monolithservice.UserLensCapability;

import io.grpc.ClientInterceptors;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.stub.MetadataUtils;

import org.junit.jupiter.api.Test;

/**
 * The lens monolith service over the shared gRPC server: bob (site administrator) creates, renames
 * and deletes a lens of the data source in alice's project, which alice (viewer) lists and reads
 * but may not change.
 */
class LensGrpcTest extends DomainServerTestSupport {

    @Test
    void createsListsUpdatesAndDeletesALens() {
        LensMonolithServiceGrpc.LensMonolithServiceBlockingStub bob = lenses("bob");
        // The response already carries the project name and the owner's user name, so the asserts
        // check both against the seeded values ("Sales" and "bob" plus the run suffix).
        LensUIModel created = bob.createLens(CreateLensRequest.newBuilder().setLens(EditableLensAttributes.newBuilder()
                .setName("Orders lens").setDescription("orders by region").setProjectId(s_projectOne).setDatasourceId(s_datasource)).build());
        assertEquals("Sales", created.getProject().getName());
        assertEquals("bob" + RUN, created.getOwner().getUserName());

        ListLensesRequest ofDatasource = ListLensesRequest.newBuilder().addDatasourceIds(s_datasource).build();
        // getLenses(0) throws if alice sees no lens, so this call on its own shows that a viewer
        // can list the lens bob created.
        LensUIModel listed = lenses("alice").listLenses(ofDatasource).getLenses(0);
        assertEquals(created.getLuid(), listed.getLuid());
        // The data source id comes back as a string, so it is compared with the text form of the
        // numeric id.
        assertEquals(String.valueOf(s_datasource), listed.getDatasourceId());

        // The mask names only "name", so the description set at creation must survive even though
        // these attributes leave it unset.
        LensUIModel renamed = bob.updateLens(UpdateLensRequest.newBuilder().setId(created.getId())
                .setLens(EditableLensAttributes.newBuilder().setName("Regional lens")).setUpdateMask(FieldMask.newBuilder().addPaths("name")).build());
        assertEquals("Regional lens", renamed.getName());
        assertEquals("orders by region", renamed.getDescription());

        // Update goes by numeric id but delete goes by luid; the count of zero afterwards shows
        // the lens has left the data source's list.
        bob.deleteLens(DeleteLensRequest.newBuilder().setLuid(created.getLuid()).build());
        assertEquals(0, bob.listLenses(ofDatasource).getLensesCount());
    }

    @Test
    void aViewerReadsALensOfTheSiteButMayNotChangeIt() {
        // bob creates the lens, so alice is neither its owner nor an administrator.
        LensUIModel lens = lenses("bob").createLens(CreateLensRequest.newBuilder().setLens(EditableLensAttributes.newBuilder()
                .setName("Viewed lens").setProjectId(s_projectOne).setDatasourceId(s_datasource)).build());
        LensMonolithServiceGrpc.LensMonolithServiceBlockingStub alice = lenses("alice");

        GetUserPermissionMetadataForLensResponse metadata = alice.getUserPermissionMetadataForLens(
                GetUserPermissionMetadataForLensRequest.newBuilder().setLensId(lens.getId()).build());
        assertFalse(metadata.getUserIsOwner());
        assertFalse(metadata.getUserIsAdmin());
        // contains compares whole messages, so both the capability and its allowed flag must
        // match.
        assertTrue(metadata.getUserLensCapabilitiesList().contains(capability(UserLensCapability.Capability.READ, true)));
        assertTrue(metadata.getUserLensCapabilitiesList().contains(capability(UserLensCapability.Capability.WRITE, false)));

        // Update, delete and create as alice must each fail with PERMISSION_DENIED; the create
        // aims at s_projectTwo, not the lens's own project.
        assertCode(Status.Code.PERMISSION_DENIED, () -> alice.updateLens(UpdateLensRequest.newBuilder().setId(lens.getId())
                .setLens(EditableLensAttributes.newBuilder().setName("Mine")).setUpdateMask(FieldMask.newBuilder().addPaths("name")).build()));
        assertCode(Status.Code.PERMISSION_DENIED, () -> alice.deleteLens(DeleteLensRequest.newBuilder().setLuid(lens.getLuid()).build()));
        assertCode(Status.Code.PERMISSION_DENIED, () -> alice.createLens(CreateLensRequest.newBuilder().setLens(EditableLensAttributes
                .newBuilder().setName("Not allowed").setProjectId(s_projectTwo).setDatasourceId(s_datasource)).build()));
        // Clean up as bob, because alice's delete was refused and the lens would otherwise stay on
        // the data source.
        lenses("bob").deleteLens(DeleteLensRequest.newBuilder().setLuid(lens.getLuid()).build());
    }

    /**
     * Builds the message value that the capability list is searched for.
     */
    private static UserLensCapability capability(UserLensCapability.Capability capability, boolean allowed) {
        return UserLensCapability.newBuilder().setCapability(capability).setIsAllowed(allowed).build();
    }

    /**
     * The lens service as a seeded user of site A, whose actor also carries the user id (the
     * permission metadata reads it).
     */
    private static LensMonolithServiceGrpc.LensMonolithServiceBlockingStub lenses(String name) {
        // queryForObject throws unless exactly one user joins to the system user named with the
        // run suffix, so an unseeded name fails here.
        int userId = db().queryForObject("SELECT u.id FROM users u JOIN system_users s ON s.id = u.system_user_id WHERE s.name = ?",
                Integer.class, name + RUN);
        Metadata headers = new Metadata();
        headers.put(Metadata.Key.of("grpc-request-secret", Metadata.ASCII_STRING_MARSHALLER), "serverdomain-request-secret");
        ProtobufActor actor = ProtobufActor.newBuilder().setSiteId(s_siteA).setSiteLuid(s_siteALuid).setUserId(userId)
                .setSessionId(session(name)).build();
        // Writing runs inside with(actor), the scope in which this actor is current, so the
        // headers receive its site, user and session fields.
        ActorV1Context.with(actor).run(() -> new ActorV1Context().writeToHeaders(headers));
        // Each call opens a new plaintext channel to the shared port, and the interceptor adds the
        // same headers to every call made on it.
        return LensMonolithServiceGrpc.newBlockingStub(ClientInterceptors.intercept(
                ManagedChannelBuilder.forAddress("127.0.0.1", s_sharedPort).usePlaintext().build(),
                MetadataUtils.newAttachHeadersInterceptor(headers)));
    }
}
