package com.vallalor.nlp.refinementui;

public final class Entities {
  private Entities() {
  }
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_EntityMetadata_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_EntityMetadata_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_Scores_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_Scores_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_ValueEntity_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_ValueEntity_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_FieldEntity_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_FieldEntity_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_ConceptEntity_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_ConceptEntity_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_refinementui_CustomSuggestionEntity_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_refinementui_CustomSuggestionEntity_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\u001crefinement-ui/entities.proto\u0012\u0018tableau.nlp.refinementui" +
      "\u001a\u001asemantic-model/field.proto\"\u00e4\u0001\n\u000eEntityMetadata" +
      "\u0012\u0010\n\bexp_json\u0018\u0001 \u0001(\t\u0012\u0015\n\rdisplay_label\u0018\u0002 \u0001(\t" +
      "\u0012\u0017\n\u000fmatched_synonym\u0018\u0003 \u0001(\t" +
      "\u0012,\n$highlighted_substring_starting_index\u0018\u0005 \u0001(\u0005" +
      "\u0012*\n\"highlighted_substring_ending_index\u0018\u0006 \u0001(\u0005" +
      "\u00120\n\u0006scores\u0018\u0007 \u0001(\u000b2 .tableau.nlp.refinementui.ScoresJ\u0004\b\u0004\u0010\u0005" +
      "\"Q\n\u0006Scores\u0012\u0018\n\u0010similarity_score\u0018\u0001 \u0001(\u0001" +
      "\u0012\u0013\n\u000busage_count\u0018\u0002 \u0001(\u0005" +
      "\u0012\u0018\n\u0010datasource_count\u0018\u0003 \u0001(\u0005" +
      "\"\u0094\u0003\n\u000bValueEntity\u0012:\n\bmetadata\u0018\u0001 \u0001(\u000b2(.tableau.nlp.refinementui.EntityMetadata" +
      "\u0012C\n\nvalue_type\u0018\u0002 \u0001(\u000e2/.tableau.nlp.refinementui.ValueEntity.ValueType" +
      "\u0012\u0013\n\u000bfield_label\u0018\u0003 \u0001(\t" +
      "\u0012'\n\u001ffield_parent_object_model_label\u0018\u0004 \u0001(\t" +
      "\"\u00c5\u0001\n\tValueType\u0012\u0019\n\u0015VALUETYPE_UNSPECIFIED\u0010\0" +
      "\u0012\u0015\n\u0011VALUETYPE_PERCENT\u0010\u0001" +
      "\u0012\u0016\n\u0012VALUETYPE_CURRENCY\u0010\u0002" +
      "\u0012\u0012\n\u000eVALUETYPE_DATE\u0010\u0003" +
      "\u0012\u0015\n\u0011VALUETYPE_BOOLEAN\u0010\u0004" +
      "\u0012\u0014\n\u0010VALUETYPE_NUMBER\u0010\u0005" +
      "\u0012\u0014\n\u0010VALUETYPE_STRING\u0010\u0006" +
      "\u0012\u0017\n\u0013VALUETYPE_KEYPHRASE\u0010\u0007" +
      "\"\u00bc\u0001\n\u000bFieldEntity\u0012:\n\bmetadata\u0018\u0001 \u0001(\u000b2(.tableau.nlp.refinementui.EntityMetadata" +
      "\u0012\u0010\n\bgraph_id\u0018\u0002 \u0001(\t" +
      "\u0012<\n\tdata_type\u0018\u0003 \u0001(\u000e2).tableau.nlp.semanticmodel.Field.DataType" +
      "\u0012!\n\u0019parent_object_model_label\u0018\u0004 \u0001(\t" +
      "\"\u00ef\u0005\n\rConceptEntity\u0012:\n\bmetadata\u0018\u0001 \u0001(\u000b2(.tableau.nlp.refinementui.EntityMetadata" +
      "\u0012I\n\fconcept_type\u0018\u0002 \u0001(\u000e23.tableau.nlp.refinementui.ConceptEntity.ConceptType" +
      "\u0012P\n\u0010filter_data_type\u0018\u0003 \u0001(\u000e26.tableau.nlp.refinementui.ConceptEntity.FilterDataType" +
      "\"\u00a0\u0001\n\u000eFilterDataType\u0012\u001f\n\u001bFILTER_DATATYPE_UNSPECIFIED\u0010\0" +
      "\u0012\u001a\n\u0016FILTER_DATATYPE_STRING\u0010\u0001" +
      "\u0012\u0018\n\u0014FILTER_DATATYPE_TIME\u0010\u0002" +
      "\u0012\u001a\n\u0016FILTER_DATATYPE_NUMBER\u0010\u0003" +
      "\u0012\u001b\n\u0017FILTER_DATATYPE_GENERIC\u0010\u0004" +
      "\"\u00e1\u0002\n\u000bConceptType\u0012\u001b\n\u0017CONCEPTTYPE_UNSPECIFIED\u0010\0" +
      "\u0012\u001b\n\u0017CONCEPTTYPE_AGGREGATION\u0010\u0001" +
      "\u0012\u0017\n\u0013CONCEPTTYPE_BOOLEAN\u0010\u0002" +
      "\u0012\u001b\n\u0017CONCEPTTYPE_CALCULATION\u0010\u0003" +
      "\u0012\u0016\n\u0012CONCEPTTYPE_FILTER\u0010\u0004" +
      "\u0012\u0015\n\u0011CONCEPTTYPE_GROUP\u0010\u0005" +
      "\u0012\u0015\n\u0011CONCEPTTYPE_LIMIT\u0010\u0006" +
      "\u0012\u0014\n\u0010CONCEPTTYPE_SORT\u0010\u0007" +
      "\u0012!\n\u001dCONCEPTTYPE_TABLE_CALCULATION\u0010\b" +
      "\u0012\u0018\n\u0014CONCEPTTYPE_VIZ_TYPE\u0010\t" +
      "\u0012\u001e\n\u001aCONCEPTTYPE_ADVANCED_LIMIT\u0010\f" +
      "\u0012\u001d\n\u0019CONCEPTTYPE_ADVANCED_SORT\u0010\r" +
      "\"\u0004\b\n\u0010\n\"\u0004\b\u000b\u0010\u000b" +
      "\"T\n\u0016CustomSuggestionEntity\u0012:\n\bmetadata\u0018\u0001 \u0001(\u000b2(.tableau.nlp.refinementui.EntityMetadata" +
      "Bh\n\u001ccom.tableau.nlp.refinementuiP\u0001ZFtableau/nlp/nlpcore/services/nlp/generated/refinement-ui;refinement_uib\u0006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.nlp.semanticmodel.FieldOuterClass.getDescriptor(),
        });
    internal_static_tableau_nlp_refinementui_EntityMetadata_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_tableau_nlp_refinementui_EntityMetadata_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_EntityMetadata_descriptor,
        new String[] { "ExpJson", "DisplayLabel", "MatchedSynonym", "HighlightedSubstringStartingIndex", "HighlightedSubstringEndingIndex", "Scores", });
    internal_static_tableau_nlp_refinementui_Scores_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_nlp_refinementui_Scores_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_Scores_descriptor,
        new String[] { "SimilarityScore", "UsageCount", "DatasourceCount", });
    internal_static_tableau_nlp_refinementui_ValueEntity_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_nlp_refinementui_ValueEntity_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_ValueEntity_descriptor,
        new String[] { "Metadata", "ValueType", "FieldLabel", "FieldParentObjectModelLabel", });
    internal_static_tableau_nlp_refinementui_FieldEntity_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_nlp_refinementui_FieldEntity_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_FieldEntity_descriptor,
        new String[] { "Metadata", "GraphId", "DataType", "ParentObjectModelLabel", });
    internal_static_tableau_nlp_refinementui_ConceptEntity_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_nlp_refinementui_ConceptEntity_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_ConceptEntity_descriptor,
        new String[] { "Metadata", "ConceptType", "FilterDataType", });
    internal_static_tableau_nlp_refinementui_CustomSuggestionEntity_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_nlp_refinementui_CustomSuggestionEntity_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_refinementui_CustomSuggestionEntity_descriptor,
        new String[] { "Metadata", });
    com.vallalor.nlp.semanticmodel.FieldOuterClass.getDescriptor();
  }
}
