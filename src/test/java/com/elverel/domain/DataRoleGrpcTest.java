/*
 * Tests the data role and value concept gRPC services through blocking stubs on channels from
 * shared(user), so each call runs as the named user. The first test follows one data role through
 * its life: creation, duplicate and permission errors, an update by a second user that moves it to
 * another project, reading it back, listing it, and creating and deleting a relationship. The
 * second test replaces a role's value concepts, checks the new list and the indexing version, and
 * expects NOT_FOUND for unknown keys. assertCode comes from another test class and checks the gRPC
 * status code of the call.
 */
package com.elverel.domain;

import static com.elverel.domain.SiteUserProjectGrpcTest.assertCode;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallalor.datarole.v1.DataRole;
import com.vallalor.datarole.v1.DataRoleServiceGrpc;
import com.vallalor.datarole.v1.DataRoleServiceProtobuf;
import com.vallalor.datarole.v1.ValueConceptServiceGrpc;
import com.vallalor.datarole.v1.ValueConceptServiceProtobuf;
import com.vallalor.semantics.FieldConceptOuterClass;
import com.vallalor.semantics.SemanticsService;
import com.vallalor.semantics.ValueConceptOuterClass;

import io.grpc.Status;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The data role and value concept services over the shared gRPC server.
 */
class DataRoleGrpcTest extends DomainServerTestSupport {

    @Test
    void createsListsAndChangesADataRole() {
        DataRoleServiceGrpc.DataRoleServiceBlockingStub asAlice = DataRoleServiceGrpc.newBlockingStub(shared("alice"));
        // No field concept key is set here. The service derives it from the URI, so
        // "urn:roles/country" + RUN yields "country" + RUN, as the next assertion expects.
        DataRole created = asAlice.createDataRole(DataRole.newBuilder().setName("Country " + RUN).setProjectId(s_projectOne)
                .setFieldConcept(FieldConceptOuterClass.FieldConcept.newBuilder().setUri("urn:roles/country" + RUN)
                        .setDataType(SemanticsService.DataType.STRING)).build());
        assertEquals("country" + RUN, created.getFieldConceptKey());
        assertEquals("Sales", created.getProject().getName());
        assertEquals(s_alice, created.getOwnerId());
        // Sending the returned role again reuses a key that is already taken, so the call fails
        // with ALREADY_EXISTS.
        assertCode(Status.Code.ALREADY_EXISTS, () -> asAlice.createDataRole(created));

        String key = created.getFieldConceptKey();
        // This user may not update the role. A second user may, and that update also moves the
        // role into project two.
        assertCode(Status.Code.PERMISSION_DENIED, () -> DataRoleServiceGrpc.newBlockingStub(shared("dave")).updateDataRole(
                DataRoleServiceProtobuf.DataRoleUpdateRequest.newBuilder().setFieldConceptKey(key)
                        .setDataRole(DataRole.newBuilder().setDescription("no")).build()));
        DataRole moved = DataRoleServiceGrpc.newBlockingStub(shared("bob")).updateDataRole(DataRoleServiceProtobuf.DataRoleUpdateRequest
                .newBuilder().setFieldConceptKey(key).setDataRole(DataRole.newBuilder().setDescription("Countries").setProjectId(s_projectTwo)).build());
        assertEquals("Finance", moved.getProject().getName());
        // The description written by the other user is visible to the creator.
        assertEquals("Countries", asAlice.getDataRole(DataRoleServiceProtobuf.GetDataRoleRequest.newBuilder().setFieldConceptKey(key).build())
                .getDescription());
        // Only keys starting with "country" are kept from the listing, and exactly this run's key
        // is expected among them.
        assertEquals(List.of(key), asAlice.listDataRoles(DataRoleServiceProtobuf.ListDataRolesRequest.getDefaultInstance()).getDataRolesList()
                .stream().map(DataRole::getFieldConceptKey).filter(k -> k.startsWith("country")).collect(Collectors.toList()));

        // The relationship ties the role to a datasource content item and its field name.
        asAlice.createDataRoleRelationship(DataRoleServiceProtobuf.CreateDataRoleRelationshipRequest.newBuilder().setRelationship(
                DataRoleServiceProtobuf.DataRoleRelationship.newBuilder().setFieldConceptKey(key).setContentType("datasource")
                        .setContentLuid("ds-1").setFieldName("Country")).build());
        DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest list = DataRoleServiceProtobuf.ListDataRoleRelationshipsRequest.newBuilder()
                .setFieldConceptKey(key).build();
        assertEquals("Country", asAlice.listDataRoleRelationships(list).getRelationships(0).getFieldName());
        // Deleting by key alone removes the role's relationships, so the count drops to zero.
        asAlice.deleteDataRolesRelationship(DataRoleServiceProtobuf.DeleteDataRoleRelationshipsRequest.newBuilder().setFieldConceptKey(key).build());
        assertEquals(0, asAlice.listDataRoleRelationships(list).getRelationshipsCount());
        assertCode(Status.Code.NOT_FOUND, () -> asAlice.getDataRole(DataRoleServiceProtobuf.GetDataRoleRequest.newBuilder()
                .setFieldConceptKey("none" + RUN).build()));
    }

    @Test
    void replacesTheValueConceptsOfADataRole() {
        DataRoleServiceGrpc.DataRoleServiceBlockingStub roles = DataRoleServiceGrpc.newBlockingStub(shared("alice"));
        // Here the key is given explicitly and the role starts with the single value concept
        // "apple".
        String key = roles.createDataRole(DataRole.newBuilder().setName("Fruit " + RUN).setFieldConceptKey("fruit" + RUN)
                .setProjectId(s_projectOne).addValueConcepts(value("apple")).build()).getFieldConceptKey();
        ValueConceptServiceGrpc.ValueConceptServiceBlockingStub asAlice = ValueConceptServiceGrpc.newBlockingStub(shared("alice"));
        // The update replaces the whole list: afterwards "apple" is gone, and "pear" and "plum"
        // come back in the order they were sent.
        asAlice.updateValueConcepts(ValueConceptServiceProtobuf.UpdateValueConceptsRequest.newBuilder().setFieldConceptKey(key)
                .addValueConcepts(value("pear")).addValueConcepts(value("plum")).build());
        assertEquals(List.of("pear", "plum"), asAlice.listValueConcepts(ValueConceptServiceProtobuf.ListValueConceptsRequest.newBuilder()
                .setFieldConceptKey(key).build()).getValueConceptsList().stream().map(v -> v.getValue().getStringValue()).collect(Collectors.toList()));
        // The indexed version expected after the creation and the one replacement is 2.
        assertEquals(2, roles.getIndexingStatus(DataRoleServiceProtobuf.GetIndexingStatusRequest.newBuilder().setFieldConceptKey(key).build())
                .getIndexedVersion());
        // An unknown key gives NOT_FOUND even when no value concepts are sent.
        assertCode(Status.Code.NOT_FOUND, () -> asAlice.updateValueConcepts(ValueConceptServiceProtobuf.UpdateValueConceptsRequest.newBuilder()
                .setFieldConceptKey("none" + RUN).build()));
    }

    /**
     * Wraps a string in a value concept as its string value.
     */
    private static ValueConceptOuterClass.ValueConcept value(String value) {
        return ValueConceptOuterClass.ValueConcept.newBuilder().setValue(SemanticsService.Value.newBuilder().setStringValue(value)).build();
    }
}
