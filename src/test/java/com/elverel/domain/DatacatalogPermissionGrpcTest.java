/*
 * Checks the permission calls of the data catalog service over the shared server, calling as alice
 * of site A. A single setup seeds, once for the class, a virtual connection owned by dave in
 * project one (owned by alice in the shared seed), one table of it, a view and a project leader
 * permission set for it, and alice as the only member of the view set. The seeded ids are kept in
 * static fields that every test reads. The tests then check the set ids of the connection and of
 * alice, how table owners split into direct and derived owners, and alice's and carol's licensing
 * and query rights.
 */
package com.elverel.domain;

import static com.elverel.domain.SiteUserProjectGrpcTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallalor.datacatalogpermission.v1.AuthorizableType;
import com.vallalor.datacatalogpermission.v1.DatacatalogPermissionServiceGrpc;
import com.vallalor.datacatalogpermission.v1.GetOwnerIdsForAuthorizableRequest;
import com.vallalor.datacatalogpermission.v1.GetOwnerIdsForAuthorizableResponseV2;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableRequest;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableResponse;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForUserRequest;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForUserResponse;
import com.vallalor.datacatalogpermission.v1.GetUserAuthorizationRequest;
import com.vallalor.datacatalogpermission.v1.GetUserAuthorizationResponse;

import io.grpc.Status;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The permission sets and owners of content that the data catalog asks for, over the shared gRPC
 * server: a virtual connection of dave's in alice's project, whose view permission set grants alice.
 */
class DatacatalogPermissionGrpcTest extends DomainServerTestSupport {
    /**
     * Seeded ids, set once in seedConnection before any test of the class runs.
     */
    private static int s_dave;
    private static int s_connection;
    private static int s_table;
    private static int s_viewSet;
    private static int s_leaderSet;

    @BeforeAll
    static void seedConnection() {
        // Dave's user id is found through his system user, whose name carries the run suffix, so
        // it cannot match a user of another run.
        s_dave = db().queryForObject("SELECT u.id FROM users u JOIN system_users s ON s.id = u.system_user_id WHERE s.name = ?",
                Integer.class, "dave" + RUN);
        s_connection = insert(db(), "INSERT INTO published_connections (site_id, project_id, owner_id, name) VALUES (?, ?, ?, ?) RETURNING id",
                s_siteA, s_projectOne, s_dave, "Warehouse");
        s_table = insert(db(), "INSERT INTO published_connection_tables (published_connection_id, name) VALUES (?, ?) RETURNING id",
                s_connection, "orders");
        // The set ids are derived from the connection id: connection 7 gives 71 for view and 72
        // for project leader. Different connections never share a derived id, because each id
        // keeps its connection's digits and ends in 1 or 2.
        s_viewSet = s_connection * 10 + 1;
        s_leaderSet = s_connection * 10 + 2;
        // The insert relies on the table's column order: content type, connection id, set kind,
        // set id.
        db().update("INSERT INTO content_permission_sets VALUES ('VIRTUALCONNECTION', ?, 'VIEW', ?), ('VIRTUALCONNECTION', ?, 'PROJECT_LEADER', ?)",
                s_connection, s_viewSet, s_connection, s_leaderSet);
        db().update("INSERT INTO permission_set_users VALUES (?, ?)", s_viewSet, s_alice);
    }

    /**
     * The connection's sets come back grouped by kind: the view set, the leader set, and no
     * inherited leader sets. Alice's sets are the view set only, from her membership. A workbook
     * URI given with the virtual connection type is INVALID_ARGUMENT, while the metric type itself
     * is UNIMPLEMENTED.
     */
    @Test
    void givesThePermissionSetsOfAVirtualConnectionAndOfItsUser() {
        DatacatalogPermissionServiceGrpc.DatacatalogPermissionServiceBlockingStub service =
                DatacatalogPermissionServiceGrpc.newBlockingStub(shared("alice"));
        GetPermissionSetIdsForAuthorizableResponse sets = service.getPermissionSetIdsForAuthorizable(GetPermissionSetIdsForAuthorizableRequest
                .newBuilder().setSiteUri("sites/" + s_siteA).setAuthorizableType(AuthorizableType.VIRTUALCONNECTION)
                .setAuthorizableUri("sites/" + s_siteA + "/virtualconnections/" + s_connection).build());
        assertEquals(List.of(s_viewSet), sets.getViewPermissionSetIdsList());
        assertEquals(List.of(s_leaderSet), sets.getProjectLeaderPermissionSetIdsList());
        assertEquals(List.of(), sets.getInheritedProjectLeaderPermissionSetIdsList());

        GetPermissionSetIdsForUserResponse alice = service.getPermissionSetIdsForUser(GetPermissionSetIdsForUserRequest.newBuilder()
                .setUserUri("sites/" + s_siteA + "/users/" + s_alice).build());
        assertEquals(List.of(s_viewSet), alice.getViewPermissionSetIdsList());
        assertEquals(List.of(), alice.getProjectLeaderPermissionSetIdsList());

        assertCode(Status.Code.INVALID_ARGUMENT, () -> service.getPermissionSetIdsForAuthorizable(GetPermissionSetIdsForAuthorizableRequest
                .newBuilder().setSiteUri("sites/" + s_siteA).setAuthorizableType(AuthorizableType.VIRTUALCONNECTION)
                .setAuthorizableUri("sites/" + s_siteA + "/workbooks/" + s_workbook).build()));
        assertCode(Status.Code.UNIMPLEMENTED, () -> service.getPermissionSetIdsForAuthorizable(GetPermissionSetIdsForAuthorizableRequest
                .newBuilder().setSiteUri("sites/" + s_siteA).setAuthorizableType(AuthorizableType.METRIC)
                .setAuthorizableUri("sites/" + s_siteA + "/metrics/1").build()));
    }

    /**
     * The table's direct owner is dave, who owns the connection. Its derived owner is alice, who
     * owns project one, where the connection lives.
     */
    @Test
    void splitsTheOwnersOfAVirtualConnectionTableFromThoseOfItsProject() {
        GetOwnerIdsForAuthorizableResponseV2 owners = DatacatalogPermissionServiceGrpc.newBlockingStub(shared("alice"))
                .getOwnerIdsForAuthorizableV2(GetOwnerIdsForAuthorizableRequest.newBuilder().setType(AuthorizableType.VIRTUALCONNECTIONTABLE)
                        .setAuthorizableUri("sites/" + s_siteA + "/virtualconnectiontables/" + s_table).build());
        assertEquals(List.of(s_dave), owners.getDirectOwnerIdsList());
        assertEquals(List.of(s_alice), owners.getDerivedOwnerIdsList());
    }

    /**
     * Alice is a Viewer, so she is not licensed higher than viewer, yet may query other users.
     * Carol is a Creator on site B, so she is licensed higher.
     */
    @Test
    void tellsWhetherAUserExploresContent() {
        DatacatalogPermissionServiceGrpc.DatacatalogPermissionServiceBlockingStub service =
                DatacatalogPermissionServiceGrpc.newBlockingStub(shared("alice"));
        GetUserAuthorizationResponse alice = service.getUserAuthorization(GetUserAuthorizationRequest.newBuilder()
                .setUserUri("sites/" + s_siteA + "/users/" + s_alice).build());
        assertFalse(alice.getLicensedHigherThanViewer());
        assertTrue(alice.getCanUserQueryOtherUsers());
        GetUserAuthorizationResponse carol = service.getUserAuthorization(GetUserAuthorizationRequest.newBuilder()
                .setUserUri("sites/" + s_siteB + "/users/" + s_carol).build());
        assertTrue(carol.getLicensedHigherThanViewer());
        // Alice's user id under site B, where she has no user, gives INTERNAL rather than
        // NOT_FOUND.
        assertCode(Status.Code.INTERNAL, () -> service.getUserAuthorization(GetUserAuthorizationRequest.newBuilder()
                .setUserUri("sites/" + s_siteB + "/users/" + s_alice).build()));
    }
}
