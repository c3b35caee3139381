/*
 * Builds the protocol buffer file descriptor for a semantic model service schema once, when the
 * class loads, and hands it out through getDescriptor. The static block parses an embedded
 * serialized descriptor and links it against four dependency descriptors. It then takes eleven
 * message descriptors by position and gives each a field accessor table of field names, which the
 * message classes in this package use for reflective access. Last, it runs the descriptor's
 * options through a registry holding two annotation extensions. Neither registerAllExtensions
 * overload adds anything to the registry passed in.
 */
package com.vallalor.nlp.semanticmodel;

import com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf;

/**
 * Final, with a private constructor, so it holds only static state and is never instantiated or
 * subclassed.
 */
public final class SemanticModelOuterClass {
  private SemanticModelOuterClass() {}
  /**
   * The body is empty, so the given registry is left as it was; callers may still call it to
   * register extensions in a uniform way.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so the cast below picks the Lite overload;
   * without the cast, overload resolution would pick this method again and recurse until the stack
   * overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message gets a descriptor field and a matching accessor table field. Both are static
   * final, assigned exactly once in the static block, and package-private so sibling message
   * classes can read them.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_InitializeSemanticModelRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_InitializeSemanticModelRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_GetDatasourceRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_GetDatasourceRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_GetDatasourceResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_GetDatasourceResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_GetDetailedLensRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_GetDetailedLensRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_GetDetailedLensResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_GetDetailedLensResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_DeleteSemanticModelRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_DeleteSemanticModelRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_DataRoleAssociation_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_DataRoleAssociation_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_GetDataRoleAssociationRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_GetDataRoleAssociationRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_GetDataRoleAssociationResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_GetDataRoleAssociationResponse_fieldAccessorTable;

  /**
   * Static initialization runs before any caller can reach this method, so the returned descriptor
   * is already built and has had its options updated.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the static block instead of at its declaration;
   * nothing else writes it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor, written as escaped string chunks that the compiler joins
    // into one constant; the encoding carries length prefixes, so changing any chunk by hand would
    // corrupt the data that follows it.
    String[] descriptorData = {
      "\n#semantic-model/semantic_model.proto\022\031t" +
      "ableau.nlp.semanticmodel\032\033google/protobu" +
      "f/empty.proto\032\037semantic-model/datasource" +
      ".proto\032\"semantic-model/detailed_lens.pro" +
      "to\0329tableau/microservices/gateway/common" +
      "/v1/Annotations.proto\"w\n\036InitializeSeman" +
      "ticModelRequest\022\035\n\025PublishedDatasourceID" +
      "\030\001 \001(\t\022\016\n\006SiteID\030\002 \001(\t\022\023\n\013ForceUpdate\030\003 " +
      "\001(\010\022\021\n\tlens_luid\030\004 \001(\t\"E\n\024GetDatasourceRe" +
      "quest\022\035\n\025PublishedDatasourceID\030\001 \001(\t\022\016\n\006S" +
      "iteID\030\002 \001(\t\"R\n\025GetDatasourceResponse\0229\n\nD" +
      "atasource\030\001 \001(\0132%.tableau.nlp.semanticmo" +
      "del.Datasource\"+\n\026GetDetailedLensRequest\022" +
      "\021\n\tlens_luid\030\001 \001(\t\"P\n\027GetDetailedLensRes" +
      "ponse\0225\n\004lens\030\001 \001(\0132\'.tableau.nlp.semant" +
      "icmodel.DetailedLens\"K\n\032DeleteSemanticMod" +
      "elRequest\022\035\n\025PublishedDatasourceID\030\001 \001(\t" +
      "\022\016\n\006SiteID\030\002 \001(\t\"\230\001\n\035SetDataRoleAssociat" +
      "ionRequest\022\031\n\021field_concept_key\030\001 \001(\t\022\037\n" +
      "\027published_datasource_id\030\002 \001(\t\022\026\n\016field_" +
      "graph_id\030\003 \001(\t\022#\n\033clean_user_defined_met" +
      "adata\030\004 \001(\010\"\267\003\n\023DataRoleAssociation\022\037\n\027pu" +
      "blished_datasource_id\030\001 \001(\t\022\017\n\007site_id\030\002" +
      " \001(\t\022\026\n\016field_graph_id\030\003 \001(\t\022\031\n\021field_co" +
      "ncept_key\030\004 \001(\t\022\025\n\rassociator_id\030\005 \001(\003\022\027" +
      "\n\017associator_name\030\006 \001(\t\022\026\n\016data_role_nam" +
      "e\030\007 \001(\t\022N\n\013link_status\030\010 \001(\01629.tableau.n" +
      "lp.semanticmodel.DataRoleAssociation.Link" +
      "Status\022\025\n\rdata_role_url\030\t \001(\t\"\213\001\n\nLinkSt" +
      "atus\022%\n!DATA_ROLE_LINK_STATUS_UNSPECIFIE" +
      "D\020\000\022\025\n\021DATA_ROLE_LINK_OK\020\001\022&\n\"DATA_ROLE_" +
      "ACCESS_PERMISSION_DENIED\020\002\022\027\n\023DATA_ROLE_" +
      "NOT_FOUND\020\003\"e\n\036SetDataRoleAssociationResp" +
      "onse\022C\n\013association\030\001 \001(\0132..tableau.nlp.s" +
      "emanticmodel.DataRoleAssociation\"X\n\035GetDa" +
      "taRoleAssociationRequest\022\037\n\027published_da" +
      "tasource_id\030\001 \001(\t\022\026\n\016field_graph_id\030\002 \001(" +
      "\t\"e\n\036GetDataRoleAssociationResponse\022C\n\013as" +
      "sociation\030\001 \001(\0132..tableau.nlp.semanticmod" +
      "el.DataRoleAssociation2\227\010\n\rSemanticModel\022" +
      "6\n\004Ping\022\026.google.protobuf.Empty\032\026.google." +
      "protobuf.Empty\022l\n\027InitializeSemanticModel" +
      "\0229.tableau.nlp.semanticmodel.InitializeSe" +
      "manticModelRequest\032\026.google.protobuf.Empt" +
      "y\022\213\001\n\rGetDatasource\022/.tableau.nlp.semanti" +
      "cmodel.GetDatasourceRequest\0320.tableau.nlp" +
      ".semanticmodel.GetDatasourceResponse\"\027\252\323\344" +
      "\223\002\021\n\013/datasource\030\001H\001\022\224\001\n\017GetDetailedLens" +
      "\0221.tableau.nlp.semanticmodel.GetDetaile" +
      "dLensRequest\0322.tableau.nlp.semanticmodel." +
      "GetDetailedLensResponse\"\032\252\323\344\223\002\024\n\016/detail" +
      "ed-lens\030\001H\001\022d\n\023DeleteSemanticModel\0225.tab" +
      "leau.nlp.semanticmodel.DeleteSemanticMode" +
      "lRequest\032\026.google.protobuf.Empty\022I\n\027Delet" +
      "eAllSemanticModels\022\026.google.protobuf.Empt" +
      "y\032\026.google.protobuf.Empty\022\265\001\n\026SetDataRole" +
      "Association\0228.tableau.nlp.semanticmodel." +
      "SetDataRoleAssociationRequest\0329.tableau.n" +
      "lp.semanticmodel.SetDataRoleAssociationRe" +
      "sponse\"&\252\323\344\223\002 \n\030/data-roles/associations\020\001" +
      "\030\001H\001\022\263\001\n\026GetDataRoleAssociation\0228.tableau" +
      ".nlp.semanticmodel.GetDataRoleAssociation" +
      "Request\0329.tableau.nlp.semanticmodel.GetDa" +
      "taRoleAssociationResponse\"$\252\323\344\223\002\036\n\030/data" +
      "-roles/associations\030\001H\001\032\034\212\323\344\223\002\026\n\003nlp\022\017/se" +
      "mantic-modelBk\n\035com.tableau.nlp.semantic" +
      "modelP\001ZHtableau/nlp/nlpcore/services/nl" +
      "p/generated/semantic-model;semantic_model" +
      "b\006proto3"
    };
    // Parses descriptorData and resolves its type references against the given dependency
    // descriptors; this array must cover every import recorded in the data, or building the
    // descriptor fails during class initialization.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.EmptyProto.getDescriptor(),
          DatasourceOuterClass.getDescriptor(),
          DetailedLensOuterClass.getDescriptor(),
          AnnotationsProtobuf.getDescriptor(),
        });
    // getMessageTypes lists messages in the order they are declared in the serialized data, so
    // indices 0 through 10 here must follow that order exactly.
    internal_static_tableau_nlp_semanticmodel_InitializeSemanticModelRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name array lists one camel-case name per field, in field order; the table later matches
    // each name to accessors, for example "LensLuid" to getLensLuid, so a misspelled name only
    // fails when reflection first uses this table.
    internal_static_tableau_nlp_semanticmodel_InitializeSemanticModelRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_InitializeSemanticModelRequest_descriptor,
        new String[] { "PublishedDatasourceID", "SiteID", "ForceUpdate", "LensLuid", });
    // Index 1; its two names match the fields the DeleteSemanticModelRequest table at index 5 also
    // uses.
    internal_static_tableau_nlp_semanticmodel_GetDatasourceRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_nlp_semanticmodel_GetDatasourceRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_GetDatasourceRequest_descriptor,
        new String[] { "PublishedDatasourceID", "SiteID", });
    // Index 2, with a single message-typed field named "Datasource" whose type comes from the
    // DatasourceOuterClass dependency.
    internal_static_tableau_nlp_semanticmodel_GetDatasourceResponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_nlp_semanticmodel_GetDatasourceResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_GetDatasourceResponse_descriptor,
        new String[] { "Datasource", });
    // Index 3, with the single field "LensLuid", the same name that appears as the fourth field of
    // the index 0 request.
    internal_static_tableau_nlp_semanticmodel_GetDetailedLensRequest_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_nlp_semanticmodel_GetDetailedLensRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_GetDetailedLensRequest_descriptor,
        new String[] { "LensLuid", });
    // Index 4; its single field "Lens" is typed by a message from the DetailedLensOuterClass
    // dependency.
    internal_static_tableau_nlp_semanticmodel_GetDetailedLensResponse_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_nlp_semanticmodel_GetDetailedLensResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_GetDetailedLensResponse_descriptor,
        new String[] { "Lens", });
    // Index 5, with the same two field names as index 1.
    internal_static_tableau_nlp_semanticmodel_DeleteSemanticModelRequest_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_nlp_semanticmodel_DeleteSemanticModelRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_DeleteSemanticModelRequest_descriptor,
        new String[] { "PublishedDatasourceID", "SiteID", });
    // Index 6; these names must line up with the getters in
    // SetDataRoleAssociationRequestOrBuilder.
    internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // For example, "FieldConceptKey" resolves to getFieldConceptKey and getFieldConceptKeyBytes,
    // and "CleanUserDefinedMetadata" to the boolean getCleanUserDefinedMetadata.
    internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationRequest_descriptor,
        new String[] { "FieldConceptKey", "PublishedDatasourceId", "FieldGraphId", "CleanUserDefinedMetadata", });
    // Index 7 is the association message that the responses at indices 8 and 10 wrap.
    internal_static_tableau_nlp_semanticmodel_DataRoleAssociation_descriptor =
      getDescriptor().getMessageTypes().get(7);
    // Nine names, more than any other table here, one for each field in declaration order;
    // "AssociatorId" through "DataRoleUrl" must stay in the same positions as the fields they
    // name.
    internal_static_tableau_nlp_semanticmodel_DataRoleAssociation_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_DataRoleAssociation_descriptor,
        new String[] { "PublishedDatasourceId", "SiteId", "FieldGraphId", "FieldConceptKey", "AssociatorId", "AssociatorName", "DataRoleName", "LinkStatus", "DataRoleUrl", });
    // Index 8, whose single field "Association" holds the index 7 message.
    internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationResponse_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_SetDataRoleAssociationResponse_descriptor,
        new String[] { "Association", });
    // Index 9 looks up an association by two keys, "PublishedDatasourceId" and "FieldGraphId".
    internal_static_tableau_nlp_semanticmodel_GetDataRoleAssociationRequest_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_nlp_semanticmodel_GetDataRoleAssociationRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_GetDataRoleAssociationRequest_descriptor,
        new String[] { "PublishedDatasourceId", "FieldGraphId", });
    // Index 10 has the same single-field layout as index 8.
    internal_static_tableau_nlp_semanticmodel_GetDataRoleAssociationResponse_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_nlp_semanticmodel_GetDataRoleAssociationResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_GetDataRoleAssociationResponse_descriptor,
        new String[] { "Association", });
    // A fresh registry holding just the two annotation extensions read from AnnotationsProtobuf;
    // when the descriptor's options are reparsed with it, those extensions become typed values
    // instead of unknown fields.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    // Registers the extension used for gRPC-side options.
    registry.add(AnnotationsProtobuf.grpc);
    // Registers the extension used for REST-side options.
    registry.add(AnnotationsProtobuf.rest);
    // Reparses the options inside the already built descriptor with the registry; it must run
    // after the descriptor is built and after both extensions are added.
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // The return values are discarded; each call only ensures that dependency class has finished
    // its own static initialization.
    com.google.protobuf.EmptyProto.getDescriptor();
    DatasourceOuterClass.getDescriptor();
    DetailedLensOuterClass.getDescriptor();
    AnnotationsProtobuf.getDescriptor();
  }


  // @@protoc_insertion_point(outer_class_scope)
}
