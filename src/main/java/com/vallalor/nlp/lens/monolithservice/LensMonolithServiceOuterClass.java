/*
 * Holds the protobuf file descriptor for the lens service schema, along with the per-message
 * descriptors and reflection tables that the message classes in this package look up. A static
 * initializer does the work in order. It builds the file descriptor from serialized descriptor
 * data and four dependency descriptors, picks each message type out of it by position, and pairs
 * each with a FieldAccessorTable naming its fields. Last, it re-reads custom options through an
 * extension registry. All of this state is written once during class initialization and only read
 * afterward, through getDescriptor and the package-private static fields.
 */
package com.vallalor.nlp.lens.monolithservice;

// source: lens/monolith-service/lens_monolith_service.proto

public final class LensMonolithServiceOuterClass {
    /**
     * Set once, at the start of the static initializer, before any positional lookup below;
     * getDescriptor returns it, and each other descriptor field in the class is taken from it.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor bytes split into string literals that the runtime joins back
        // together. The order of messages inside this data fixes the positions used by the get(n)
        // lookups below, so reordering messages here shifts every one of those indexes.
        String[] descriptorData = {
            "\n1lens/monolith-service/lens_monolith_s" +
            "ervice.proto\022 tableau.nlp.lens.monolith" +
            "service\032\033google/protobuf/empty.proto\032 go" +
            "ogle/protobuf/field_mask.proto\032\037google/p" +
            "rotobuf/timestamp.proto\0329tableau/microse" +
            "rvices/gateway/common/v1/Annotations.pro" +
            "to\"[\n\021CreateLensRequest\022F\n\004lens\030\001 \001(\0132" +
            "8.tableau.nlp.lens.monolithservice.Edita" +
            "bleLensAttributes\"\230\001\n\021UpdateLensRequest" +
            "\022\n\n\002id\030\001 \001(\003\022F\n\004lens\030\002 \001(\01328.tableau." +
            "nlp.lens.monolithservice.EditableLensAtt" +
            "ributes\022/\n\013update_mask\030\003 \001(\0132\032.google.p" +
            "rotobuf.FieldMask\"!\n\021DeleteLensRequest\022\014" +
            "\n\004luid\030\001 \001(\t\"+\n\021ListLensesRequest\022\026\n\016da" +
            "tasource_ids\030\001 \003(\003\"S\n\022ListLensesRespons" +
            "e\022=\n\006lenses\030\001 \003(\0132-.tableau.nlp.lens.mon" +
            "olithservice.LensUIModel\":\n\'GetUserPermi" +
            "ssionMetadataForLensRequest\022\017\n\007lens_id\030\001" +
            " \001(\003\"\256\001\n(GetUserPermissionMetadataForLen" +
            "sResponse\022T\n\026user_lens_capabilities\030\001 \003(" +
            "\01324.tableau.nlp.lens.monolithservice.Use" +
            "rLensCapability\022\025\n\ruser_is_admin\030\002 \001(\010\022\025" +
            "\n\ruser_is_owner\030\003 \001(\010\"\332\001\n\022UserLensCapab" +
            "ility\022S\n\ncapability\030\001 \001(\0162?.tableau.nlp." +
            "lens.monolithservice.UserLensCapability." +
            "Capability\022\022\n\nis_allowed\030\002 \001(\010\"[\n\nCapab" +
            "ility\022\010\n\004READ\020\000\022\t\n\005WRITE\020\001\022\n\n\006DELETE\020\002\022" +
            "\024\n\020CHANGE_HIERARCHY\020\003\022\026\n\022CHANGE_PERMISS" +
            "IONS\020\004\"\211\001\n\026EditableLensAttributes\022\014\n\004na" +
            "me\030\001 \001(\t\022\023\n\013description\030\002 \001(\t\022\017\n\007site_id" +
            "\030\003 \001(\003\022\022\n\nproject_id\030\004 \001(\003\022\020\n\010owner_id\030" +
            "\005 \001(\003\022\025\n\rdatasource_id\030\006 \001(\003\"\353\004\n\013LensUI" +
            "Model\022\n\n\002id\030\001 \001(\003\022\014\n\004luid\030\002 \001(\t\022\014\n\004name" +
            "\030\003 \001(\t\022\023\n\013description\030\004 \001(\t\022@\n\004site\030\005 \001(" +
            "\01322.tableau.nlp.lens.monolithservice.Len" +
            "sUIModel.Site\022F\n\007project\030\006 \001(\01325.tableau" +
            ".nlp.lens.monolithservice.LensUIModel.Pr" +
            "oject\022A\n\005owner\030\007 \001(\01322.tableau.nlp.lens." +
            "monolithservice.LensUIModel.User\022.\n\ncrea" +
            "ted_at\030\010 \001(\0132\032.google.protobuf.Timestamp" +
            "\022.\n\nupdated_at\030\t \001(\0132\032.google.protobuf.T" +
            "imestamp\022\026\n\016repository_url\030\n \001(\t\022\025\n\rdata" +
            "source_id\030\013 \001(\t\022\023\n\013is_favorite\030\014 \001(\010\032)\n\004" +
            "Site\022\n\n\002id\030\001 \001(\003\022\025\n\rurl_namespace\030\002 \001(\t\032" +
            "#\n\007Project\022\n\n\002id\030\001 \001(\003\022\014\n\004name\030\002 \001(\t\032^\n\004U" +
            "ser\022\n\n\002id\030\001 \001(\003\022\014\n\004name\030\002 \001(\t\022\024\n\014displa" +
            "y_name\030\003 \001(\t\022\023\n\013domain_name\030\004 \001(\t\022\021\n\tuse" +
            "r_name\030\005 \001(\t\"\357\001\n\'IndexLensAndUpdateLensP" +
            "ermissionRequest\022\017\n\007site_id\030\001 \001(\003\022\017\n\007len" +
            "s_id\030\002 \001(\003\022m\n\014request_type\030\003 \001(\0162W.table" +
            "au.nlp.lens.monolithservice.IndexLensAnd" +
            "UpdateLensPermissionRequest.OperationTyp" +
            "e\"3\n\rOperationType\022\n\n\006Create\020\000\022\n\n\006Delete" +
            "\020\001\022\n\n\006Update\020\002" + "2\302\007\n\023LensMon" +
            "olithService\022\207\001\n\nCreateLens\0223.tableau.n" +
            "lp.lens.monolithservice.CreateLensReques" +
            "t\032-.tableau.nlp.lens.monolithservice.Len" +
            "sUIModel\"\025\252\323\344\223\002\017\n\007/lenses\020\002\030\001H\001\022\214\001\n\nUp" +
            "dateLens\0223.tableau.nlp.lens.monolithserv" +
            "ice.UpdateLensRequest\032-.tableau.nlp.lens" +
            ".monolithservice.LensUIModel\"\032\252\323\344\223\002\024\n\014" +
            "/lenses/{id}\020\004\030\001H\001\022w\n\nDeleteLens\0223.table" +
            "au.nlp.lens.monolithservice.DeleteLensRe" +
            "quest\032\026.google.protobuf.Empty\"\034\252\323\344\223\002\026\n\016" +
            "/lenses/{luid}\020\003\030\001H\001\022\214\001\n\nListLenses\0223.t" +
            "ableau.nlp.lens.monolithservice.ListLens" +
            "esRequest\0324.tableau.nlp.lens.monolithser" +
            "vice.ListLensesResponse\"\023\252\323\344\223\002\r\n\007/lense" +
            "s\030\001H\001\022\332\001\n GetUserPermissionMetadataForL" +
            "ens\022I.tableau.nlp.lens.monolithservice.G" +
            "etUserPermissionMetadataForLensRequest\032J" +
            ".tableau.nlp.lens.monolithservice.GetUse" +
            "rPermissionMetadataForLensResponse\"\037\252\323\344" +
            "\223\002\031\n\023/lenses/permissions\030\001H\001\022\205\001\n IndexLe" +
            "nsAndUpdateLensPermission\022I.tableau.nlp." +
            "lens.monolithservice.IndexLensAndUpdateL" +
            "ensPermissionRequest\032\026.google.protobuf.E" +
            "mpty\032%\212\323\344\223\002\037\n\rmonolith_grpc\022\016/monolith-" +
            "lensB|\n%com.vallalor.nlp.lens.monolithser" +
            "viceP\001ZQtableau/nlp/nlpcore/services/nlp" +
            "/generated/lens/monolith-service;monolit" +
            "h_serviceb\006proto3"
        };
        // Parses the data into a FileDescriptor and links it to the descriptors of the empty,
        // field-mask, timestamp and annotations files, so references to Empty, FieldMask,
        // Timestamp and the custom option types resolve to their definitions. Each getDescriptor
        // call in the array also makes sure that dependency class is initialized before this
        // descriptor is built.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                                com.google.protobuf.EmptyProto.getDescriptor(),
                                com.google.protobuf.FieldMaskProto.getDescriptor(),
                                com.google.protobuf.TimestampProto.getDescriptor(),
                                com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.getDescriptor(),
                        });
        // Top-level messages are indexed from zero in declaration order, and CreateLensRequest is
        // at position zero. The lookups that follow step through the list one index at a time.
        internal_static_tableau_nlp_lens_monolithservice_CreateLensRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // These are camel-cased field names that the message class's accessors are built from,
        // e.g. "Lens" pairs with getLens and hasLens. The table resolves them against the class by
        // reflection when it is first used, so a name that matches no accessor fails at that
        // point, not here.
        internal_static_tableau_nlp_lens_monolithservice_CreateLensRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_CreateLensRequest_descriptor,
                new String[]{"Lens",});
        // Index 1, the second top-level message.
        internal_static_tableau_nlp_lens_monolithservice_UpdateLensRequest_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The table maps the name at each position to the field at the same position, so Id, Lens,
        // UpdateMask have to stay in the descriptor's field order; swapping two names would bind
        // the reflection accessors to the wrong fields.
        internal_static_tableau_nlp_lens_monolithservice_UpdateLensRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_UpdateLensRequest_descriptor,
                new String[]{"Id", "Lens", "UpdateMask",});
        // Index 2; its table carries one name, Luid.
        internal_static_tableau_nlp_lens_monolithservice_DeleteLensRequest_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_tableau_nlp_lens_monolithservice_DeleteLensRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_DeleteLensRequest_descriptor,
                new String[]{"Luid",});
        // Index 3; its table carries one name, DatasourceIds.
        internal_static_tableau_nlp_lens_monolithservice_ListLensesRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_tableau_nlp_lens_monolithservice_ListLensesRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_ListLensesRequest_descriptor,
                new String[]{"DatasourceIds",});
        // Index 4; its table carries one name, Lenses.
        internal_static_tableau_nlp_lens_monolithservice_ListLensesResponse_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_tableau_nlp_lens_monolithservice_ListLensesResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_ListLensesResponse_descriptor,
                new String[]{"Lenses",});
        // Index 5; its table carries one name, LensId.
        internal_static_tableau_nlp_lens_monolithservice_GetUserPermissionMetadataForLensRequest_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_tableau_nlp_lens_monolithservice_GetUserPermissionMetadataForLensRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_GetUserPermissionMetadataForLensRequest_descriptor,
                new String[]{"LensId",});
        // Index 6; the table lists three names, UserLensCapabilities, UserIsAdmin and UserIsOwner,
        // in field order.
        internal_static_tableau_nlp_lens_monolithservice_GetUserPermissionMetadataForLensResponse_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_tableau_nlp_lens_monolithservice_GetUserPermissionMetadataForLensResponse_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_GetUserPermissionMetadataForLensResponse_descriptor,
                new String[]{"UserLensCapabilities", "UserIsAdmin", "UserIsOwner",});
        // Index 7; the table pairs Capability and IsAllowed with the first and second fields.
        internal_static_tableau_nlp_lens_monolithservice_UserLensCapability_descriptor =
                getDescriptor().getMessageTypes().get(7);
        internal_static_tableau_nlp_lens_monolithservice_UserLensCapability_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_UserLensCapability_descriptor,
                new String[]{"Capability", "IsAllowed",});
        // Index 8; the six names run from Name to DatasourceId in field order, one per field of
        // EditableLensAttributes.
        internal_static_tableau_nlp_lens_monolithservice_EditableLensAttributes_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_tableau_nlp_lens_monolithservice_EditableLensAttributes_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_EditableLensAttributes_descriptor,
                new String[]{"Name", "Description", "SiteId", "ProjectId", "OwnerId", "DatasourceId",});
        // Index 9. This descriptor is also the source for the three nested lookups below, so it
        // has to be assigned before them.
        internal_static_tableau_nlp_lens_monolithservice_LensUIModel_descriptor =
                getDescriptor().getMessageTypes().get(9);
        // The twelve names line up with the accessors declared in LensUIModelOrBuilder, from getId
        // through getIsFavorite. For message-typed entries such as Site, Owner or CreatedAt, the
        // accessors include a has method as well.
        internal_static_tableau_nlp_lens_monolithservice_LensUIModel_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_LensUIModel_descriptor,
                new String[]{"Id", "Luid", "Name", "Description", "Site", "Project", "Owner", "CreatedAt", "UpdatedAt", "RepositoryUrl", "DatasourceId", "IsFavorite",});
        // Nested types come from LensUIModel's own nested list, not the top-level list. Site is at
        // 0, Project at 1 and User at 2 within that list.
        internal_static_tableau_nlp_lens_monolithservice_LensUIModel_Site_descriptor =
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_LensUIModel_descriptor.getNestedTypes().get(0);
        // Site has two fields, Id and UrlNamespace, in that order.
        internal_static_tableau_nlp_lens_monolithservice_LensUIModel_Site_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_LensUIModel_Site_descriptor,
                new String[]{"Id", "UrlNamespace",});
        // Position 1 among LensUIModel's nested types.
        internal_static_tableau_nlp_lens_monolithservice_LensUIModel_Project_descriptor =
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_LensUIModel_descriptor.getNestedTypes().get(1);
        // Project's table names Id and Name in field order.
        internal_static_tableau_nlp_lens_monolithservice_LensUIModel_Project_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_LensUIModel_Project_descriptor,
                new String[]{"Id", "Name",});
        // Position 2, the last of LensUIModel's nested types.
        internal_static_tableau_nlp_lens_monolithservice_LensUIModel_User_descriptor =
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_LensUIModel_descriptor.getNestedTypes().get(2);
        // Five names in field order, ending with UserName.
        internal_static_tableau_nlp_lens_monolithservice_LensUIModel_User_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_LensUIModel_User_descriptor,
                new String[]{"Id", "Name", "DisplayName", "DomainName", "UserName",});
        // Index 10 rather than 13. Site, Project and User live in LensUIModel's nested list and
        // take no top-level slots, so this message directly follows LensUIModel at 9.
        internal_static_tableau_nlp_lens_monolithservice_IndexLensAndUpdateLensPermissionRequest_descriptor =
                getDescriptor().getMessageTypes().get(10);
        // Three names in field order; RequestType is the third.
        internal_static_tableau_nlp_lens_monolithservice_IndexLensAndUpdateLensPermissionRequest_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                LensMonolithServiceOuterClass.internal_static_tableau_nlp_lens_monolithservice_IndexLensAndUpdateLensPermissionRequest_descriptor,
                new String[]{"SiteId", "LensId", "RequestType",});
        // Created empty and filled only with the grpc and rest options. Only those two custom
        // options are re-read from the descriptor below; any other unregistered option stays
        // unparsed.
        com.google.protobuf.ExtensionRegistry registry =
                com.google.protobuf.ExtensionRegistry.newInstance();
        registry.add(com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.grpc);
        registry.add(com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.rest);
        // Re-reads the options already inside the built descriptor using the registry, so values
        // of the grpc and rest options become readable as known extensions. It has to run after
        // both registry.add calls; otherwise those options would not be recognized.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalUpdateFileDescriptor(descriptor, registry);
        // The returned descriptors are discarded. These four calls only ensure that each
        // dependency class has finished its static initialization.
        com.google.protobuf.EmptyProto.getDescriptor();
        com.google.protobuf.FieldMaskProto.getDescriptor();
        com.google.protobuf.TimestampProto.getDescriptor();
        com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.getDescriptor();
    }

    /**
     * Private, so the class is never instantiated; its state is entirely static.
     */
    private LensMonolithServiceOuterClass() {
    }

    /**
     * The body is empty, so a registry passed here is returned to the caller unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * ExtensionRegistry extends ExtensionRegistryLite, and the cast selects the lite overload.
     * Without the cast, the call would resolve to this same method and recurse until the stack
     * overflows.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        // Delegation means both overloads register the same set of extensions; currently that set
        // is empty.
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * Returns the descriptor assigned at the start of the static initializer. The initializer
     * itself calls this method for every top-level lookup, so that assignment has to stay ahead of
     * those calls or they would receive null.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Each descriptor and table field below is final but assigned in the static block above. Java
     * accepts this because the block assigns every one of them exactly once. Removing or
     * duplicating an assignment is a compile error.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_CreateLensRequest_descriptor;
    /**
     * Package-private like every descriptor and table field here, so only types in this package
     * can reach them.
     */
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_CreateLensRequest_fieldAccessorTable;
    /**
     * Holds top-level message 1, looked up with get(1).
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_UpdateLensRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_UpdateLensRequest_fieldAccessorTable;
    /**
     * Holds top-level message 2.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_DeleteLensRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_DeleteLensRequest_fieldAccessorTable;
    /**
     * Holds top-level message 3.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_ListLensesRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_ListLensesRequest_fieldAccessorTable;
    /**
     * Holds top-level message 4.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_ListLensesResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_ListLensesResponse_fieldAccessorTable;
    /**
     * Holds top-level message 5.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_GetUserPermissionMetadataForLensRequest_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_GetUserPermissionMetadataForLensRequest_fieldAccessorTable;
    /**
     * Holds top-level message 6.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_GetUserPermissionMetadataForLensResponse_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_GetUserPermissionMetadataForLensResponse_fieldAccessorTable;
    /**
     * Holds top-level message 7.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_UserLensCapability_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_UserLensCapability_fieldAccessorTable;
    /**
     * Holds top-level message 8.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_EditableLensAttributes_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_EditableLensAttributes_fieldAccessorTable;
    /**
     * Holds top-level message 9, which also owns the Site, Project and User nested descriptors
     * stored in the fields below.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_LensUIModel_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_LensUIModel_fieldAccessorTable;
    /**
     * Taken from LensUIModel's nested list at position 0, not from the file's top-level list.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_LensUIModel_Site_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_LensUIModel_Site_fieldAccessorTable;
    /**
     * Nested position 1 under LensUIModel.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_LensUIModel_Project_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_LensUIModel_Project_fieldAccessorTable;
    /**
     * Nested position 2 under LensUIModel.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_LensUIModel_User_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_LensUIModel_User_fieldAccessorTable;
    /**
     * Holds top-level message 10, the last one looked up in the static initializer.
     */
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_tableau_nlp_lens_monolithservice_IndexLensAndUpdateLensPermissionRequest_descriptor;
    /**
     * The last table, whose names end with RequestType.
     */
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_lens_monolithservice_IndexLensAndUpdateLensPermissionRequest_fieldAccessorTable;
}
