/*
 * Builds the protobuf file descriptor for the lens internal-service schema once, when the class
 * loads, from serialized descriptor data and seven dependency descriptors. It then caches a
 * message descriptor and a reflection field-accessor table for each of ten message types in static
 * fields. The static block works in a fixed order: it builds the file descriptor, picks message
 * types out of it by position, and creates their accessor tables. It then re-resolves custom
 * options through an extension registry and touches each dependency. The message classes in this
 * package read the package-private fields, and getDescriptor exposes the file descriptor to any
 * caller.
 */
package com.vallalor.nlp.lens.internalservice;

import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.FieldMaskProto;
import com.google.protobuf.WrappersProto;
import com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf;
import com.vallalor.microservices.gateway.protobuf.v1.HttpHeadersProtobuf;
import com.vallalor.nlp.lens.Common;
import com.vallalor.nlp.lens.LensOuterClass;

public final class LensInternalServiceOuterClass {
  /**
   * The private constructor means the class cannot be instantiated; it only holds static state.
   */
  private LensInternalServiceOuterClass() {}
  /**
   * Registers nothing: the body is empty, so the registry passed in is left unchanged, yet callers
   * can still use the usual registration call.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry is a subclass of ExtensionRegistryLite, so the cast always succeeds. The
   * cast also selects the Lite overload; without it this call would resolve to this same method
   * and recurse until the stack overflows.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the message at position 0 of the file descriptor. Like every final field below,
   * it is assigned exactly once, in the static block.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_internalservice_DeleteLensRequest_descriptor;
  /**
   * Maps the message's camel-case field names to reflective getters and setters on its message
   * class. The library resolves those accessors lazily, when the message class asks for them to be
   * initialized.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_internalservice_DeleteLensRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_internalservice_GetLensRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_internalservice_GetLensRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_internalservice_ListLensesRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_internalservice_ListLensesRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_internalservice_ListLensesFilter_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_internalservice_ListLensesFilter_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_internalservice_ListLensesResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_internalservice_ListLensesResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_internalservice_SetLensFieldsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_internalservice_SetLensFieldsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_internalservice_EditableLensFieldAttributes_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_internalservice_EditableLensFieldAttributes_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_internalservice_EditableLensAttributes_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_internalservice_EditableLensAttributes_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_internalservice_UpdateLensFieldRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_internalservice_UpdateLensFieldRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_lens_internalservice_ModifyLensRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_lens_internalservice_ModifyLensRequest_fieldAccessorTable;

  /**
   * Returns the cached file descriptor. It is non-null for every caller outside this class,
   * because the static block assigns it before any other work and class initialization finishes
   * before outside code can call in.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is built inside the static block. internalUpdateFileDescriptor later
   * updates this same object in place rather than replacing the reference.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes written as escaped characters and split across concatenated
    // literals. The order of message types inside it fixes the indexes passed to getMessageTypes
    // below, so it must not be edited apart from those indexes.
    String[] descriptorData = {
      "\n1lens/internal-service/lens_internal_service.proto\022 tab" +
      "leau.nlp.lens.internalservice\032\033google/pr" +
      "otobuf/empty.proto\032 google/protobuf/fiel" +
      "d_mask.proto\032\036google/protobuf/wrappers.p" +
      "roto\032\021lens/common.proto\032\017lens/lens.proto" +
      "\0329tableau/microservices/gateway/common/v" +
      "1/Annotations.proto\0329tableau/microservic" +
      "es/gateway/common/v1/Httpheaders.proto\"\037\n" +
      "\021DeleteLensRequest\022\n\n\002id\030\001 \001(\003\"\223\001\n\016GetLe" +
      "nsRequest\022\017\n\007lens_id\030\001 \001(\003\022\032\n\016user_actio" +
      "n_id\030\002 \001(\tB\002\030\001\022T\n\017request_headers\030\003 \001(\0132" +
      ";.tableau.microservices.gateway.common.v1" +
      ".HttpRequestHeaders\"W\n\021ListLensesRequest" +
      "\022B\n\006filter\030\001 \001(\01322.tableau.nlp.lens.inte" +
      "rnalservice.ListLensesFilter\"O\n\020ListLens" +
      "esFilter\022,\n\010lens_ids\030\001 \001(\0132\030.tableau.nlp" +
      ".lens.IDListH\000B\r\n\013identifiers\"<\n\022ListLen" +
      "sesResponse\022&\n\006lenses\030\001 \003(\0132\026.tableau.nl" +
      "p.lens.Lens\"B\n\024SetLensFieldsRequest\022\021\n\tl" +
      "ens_luid\030\001 \001(\t\022\027\n\017field_graph_ids\030\002 \003(\t\"" +
      "m\n\033EditableLensFieldAttributes\022\024\n\014custom" +
      "_label\030\001 \001(\t\0228\n\022custom_description\030\002 \001(\0132" +
      "\034.google.protobuf.StringValue\"5\n\026Editabl" +
      "eLensAttributes\022\033\n\023is_feedback_enabled\030\001" +
      " \001(\010\"\307\001\n\026UpdateLensFieldRequest\022\021\n\tlens_" +
      "luid\030\001 \001(\t\022\026\n\016field_graph_id\030\002 \001(\t\022Q\n\nl" +
      "ens_field\030\003 \001(\0132=.tableau.nlp.lens.inter" +
      "nalservice.EditableLensFieldAttributes\022/" +
      "\n\013update_mask\030\004 \001(\0132\032.google.protobuf.Fi" +
      "eldMask\"\221\002\n\021ModifyLensRequest\022\021\n\tlens_lu" +
      "id\030\001 \001(\t\022F\n\004lens\030\002 \001(\01328.tableau.nlp.len" +
      "s.internalservice.EditableLensAttributes\022" +
      "/\n\013update_mask\030\003 \001(\0132\032.google.protobuf.F" +
      "ieldMask\022\032\n\016user_action_id\030\004 \001(\tB\002\030\001\022T\n\017" +
      "request_headers\030\005 \001(\0132;.tableau.microser" +
      "vices.gateway.common.v1.HttpRequestHeader" +
      "s2\221\006\n\023LensInternalService\022Y\n\nDeleteLens\022" +
      "3.tableau.nlp.lens.internalservice.Delete" +
      "LensRequest\032\026.google.protobuf.Empty\022\207\001\n\007G" +
      "etLens\0220.tableau.nlp.lens.internalservice" +
      ".GetLensRequest\032\026.tableau.nlp.lens.Lens\"2" +
      "\252\323\344\223\002,\n\021/lenses/{lens_id}\030\001\"\023NLFeedbackT" +
      "oCuratorH\001\022w\n\nListLenses\0223.tableau.nlp.le" +
      "ns.internalservice.ListLensesRequest\0324.t" +
      "ableau.nlp.lens.internalservice.ListLense" +
      "sResponse\022}\n\rSetLensFields\0226.tableau.nlp." +
      "lens.internalservice.SetLensFieldsRequest" +
      "\032\026.google.protobuf.Empty\"\034\252\323\344\223\002\026\n\016/lens" +
      "es/fields\020\001\030\001H\001\022\201\001\n\017UpdateLensField\0228.ta" +
      "bleau.nlp.lens.internalservice.UpdateLens" +
      "FieldRequest\032\026.google.protobuf.Empty\"\034\252\323" +
      "\344\223\002\026\n\016/lenses/fields\020\004\030\001H\001\022|\n\nModifyLens" +
      "\0223.tableau.nlp.lens.internalservice.Modif" +
      "yLensRequest\032\026.google.protobuf.Empty\"!\252\323" +
      "\344\223\002\033\n\023/lenses/{lens_luid}\020\004\030\001H\001\032\033\212\323\344\223\002\025\n" +
      "\003nlp\022\016/internal-lensB|\n%com.vallalor.nlp." +
      "lens.internalserviceP\001ZQtableau/nlp/nlpc" +
      "ore/services/nlp/generated/lens/internal" +
      "-service;internal_serviceb\006proto3"
    };
    // Parses the data and links each import to a descriptor from the array. Any exception thrown
    // here escapes the static initializer, so the first use of the class fails with an
    // ExceptionInInitializerError and later uses fail with NoClassDefFoundError.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          EmptyProto.getDescriptor(),
          FieldMaskProto.getDescriptor(),
          WrappersProto.getDescriptor(),
          Common.getDescriptor(),
          LensOuterClass.getDescriptor(),
          AnnotationsProtobuf.getDescriptor(),
          HttpHeadersProtobuf.getDescriptor(),
        });
    // Message types are taken by position, 0 through 9. Each index must match the order in the
    // serialized data, or a descriptor would be paired with the wrong field-name list and the
    // accessor lookup would fail.
    internal_static_tableau_nlp_lens_internalservice_DeleteLensRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Each name must match an accessor on the message class. For example, "Id" becomes getId and
    // setId on the request builder.
    internal_static_tableau_nlp_lens_internalservice_DeleteLensRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_internalservice_DeleteLensRequest_descriptor,
        new String[] { "Id", });
    internal_static_tableau_nlp_lens_internalservice_GetLensRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Three names give three accessor pairs. Their order follows the field order of this message
    // in the descriptor.
    internal_static_tableau_nlp_lens_internalservice_GetLensRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_internalservice_GetLensRequest_descriptor,
        new String[] { "LensId", "UserActionId", "RequestHeaders", });
    internal_static_tableau_nlp_lens_internalservice_ListLensesRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_nlp_lens_internalservice_ListLensesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_internalservice_ListLensesRequest_descriptor,
        new String[] { "Filter", });
    internal_static_tableau_nlp_lens_internalservice_ListLensesFilter_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Two names for this message. The accessor table resolves each name against the message class
    // when the accessors are first initialized.
    internal_static_tableau_nlp_lens_internalservice_ListLensesFilter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_internalservice_ListLensesFilter_descriptor,
        new String[] { "LensIds", "Identifiers", });
    internal_static_tableau_nlp_lens_internalservice_ListLensesResponse_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // A single name is enough here. If this field is repeated, the table looks up list-style
    // accessors for it instead of single-value ones.
    internal_static_tableau_nlp_lens_internalservice_ListLensesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_internalservice_ListLensesResponse_descriptor,
        new String[] { "Lenses", });
    internal_static_tableau_nlp_lens_internalservice_SetLensFieldsRequest_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // Shares the name LensLuid with two later tables. Each table binds its names to its own
    // message class only.
    internal_static_tableau_nlp_lens_internalservice_SetLensFieldsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_internalservice_SetLensFieldsRequest_descriptor,
        new String[] { "LensLuid", "FieldGraphIds", });
    internal_static_tableau_nlp_lens_internalservice_EditableLensFieldAttributes_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_nlp_lens_internalservice_EditableLensFieldAttributes_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_internalservice_EditableLensFieldAttributes_descriptor,
        new String[] { "CustomLabel", "CustomDescription", });
    internal_static_tableau_nlp_lens_internalservice_EditableLensAttributes_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_nlp_lens_internalservice_EditableLensAttributes_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_internalservice_EditableLensAttributes_descriptor,
        new String[] { "IsFeedbackEnabled", });
    internal_static_tableau_nlp_lens_internalservice_UpdateLensFieldRequest_descriptor =
      getDescriptor().getMessageTypes().get(8);
    // Four names, including a field mask. The mask travels as an ordinary message field; this
    // table does not interpret it.
    internal_static_tableau_nlp_lens_internalservice_UpdateLensFieldRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_internalservice_UpdateLensFieldRequest_descriptor,
        new String[] { "LensLuid", "FieldGraphId", "LensField", "UpdateMask", });
    internal_static_tableau_nlp_lens_internalservice_ModifyLensRequest_descriptor =
      getDescriptor().getMessageTypes().get(9);
    // The longest list, with five names. Adding or removing a field in the schema changes both
    // this list and the serialized data above.
    internal_static_tableau_nlp_lens_internalservice_ModifyLensRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_lens_internalservice_ModifyLensRequest_descriptor,
        new String[] { "LensLuid", "Lens", "UpdateMask", "UserActionId", "RequestHeaders", });
    // The registry holds the grpc and rest extensions from the annotations class.
    // internalUpdateFileDescriptor re-reads the options of this file, its messages and its
    // services with these extensions known. Without that step, custom options would stay as
    // unparsed unknown fields and could not be read as typed extensions.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(AnnotationsProtobuf.grpc);
    registry.add(AnnotationsProtobuf.rest);
    com.google.protobuf.Descriptors.FileDescriptor
        .internalUpdateFileDescriptor(descriptor, registry);
    // These calls repeat the dependency lookups from the array above and discard the results. They
    // only ensure that each dependency class is initialized once this class has finished its own
    // initialization.
    EmptyProto.getDescriptor();
    FieldMaskProto.getDescriptor();
    WrappersProto.getDescriptor();
    Common.getDescriptor();
    LensOuterClass.getDescriptor();
    AnnotationsProtobuf.getDescriptor();
    HttpHeadersProtobuf.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
