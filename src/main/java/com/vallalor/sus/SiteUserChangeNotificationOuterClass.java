/*
 * Builds the protobuf file descriptor for the site-user change notification message once, when the
 * class loads, and exposes it to the generated message class. A static block parses the serialized
 * descriptor, captures the resulting root through a callback, then derives the message descriptor
 * and its reflective field accessor table from it.
 */
package com.vallalor.sus;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class SiteUserChangeNotificationOuterClass {
    /**
     * Holds only static descriptor state, so it is never instantiated.
     */
    private SiteUserChangeNotificationOuterClass() {}
    /**
     * No extensions are declared, so there is nothing to register.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // Forwards to the lite overload so both registry kinds go through one path.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }
    static final Descriptors.Descriptor
            internal_static_com_vallalor_sus_SiteUserChangeNotification_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_com_vallalor_sus_SiteUserChangeNotification_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized descriptor bytes, kept as string literals that the protobuf runtime parses;
        // editing them by hand breaks parsing or the field layout.
        String[] descriptorData = {
                "\n0com/tableau/sus/SiteUserChangeNotification.proto\022" +
                        "\017com.tableau.sus\"\356\002\n\032SiteUserChangeNotifi" +
                        "cation\022\030\n\020serverInstanceId\030\001 \001(\t\022L\n\toper" +
                        "ation\030\002 \001(\01629.com.tableau.sus.SiteUserCha" +
                        "ngeNotification.OperationType\022\024\n\014serverS" +
                        "iteId\030\003 \001(\t\022\020\n\010userName\030\004 \001(\t\022\030\n\020serverS" +
                        "iteUserId\030\005 \001(\t\022\013\n\003uid\030\006 \001(\t\022\014\n\004role\030\007 \001" +
                        "(\t\022\021\n\ttimestamp\030\010 \001(\t\022\016\n\006domain\030\t \001(\t\022\022\n" +
                        "\ninstanceId\030\n \001(\t\022\022\n\nuserAuthId\030\013 \001(\t\"@\n\r" +
                        "OperationType\022\013\n\007UNKNOWN\020\000\022\n\n\006CREATE\020\001\022\n" +
                        "\n\006UPDATE\020\002\022\n\n\006DELETE\020\003B\023\n\017com.tableau.sus" +
                        "P\001b\006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
                    // Called during the build below, so descriptor is set before getDescriptor()
                    // is first read in this block.
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        // Returning null means no extension registry needs to be applied.
                        return null;
                    }
                };
        // The empty array means this descriptor imports no other proto files.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
        // Index 0 is the first and only message type in the parsed descriptor.
        internal_static_com_vallalor_sus_SiteUserChangeNotification_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names must follow the field order, so any reordering here mismatches the accessors.
        internal_static_com_vallalor_sus_SiteUserChangeNotification_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_com_vallalor_sus_SiteUserChangeNotification_descriptor,
                new String[] { "ServerInstanceId", "Operation", "ServerSiteId", "UserName", "ServerSiteUserId", "Uid", "Role", "Timestamp", "Domain", "InstanceId", "UserAuthId", });
    }
}
