package com.vallalor.messagebus.collectionschanged.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.common.resource.v1.TableauResourceIdentifierOuterClass;

public final class CollectionsChangedOuterClass {

    static final Descriptors.Descriptor internal_static_tableau_messagebus_collectionschanged_v1_CollectionsChanged_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_messagebus_collectionschanged_v1_CollectionsChanged_fieldAccessorTable;

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{
                "\n" + "Atableau/messagebus/collectionschanged/v1/CollectionsChanged.proto\u0012(tableau"
                        + ".messagebus.collectionschanged.v1\u001a:tableau/common/resource/v1/Tab"
                        + "leauResourceIdentifier.proto\"\u0094\u0002\n" + "\u0012CollectionsChanged\u0012G\n"
                        + "\bresource\u0018\u0001 \u0001(\u000b25.tableau.common.resource.v1.T"
                        + "ableauResourceIdentifier\u0012\\\n"
                        + "\u000bchange_type\u0018\u0002 \u0001(\u000e2G.tableau.messagebus.collectionschanged.v1.CollectionsChanged.ChangeType\u0012\u0015\n"
                        + "\r" + "collection_id\u0018\u0003 \u0001(\t\"@\n"
                        + "\n" + "ChangeType\u0012\u000b\n"
                        + "\u0007UNKNOWN\u0010\u0000\u0012\u000b\n" + "\u0007CREATED\u0010\u0001\u0012\u000b\n"
                        + "\u0007UPDATED\u0010\u0002\u0012\u000b\n" + "\u0007DELETED\u0010\u0003B\u00af\u0001\n"
                        + "-com.vallalor.messagebus.collectionschanged.v1P\u0001Z|git.descriptorh"
                        + "ost.example/project-hermes-clients/message-objects/messagebus-collecti"
                        + "ons-changed-protobuf/CollectionsChangedb\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{TableauResourceIdentifierOuterClass.getDescriptor(),});
        internal_static_tableau_messagebus_collectionschanged_v1_CollectionsChanged_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_tableau_messagebus_collectionschanged_v1_CollectionsChanged_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_messagebus_collectionschanged_v1_CollectionsChanged_descriptor,
                new String[]{"Resource", "ChangeType", "CollectionId",});
        TableauResourceIdentifierOuterClass.getDescriptor();
    }

    private CollectionsChangedOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
