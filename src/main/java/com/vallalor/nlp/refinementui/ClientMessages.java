/*
 * Holds the protobuf file descriptor for four message types and the per-type metadata used for
 * reflective field access. A static initializer builds it once from serialized descriptor data
 * that depends on no other descriptor files. From that it takes each message type's descriptor by
 * position and pairs it with a FieldAccessorTable of its property names. Classes in this package
 * read the package-private fields; other callers get the file descriptor through getDescriptor.
 */
package com.vallalor.nlp.refinementui;

public final class ClientMessages {
  /**
   * Private constructor, so the class is never instantiated; every member is static.
   */
  private ClientMessages() {}

  /**
   * Assigned exactly once in the static block, so it is non-null for any reader after class
   * initialization completes.
   */
  static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nlp_refinementui_MutationMessage_descriptor;
  /**
   * Maps the descriptor's fields to named accessors; the name array must follow the descriptor's
   * field order and then its oneof order, or reflective get/set hits the wrong members.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_MutationMessage_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nlp_refinementui_HistogramChangedToCountMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_HistogramChangedToCountMessage_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nlp_refinementui_InvalidatedVizTypeMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_InvalidatedVizTypeMessage_fieldAccessorTable;

  static final com.google.protobuf.Descriptors.Descriptor internal_static_tableau_nlp_refinementui_KeepOnlyOrExcludeUnsupportedMessage_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_refinementui_KeepOnlyOrExcludeUnsupportedMessage_fieldAccessorTable;

  /**
   * Empty body: no extensions are declared here, so registering is a no-op.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The cast forces the lite overload instead of this one, so the call does not recurse and also
   * does nothing.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Returns the descriptor built in the static block, which has already run because calling a
   * static method initializes the class.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

  static {
    // Serialized descriptor split into concatenated literals; the encoding embeds length prefixes,
    // so hand edits to any piece corrupt the whole.
    java.lang.String[] descriptorData = {
        "\n#refinement-ui/client_messages.proto\022\030t" +
        "ableau.nlp.refinementui\"\323\002\n\017MutationMess" +
        "age\022f\n\"histogram_changed_to_count_messag" +
        "e\030\001 \001(\01328.tableau.nlp.refinementui.Histog" +
        "ramChangedToCountMessageH\000\022[\n\034invalidate" +
        "d_viz_type_message\030\003 \001(\01323.tableau.nlp.r" +
        "efinementui.InvalidatedVizTypeMessageH\000" +
        "\022p\n\'keeponly_or_exclude_unsupported_mess" +
        "age\030\004 \001(\0132=.tableau.nlp.refinementui.Kee" +
        "pOnlyOrExcludeUnsupportedMessageH\000B\t\n\007me" +
        "ssage\"h\n\036HistogramChangedToCountMessage\022" +
        "#\n\033origin_field_canonical_form\030\001 \001(\t\022!\n\031" +
        "dest_field_canonical_form\030\002 \001(\t\"\325\001\n\031Inva" +
        "lidatedVizTypeMessage\022S\n\013update_type\030\001 \001" +
        "(\0162>.tableau.nlp.refinementui.Invalidated" +
        "VizTypeMessage.UpdateType\"c\n\nUpdateType" +
        "\022\n\n\006UPDATE\020\000\022\030\n\024GROUP_TO_AGGREGATION\020\001\022\030\n" +
        "\024AGGREGATION_TO_GROUP\020\002\022\025\n\021HISTOGRAM_REM" +
        "OVED\020\003\"\263\001\n#KeepOnlyOrExcludeUnsupportedM" +
        "essage\022[\n\nerror_type\030\001 \001(\0162G.tableau.nlp" +
        ".refinementui.KeepOnlyOrExcludeUnsupport" +
        "edMessage.ErrorType\"/\n\tErrorType\022\013\n\007UNKN" +
        "OWN\020\000\022\025\n\021UNSUPPORTED_FIELD\020\001Bh\n\034com.tabl" +
        "eau.nlp.refinementuiP\001ZFtableau/nlp/nlpc" +
        "ore/services/nlp/generated/refinement-ui" +
        ";refinement_uib\006proto3"
    };
    // The empty array means no dependency descriptors are linked in; if parsing fails, class
    // initialization fails and the class cannot be used.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 is the first message type in declaration order; indices 0 to 3 here must track that
    // order or each table binds to the wrong type.
    internal_static_tableau_nlp_refinementui_MutationMessage_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Four names for this type, compared with one or two for the others, which means more members
    // need reflective mapping here.
    internal_static_tableau_nlp_refinementui_MutationMessage_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_MutationMessage_descriptor,
        new java.lang.String[] { "HistogramChangedToCountMessage", "InvalidatedVizTypeMessage", "KeeponlyOrExcludeUnsupportedMessage", "Message", });
    internal_static_tableau_nlp_refinementui_HistogramChangedToCountMessage_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Two names here, OriginFieldCanonicalForm then DestFieldCanonicalForm, in field order.
    internal_static_tableau_nlp_refinementui_HistogramChangedToCountMessage_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_HistogramChangedToCountMessage_descriptor,
        new java.lang.String[] { "OriginFieldCanonicalForm", "DestFieldCanonicalForm", });
    internal_static_tableau_nlp_refinementui_InvalidatedVizTypeMessage_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Only the enum-typed UpdateType property is mapped for index 2.
    internal_static_tableau_nlp_refinementui_InvalidatedVizTypeMessage_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_InvalidatedVizTypeMessage_descriptor,
        new java.lang.String[] { "UpdateType", });
    internal_static_tableau_nlp_refinementui_KeepOnlyOrExcludeUnsupportedMessage_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Index 3 is the last message type, mapped to its single ErrorType property.
    internal_static_tableau_nlp_refinementui_KeepOnlyOrExcludeUnsupportedMessage_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_KeepOnlyOrExcludeUnsupportedMessage_descriptor,
        new java.lang.String[] { "ErrorType", });
  }

}
