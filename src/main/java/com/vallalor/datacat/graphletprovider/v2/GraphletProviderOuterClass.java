/*
 * Loads the protocol buffer schema for the graphlet provider package when the class initialises,
 * and makes it available to the rest of the package. The static block parses an embedded
 * serialized file descriptor and links it against the Properties, Timestamp and Empty schemas. It
 * then takes each message type by position and pairs it with a field accessor table that names its
 * properties. The resulting descriptors and tables are static, set exactly once and only read
 * afterwards; getDescriptor returns the whole file schema.
 */
package com.vallalor.datacat.graphletprovider.v2;

import com.google.protobuf.Descriptors;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.TimestampProto;

/**
 * Has only static state and static methods; being final, with a private constructor, it can be
 * neither subclassed nor instantiated.
 */
public final class GraphletProviderOuterClass
{
    /**
     * Each message type gets a descriptor and accessor table pair like this one; all are final,
     * assigned once in the static block, and package-private so other classes in this package read
     * them directly.
     */
    static final Descriptors.Descriptor internal_static_com_vallalor_datacat_graphletprovider_v2_RefreshGraphletRequest_descriptor;
    /**
     * Built from the matching descriptor and a list of camel-case property names, which the
     * protobuf library joins with prefixes such as get and set to find accessor methods
     * reflectively.
     */
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_datacat_graphletprovider_v2_RefreshGraphletRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_vallalor_datacat_graphletprovider_v2_RefreshGraphletResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_datacat_graphletprovider_v2_RefreshGraphletResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_vallalor_datacat_graphletprovider_v2_GetGraphletRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_datacat_graphletprovider_v2_GetGraphletRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_vallalor_datacat_graphletprovider_v2_GetGraphletResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_datacat_graphletprovider_v2_GetGraphletResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_vallalor_datacat_graphletprovider_v2_Edge_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_datacat_graphletprovider_v2_Edge_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_vallalor_datacat_graphletprovider_v2_ContentNode_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_datacat_graphletprovider_v2_ContentNode_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_vallalor_datacat_graphletprovider_v2_ContentNodeKey_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_datacat_graphletprovider_v2_ContentNodeKey_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_vallalor_datacat_graphletprovider_v2_Permissions_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_datacat_graphletprovider_v2_Permissions_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_com_vallalor_datacat_graphletprovider_v2_GetVersionResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_datacat_graphletprovider_v2_GetVersionResponse_fieldAccessorTable;
    /**
     * Assigned first in the static block; every message lookup below goes through getDescriptor,
     * so moving that assignment later would make those lookups hit null.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Runs once, on first use of the class; the order matters because each step reads what the
     * step before it built.
     */
    static
    {
        // The serialized schema, split across several literals that the builder joins in array
        // order; the pieces, their order and every escaped character must stay exactly as they
        // are, or parsing fails while the class loads.
        String descriptorData[] = {
            "\n\036datacat/GraphletProvider.proto\022(com.va" +
            "llalor.datacat.graphletprovider.v2\032\030data" +
            "cat/Properties.proto\032\037google/protobuf/ti" +
            "mestamp.proto\032\033google/protobuf/empty.pro" +
            "to\"\210\001\n\026RefreshGraphletRequest\022\014\n\004type\030\001 \001" +
            "(\t\022\014\n\002id\030\002 \001(\tH\000\022\025\n\013idWithLuids\030\004 \001(\tH\000\022" +
            "1\n\rcreated_after\030\003 \001(\0132\032.google.protob",
            "uf.TimestampB\010\n\006idType\")\n\027RefreshGraphle" +
            "tResponse\022\016\n\006queued\030\001 \001(\b\"Q\n\022GetGraphlet" +
            "Request\022\014\n\004type\030\001 \001(\t\022\014\n\002id\030\002 \001(\tH\000\022\025\n\013i" +
            "dWithLuids\030\003 \001(\tH\000B\010\n\006idType\"\234\001\n\023GetGraph" +
            "letResponse\022F\n\007content\030\001 \001(\01325.com.vall" +
            "alor.datacat.graphletprovider.v2.ContentNo" +
            "de\022=\n\005edges\030\002 \003(\0132..com.vallalor.datacat.g" +
            "raphletprovider.v2.Edge\"\260\001\n\004Edge\022J\n\010from" +
            "_key\030\001 \001(\01328.com.vallalor.datacat.graphle" +
            "tprovider.v2.ContentNodeKey\022H\n\006to_key\030\002 \001",
            "(\01328.com.vallalor.datacat.graphletprovider" +
            ".v2.ContentNodeKey\022\022\n\nedge_label\030\003 \001(\t\"\352" +
            "\001\n\013ContentNode\022E\n\003key\030\001 \001(\01328.com.vallalor" +
            ".datacat.graphletprovider.v2.ContentNode" +
            "Key\022H\n\nproperties\030\002 \001(\01324.com.vallalor.da" +
            "tacat.graphletprovider.v2.Properties\022J\n\013" +
            "permissions\030\003 \001(\01325.com.vallalor.datacat." +
            "graphletprovider.v2.Permissions\"*\n\016Conte" +
            "ntNodeKey\022\014\n\004type\030\001 \001(\t\022\n\n\002id\030\002 \001(\t\"\241\001\n\013" +
            "Permissions\022\033\n\017allowedOwnerIds\030\001 \003(\005B\002\030\001",
            "\022\025\n\rallowedSetIds\030\002 \003(\005\022\037\n\027allowedDownstr" +
            "eamSetIds\030\003 \003(\005\022\035\n\025allowedDirectOwnerIds" +
            "\030\004 \003(\005\022\036\n\026allowedDerivedOwnerIds\030\005 \003(\005\":\n" +
            "\022GetVersionResponse\022\023\n\013serviceName\030\001 \001(\t" +
            "\022\017\n\007version\030\002 \001(\t2\236\003\n\020GraphletProvider\022\214\001" +
            "\n\013GetGraphlet\022<.com.vallalor.datacat.grap" +
            "hletprovider.v2.GetGraphletRequest\032=.com" +
            ".vallalor.datacat.graphletprovider.v2.Get" +
            "GraphletResponse0\001\022\226\001\n\017RefreshGraphlet\022@" +
            ".com.vallalor.datacat.graphletprovider.v2",
            ".RefreshGraphletRequest\032A.com.vallalor.da" +
            "tacat.graphletprovider.v2.RefreshGraphle" +
            "tResponse\022b\n\nGetVersion\022\026.google.protobuf" +
            ".Empty\032<.com.vallalor.datacat.graphletpro" +
            "vider.v2.GetVersionResponseB\002P\001b\006proto3"
        };
        // Parses the joined data and resolves its imports against these dependency descriptors; an
        // exception here escapes the static block as ExceptionInInitializerError, leaving the
        // class unusable for the rest of the run.
        GraphletProviderOuterClass.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]
        {
            PropertiesOuterClass.getDescriptor(),
            TimestampProto.getDescriptor(),
            EmptyProto.getDescriptor()
        });
        // Message types are fetched by their position in the file's declaration order, so index 0
        // here through 8 for GetVersionResponse must track that order; a mismatch would silently
        // pair a message with the wrong schema.
        internal_static_com_vallalor_datacat_graphletprovider_v2_RefreshGraphletRequest_descriptor = getDescriptor().getMessageTypes().get(0);
        // Names go in field order; the library reads any entry past the message's field count as a
        // oneof name, so the list's length must equal the count of fields plus oneofs.
        internal_static_com_vallalor_datacat_graphletprovider_v2_RefreshGraphletRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_RefreshGraphletRequest_descriptor, new String[]
        {
            "Type",
            "Id",
            "IdWithLuids",
            "CreatedAfter",
            "IdType"
        });
        // A one-entry table: Queued is the only property this response exposes.
        internal_static_com_vallalor_datacat_graphletprovider_v2_RefreshGraphletResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_com_vallalor_datacat_graphletprovider_v2_RefreshGraphletResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_RefreshGraphletResponse_descriptor, new String[]
        {
            "Queued"
        });
        // Matches the refresh request's names minus CreatedAfter, so this table has four entries
        // against five there, with IdType still last.
        internal_static_com_vallalor_datacat_graphletprovider_v2_GetGraphletRequest_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_com_vallalor_datacat_graphletprovider_v2_GetGraphletRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_GetGraphletRequest_descriptor, new String[]
        {
            "Type",
            "Id",
            "IdWithLuids",
            "IdType"
        });
        // Index 3; Content then Edges, in the message's field order.
        internal_static_com_vallalor_datacat_graphletprovider_v2_GetGraphletResponse_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_com_vallalor_datacat_graphletprovider_v2_GetGraphletResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_GetGraphletResponse_descriptor, new String[]
        {
            "Content",
            "Edges"
        });
        // The table is positional: swapping FromKey and ToKey would wire each field's accessor to
        // the other field's getter.
        internal_static_com_vallalor_datacat_graphletprovider_v2_Edge_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_com_vallalor_datacat_graphletprovider_v2_Edge_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Edge_descriptor, new String[]
        {
            "FromKey",
            "ToKey",
            "EdgeLabel"
        });
        // Index 5; three names, again in field order.
        internal_static_com_vallalor_datacat_graphletprovider_v2_ContentNode_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_com_vallalor_datacat_graphletprovider_v2_ContentNode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_ContentNode_descriptor, new String[]
        {
            "Key",
            "Properties",
            "Permissions"
        });
        // Index 6; Type and Id repeat names used in the request tables but bind to this separate
        // message's own fields.
        internal_static_com_vallalor_datacat_graphletprovider_v2_ContentNodeKey_descriptor = getDescriptor().getMessageTypes().get(6);
        internal_static_com_vallalor_datacat_graphletprovider_v2_ContentNodeKey_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_ContentNodeKey_descriptor, new String[]
        {
            "Type",
            "Id"
        });
        // Five names, each bound to the field at the matching position in this message.
        internal_static_com_vallalor_datacat_graphletprovider_v2_Permissions_descriptor = getDescriptor().getMessageTypes().get(7);
        internal_static_com_vallalor_datacat_graphletprovider_v2_Permissions_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_Permissions_descriptor, new String[]
        {
            "AllowedOwnerIds",
            "AllowedSetIds",
            "AllowedDownstreamSetIds",
            "AllowedDirectOwnerIds",
            "AllowedDerivedOwnerIds"
        });
        // Last entry; together with the tables above, indices 0 through 8 are covered without
        // gaps.
        internal_static_com_vallalor_datacat_graphletprovider_v2_GetVersionResponse_descriptor = getDescriptor().getMessageTypes().get(8);
        internal_static_com_vallalor_datacat_graphletprovider_v2_GetVersionResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_GetVersionResponse_descriptor, new String[]
        {
            "ServiceName",
            "Version"
        });
        // The results are discarded; these calls only touch each dependency's descriptor again
        // once everything above is built.
        PropertiesOuterClass.getDescriptor();
        TimestampProto.getDescriptor();
        EmptyProto.getDescriptor();
    }

    /**
     * Private and empty, so no code outside the class can create an instance.
     */
    private GraphletProviderOuterClass()
    {
    }

    /**
     * The body is empty, so passing a registry here adds nothing to it.
     */
    public static void registerAllExtensions(final ExtensionRegistryLite registry)
    {
    }

    /**
     * Takes the full registry type and forwards it to the lite overload.
     */
    public static void registerAllExtensions(final ExtensionRegistry registry)
    {
        // The cast selects the ExtensionRegistryLite overload; without it, overload resolution
        // would pick this same method, since ExtensionRegistry is the more specific type, and the
        // call would recurse until the stack overflows.
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    /**
     * Returns the schema built in the static block; outside callers get here only after
     * initialisation finishes, so they never see null, and the static block's own calls work
     * because the field is assigned before them.
     */
    public static Descriptors.FileDescriptor getDescriptor()
    {
        return GraphletProviderOuterClass.descriptor;
    }
}
