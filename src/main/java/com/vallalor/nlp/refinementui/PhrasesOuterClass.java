/*
 * Holds the runtime protobuf description of seven refinement-UI message types (phrase, term and
 * subterm metadata, and the phrase, phrases, term and subterm messages). The static block parses
 * one embedded serialized descriptor, links it to the semantic-model field descriptor, and then
 * gives each message type a descriptor and a field accessor table. The package-private fields are
 * the shared state that the message classes read for reflection. Nothing here is usable until that
 * static block has run, and calling getDescriptor is what triggers it.
 */
package com.vallalor.nlp.refinementui;

/**
 * Static holder only: every member is static, and the descriptor state is set once during class
 * initialization.
 */
public final class PhrasesOuterClass {
  /**
   * The private constructor stops anyone from creating an instance, since the class carries no
   * per-object state.
   */
  private PhrasesOuterClass() {}
  /**
   * The body is empty, so the registry passed in is left unchanged; this descriptor contributes no
   * extensions of its own.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry is a subclass of ExtensionRegistryLite, so this cast always succeeds, and
   * both overloads end in the same empty method.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type has a pair of fields, a Descriptor and a FieldAccessorTable. The static
   * block fills them in by position in the parsed descriptor, so each pair stays null until class
   * initialization completes.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_PhraseMetadata_descriptor;
  /**
   * A FieldAccessorTable maps the camel-case field names given in the static block onto reflective
   * get, set and has access for one message type.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_PhraseMetadata_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_TermMetadata_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_TermMetadata_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_SubtermMetadata_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_SubtermMetadata_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_Phrase_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_Phrase_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_Phrases_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_Phrases_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_Term_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_Term_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_Subterm_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_Subterm_fieldAccessorTable;

  /**
   * Reading this static method forces class initialization first, so callers outside the class get
   * the descriptor already built and linked to its dependency.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * The field is not final but is assigned exactly once, at the start of the static block, before
   * any other field here is filled from it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The adjacent literals joined by + form one serialized descriptor, with the octal escapes
    // standing for raw bytes. The content must stay byte-exact, because changing any character
    // alters the parsed types or makes parsing fail when the class loads.
    java.lang.String[] descriptorData = {
      "\n\033refinement-ui/phrases.proto\022\030tableau.n" +
      "lp.refinementui\032\032semantic-model/field.pr" +
      "oto\"\267\005\n\016PhraseMetadata\022\r\n\005index\030\001 \001(\005\022\026\n" +
      "\016is_coordinator\030\003 \001(\010\022N\n\016discourse_type\030" +
      "\004 \001(\01626.tableau.nlp.refinementui.PhraseM" +
      "etadata.DiscourseType\022S\n\021phrase_state_mo" +
      "de\030\005 \001(\01628.tableau.nlp.refinementui.Phra" +
      "seMetadata.PhraseStateMode\022S\n\021phrase_she" +
      "lf_type\030\006 \001(\01628.tableau.nlp.refinementui" +
      ".PhraseMetadata.PhraseShelfType\022\034\n\024mappe" +
      "d_token_indices\030\007 \003(\005\022\026\n\016is_new_preview\030" +
      "\010 \001(\010\"G\n\rDiscourseType\022\t\n\005Empty\020\000\022\007\n\003Add" +
      "\020\001\022\n\n\006Remove\020\002\022\013\n\007Replace\020\003\022\t\n\005Reset\020\004\"\216" +
      "\001\n\017PhraseStateMode\022\037\n\033PHRASESTATEMODE_UNS" +
      "PECIFIED\020\000\022\032\n\026PHRASESTATEMODE_INPLAY\020\001\022\033" +
      "\n\027PHRASESTATEMODE_PREVIEW\020\002\022!\n\035PHRASESTAT" +
      "EMODE_PHRASEBUILDER\020\003\"n\n\017PhraseShelfType" +
      "\022\037\n\033PHRASESHELFTYPE_UNSPECIFIED\020\000\022\033\n\027PHRA" +
      "SESHELFTYPE_PRIMARY\020\001\022\035\n\031PHRASESHELFTYPE" +
      "_SECONDARY\020\002J\004\010\002\020\003\"\333\004\n\014TermMetadata\022\r\n\005i" +
      "ndex\030\001 \001(\005\022=\n\004type\030\002 \001(\0162/.tableau.nlp.r" +
      "efinementui.TermMetadata.TermType\022\031\n\risP" +
      "unctuation\030\004 \001(\010B\002\030\001\022\037\n\023is_discourse_ma" +
      "rker\030\005 \001(\010B\002\030\001\022L\n\016discourse_type\030\006 \001(\01624" +
      ".tableau.nlp.refinementui.TermMetadata.D" +
      "iscourseType\022\021\n\tis_hidden\030\007 \001(\010\022\025\n\rin_pl" +
      "ay_index\030\010 \001(\005\"\367\001\n\010TermType\022\010\n\004None\020\000\022\010\n" +
      "\004Sort\020\001\022\t\n\005Limit\020\002\022\t\n\005Field\020\003\022\022\n\nDateFil" +
      "ter\020\004\032\002\010\001\022\026\n\022RelativeDateFilter\020\t\022\023\n\017Ra" +
      "ngeDateFilter\020\n\022\030\n\024IndividualDateFilter\020" +
      "\013\022\026\n\022QuantitativeFilter\020\005\022\025\n\021CategoricalF" +
      "ilter\020\006\022\013\n\007VizType\020\007\022\r\n\tTableCalc\020\010\022\033\n\027K" +
      "eepOnlyOrExcludeFilter\020\014\"I\n\rDiscourseTyp" +
      "e\022\t\n\005Empty\020\000\022\n\n\006Remove\020\001\022\016\n\nReplaceAdd\020\002" +
      "\022\021\n\rReplaceRemove\020\003J\004\010\003\020\004\"\242\002\n\017SubtermMe" +
      "tadata\022\020\n\010is_field\030\001 \001(\010\022\026\n\016is_punctuati" +
      "on\030\002 \001(\010\022O\n\016discourse_type\030\003 \001(\01627.tablea" +
      "u.nlp.refinementui.SubtermMetadata.Disco" +
      "urseType\022\021\n\tis_hidden\030\004 \001(\010\022B\n\017field_dat" +
      "a_type\030\005 \001(\0162).tableau.nlp.semanticmodel" +
      ".Field.DataType\"=\n\rDiscourseType\022\t\n\005Empt" +
      "y\020\000\022\016\n\nReplaceAdd\020\001\022\021\n\rReplaceRemove\020\002\"s" +
      "\n\006Phrase\022:\n\010metadata\030\001 \001(\0132(.tableau.nlp" +
      ".refinementui.PhraseMetadata\022-\n\005terms\030\002 " +
      "\003(\0132\036.tableau.nlp.refinementui.Term\"<\n\007Ph" +
      "rases\0221\n\007phrases\030\001 \003(\0132 .tableau.nlp.ref" +
      "inementui.Phrase\"{\n\004Term\0228\n\010metadata\030\001 \001" +
      "(\0132&.tableau.nlp.refinementui.TermMetada" +
      "ta\0223\n\010subterms\030\003 \003(\0132!.tableau.nlp.refine" +
      "mentui.SubtermJ\004\010\002\020\003\"U\n\007Subterm\022;\n\010metada" +
      "ta\030\001 \001(\0132).tableau.nlp.refinementui.Subte" +
      "rmMetadata\022\r\n\005value\030\002 \001(\tBh\n\034com.tableau" +
      ".nlp.refinementuiP\001ZFtableau/nlp/nlpcore" +
      "/services/nlp/generated/refinement-ui;re" +
      "finement_uib\006proto3"
    };
    // Parses the bytes and resolves type names against the dependency array. The FieldOuterClass
    // descriptor has to be listed here, because without it a reference into that file cannot be
    // resolved and building the descriptor fails.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.nlp.semanticmodel.FieldOuterClass.getDescriptor(),
        });
    // Indices 0 to 6 follow the order in which the message types appear in the serialized data. If
    // that order is changed, every get call below must be renumbered, or a descriptor would be
    // paired with the wrong type.
    internal_static_tableau_nlp_refinementui_PhraseMetadata_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // This table has seven names, one per field, in the descriptor's field order. These names are
    // later matched to accessor methods on the message and builder classes, so each must match a
    // field the descriptor actually holds.
    internal_static_tableau_nlp_refinementui_PhraseMetadata_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_PhraseMetadata_descriptor,
        new java.lang.String[] { "Index", "IsCoordinator", "DiscourseType", "PhraseStateMode", "PhraseShelfType", "MappedTokenIndices", "IsNewPreview", });
    internal_static_tableau_nlp_refinementui_TermMetadata_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The TermMetadata table also has seven names. Its field set differs from PhraseMetadata even
    // though some names, such as Index and DiscourseType, are shared, so each table follows its
    // own descriptor.
    internal_static_tableau_nlp_refinementui_TermMetadata_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_TermMetadata_descriptor,
        new java.lang.String[] { "Index", "Type", "IsPunctuation", "IsDiscourseMarker", "DiscourseType", "IsHidden", "InPlayIndex", });
    internal_static_tableau_nlp_refinementui_SubtermMetadata_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // SubtermMetadata lists five fields. The FieldDataType entry is typed by the dependency linked
    // above, which is why the dependency must resolve before this table is used.
    internal_static_tableau_nlp_refinementui_SubtermMetadata_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_SubtermMetadata_descriptor,
        new java.lang.String[] { "IsField", "IsPunctuation", "DiscourseType", "IsHidden", "FieldDataType", });
    internal_static_tableau_nlp_refinementui_Phrase_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Phrase pairs one Metadata field with a repeated Terms field. Both are named the same way as
    // singular and list fields, and the accessor table tells the two apart from the descriptor.
    internal_static_tableau_nlp_refinementui_Phrase_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_Phrase_descriptor,
        new java.lang.String[] { "Metadata", "Terms", });
    internal_static_tableau_nlp_refinementui_Phrases_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Phrases has a single name, because its descriptor holds only one field, the repeated list of
    // Phrase messages.
    internal_static_tableau_nlp_refinementui_Phrases_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_Phrases_descriptor,
        new java.lang.String[] { "Phrases", });
    internal_static_tableau_nlp_refinementui_Term_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // Term's table names Metadata and Subterms. Like every table here, it is built from the
    // descriptor fetched on the line just above it, so each Descriptor field is assigned before
    // its table.
    internal_static_tableau_nlp_refinementui_Term_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_Term_descriptor,
        new java.lang.String[] { "Metadata", "Subterms", });
    internal_static_tableau_nlp_refinementui_Subterm_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // Subterm lists Metadata and Value. This is the last of the seven pairs, so after this line
    // every descriptor and table field is non-null.
    internal_static_tableau_nlp_refinementui_Subterm_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_Subterm_descriptor,
        new java.lang.String[] { "Metadata", "Value", });
    // The return value is discarded. The call only makes sure FieldOuterClass has finished its own
    // static initialization by the time this block completes.
    com.vallalor.nlp.semanticmodel.FieldOuterClass.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
