/*
 * Builds the protobuf file descriptor for the message-bus schema once, in a static initializer. It
 * parses the serialized descriptor together with the Timestamp dependency, then derives the
 * descriptor and field accessor table for the request and the response message. Static
 * initialization runs before first use, so getDescriptor and these fields are populated for any
 * caller.
 */
package com.vallalor.recommendations.datamonitoring.messagebus.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

public final class MessageBusServiceOuterClass {

    private MessageBusServiceOuterClass() {

    }

    /**
     * The schema declares no extensions, so there is nothing to register.
     */
    public static void registerAllExtensions(final ExtensionRegistryLite registry) {

    }

    public static void registerAllExtensions(final ExtensionRegistry registry) {
        // The cast selects the Lite overload, so both overloads share one empty body.
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_messagebus_v1_ViewDataAvailableRequest_descriptor;

    /**
     * Maps the request's field names to accessor methods for reflective get and set.
     */
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_messagebus_v1_ViewDataAvailableRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_recommendations_datamonitoring_messagebus_v1_ViewDataAvailableResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_recommendations_datamonitoring_messagebus_v1_ViewDataAvailableResponse_fieldAccessorTable;

    /**
     * Not final, but assigned only in the static block below and never changed afterwards.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // A serialized schema split across concatenated literals. Changing any byte changes the
        // parsed schema for every message that relies on these descriptors.
        final String[] descriptorData = {
                "\nLtableau/recommendations/datamonitoring/messagebus/v1/MessageBusService.proto\0224tab" +
                        "leau.recommendations.datamonitoring.messagebus.v1\032\037goog" +
                        "le/protobuf/timestamp.proto\"\221\001\n\030ViewDataAv" +
                        "ailableRequest\022\021\n\tsite_luid\030\001 \001(\t\022\021\n\tview_" +
                        "luid\030\002 \001(\t\022-\n\ttimestamp\030\003 \001(\0132\032.google.pr" +
                        "otobuf.Timestamp\022\017\n\007site_id\030\004 \001(\005\022\017\n\007view" +
                        "_id\030\005 \001(\005\"\033\n\031ViewDataAvailableResponse2\314\001" +
                        "\n\021MessageBusService\022\266\001\n\021ViewDataAvailable" +
                        "\022N.tableau.recommen" +
                        "dations.datamonitoring.messagebus.v1.View" +
                        "DataAvailableRequest\032O.tableau.recommend" +
                        "ations.datamonitoring.messagebus.v1.ViewD" +
                        "ataAvailableResponse\"\000B\257\001\n8com.tableau.re" +
                        "commendations.datamonitoring.messagebus.v" +
                        "1P\001Zqcode.internal-host.example/recommend" +
                        "ations/datamonitoring/message-bus/message" +
                        "-bus-service-go-interface/messagebusb\006pro" +
                        "to3"};
        // The dependency array supplies Timestamp's file descriptor, because the request's
        // Timestamp field refers to that type.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{TimestampProto.getDescriptor()});
        // Index 0 is the first message type in schema order. Reordering the messages in the schema
        // would swap the request and response descriptors.
        internal_static_tableau_recommendations_datamonitoring_messagebus_v1_ViewDataAvailableRequest_descriptor = getDescriptor()
                .getMessageTypes().get(0);
        internal_static_tableau_recommendations_datamonitoring_messagebus_v1_ViewDataAvailableRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_recommendations_datamonitoring_messagebus_v1_ViewDataAvailableRequest_descriptor,
                new String[]{"SiteLuid", "ViewLuid", "Timestamp", "SiteId", "ViewId",});
        internal_static_tableau_recommendations_datamonitoring_messagebus_v1_ViewDataAvailableResponse_descriptor = getDescriptor()
                .getMessageTypes().get(1);
        internal_static_tableau_recommendations_datamonitoring_messagebus_v1_ViewDataAvailableResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                internal_static_tableau_recommendations_datamonitoring_messagebus_v1_ViewDataAvailableResponse_descriptor,
                new String[]{});
        // The result is discarded. The call only makes sure the Timestamp descriptor class is
        // initialized.
        TimestampProto.getDescriptor();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
