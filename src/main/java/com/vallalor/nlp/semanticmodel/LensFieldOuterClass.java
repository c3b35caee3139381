/*
 * Builds the protobuf descriptor for the LensField message schema once, when the class loads, and
 * exposes it through static state. A static initializer parses the serialized schema and links it
 * against the descriptors of the Field schema and the standard wrapper types. It then caches the
 * descriptor and the reflection accessor table for LensField and for its nested ValueAliasesEntry
 * type. getDescriptor hands out the cached file descriptor. The package-visible static fields hold
 * the per-message descriptors and accessor tables, all filled before any static method can be
 * reached.
 */
package com.vallalor.nlp.semanticmodel;

public final class LensFieldOuterClass {
  /**
   * The private constructor means the class is never instantiated; it only carries static schema
   * state.
   */
  private LensFieldOuterClass() {}
  /**
   * This overload adds nothing to the registry, so callers can invoke either overload and the
   * registry is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry extends ExtensionRegistryLite, so this cast always succeeds and the full
    // registry is routed to the lite overload.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Holds the descriptor of the LensField message, taken from the file descriptor in the static
   * block.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_LensField_descriptor;
  /**
   * Maps each LensField field name to its reflective accessors, so generic protobuf code can read
   * and write fields by descriptor.
   */
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_LensField_fieldAccessorTable;
  /**
   * Holds the descriptor of the nested key/value entry type that backs the value_aliases map
   * field.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_LensField_ValueAliasesEntry_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_LensField_ValueAliasesEntry_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    // Returns the descriptor cached by the static block, which is already set by the time any
    // caller can reach this method.
    return descriptor;
  }
  /**
   * This is assigned exactly once, in the static block below.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds the serialized schema for lens_field.proto as string pieces that are joined before
    // parsing. Its bytes must stay an exact encoding, so a hand edit that breaks it makes class
    // initialization fail.
    java.lang.String[] descriptorData = {
      "\n\037" +
      "semantic-model/lens_field.proto\022\031tableau" +
      ".nlp.semanticmodel\032\032" +
      "semantic-model/field.proto\032\036google/protob" +
      "uf/wrappers.proto\"\236\016\n" +
      "\tLensField\022\020\n" +
      "\010graph_id\030\001 \001(\t\022\r\n" +
      "\005labe" +
      "l\030\002 \001(\t\022\020\n" +
      "\010synonyms\030\003 \003(\t\022<\n" +
      "\tdata_type\030" +
      "\004 \001(\0162).tableau.nlp.semanticmodel.Field." +
      "DataType\022>\n" +
      "\n" +
      "field_type\030\005 \001(" +
      "\0162*.tableau.nlp.semanticmodel.Field.Field" +
      "Type\022>\n\n" +
      "field_role\030\006 \001(\0162*.tableau.nlp.s" +
      "emanticmodel.Field.FieldRole\022G\n" +
      "\017data_" +
      "range_type\030\007 \001(\0162..tableau.nlp.semanticm" +
      "odel.Field.DataRangeType\022:\n" +
      "\010bin_type" +
      "\030\010 \001(\0162(.tableau.nlp.semanticmodel.Field." +
      "BinType\022I\n" +
      "\023default_aggregation\030\t \001(\0132" +
      ",.tableau.nlp.semanticmodel.Field.Aggrega" +
      "tion\022\031\n" +
      "\021is_auto_generated\030\n" +
      " \001(\b\022\017\n" +
      "\007formula\030" +
      "\013 \001(\t\022\017\n" +
      "\007invalid\030\f \001(\b\022\016\n" +
      "\006hidden\030\r \001(\b\022D\n" +
      "\020popularit" +
      "y_score\030\016 \001(\0132*.tableau.nlp.semanticmodel" +
      ".Field.NullInt64\022\035\n" +
      "\025parent_field_graph_id\030\017" +
      " \001(\t\022M\n\r" +
      "value_aliases\030\020 \003(\0132" +
      "6.tableau.nlp.semanticmodel.LensField.Val" +
      "ueAliasesEntry\022]\n" +
      "\031numerical_values_m" +
      "etadata\030\021 \001(\0132" +
      "8.tableau.nlp.semanticmodel.Field.Numerica" +
      "lValuesMetadataH\000\022S\n" +
      "\024date_values_metadata" +
      "\030\022 \001(\01323.tableau.nlp.semanticmodel.Field." +
      "DateValuesMetadataH\000\022S\n" +
      "\024text_values_metadat" +
      "a\030\023 \001(\01323.tableau.nlp.semanticmodel.Field" +
      ".TextValuesMetadataH\000\022n\n" +
      "\"numerical_discrete_values_metadata\030\024 \001(\013" +
      "2@.tableau.nlp.semanticmodel.Field.Numeri" +
      "calDiscreteValuesMetadataH\000\022Y\n" +
      "\027boolean_values_metadata\030\025" +
      " \001(\01326.tableau.nlp.semanticmodel.Field.Bo" +
      "oleanValuesMetadataH\000\022\023\n" +
      "\013parent_name\030\026" +
      " \001(\t\022\032\n" +
      "\022has_user_reference\030\027 \001(\b\022\023\n" +
      "\013descripti" +
      "on\030\030 \001(\t\022D\n\r" +
      "value_concept\030\031 \001(\0132-.tableau" +
      ".nlp.semanticmodel.Field.ValueConcept\022\037\n" +
      "\027computation_in_progre" +
      "ss\030\032 \001(\b\022>\n\n" +
      "error_code\030\033 \001(\0162" +
      "*.tableau.nlp.semanticmodel.Field.ErrorCo" +
      "de\022\032\n" +
      "\022should_index_value\030\034 \001(" +
      "\b\022W\n" +
      "\027value_indexability_code\030\035" +
      " \001(\01626.tableau.nlp.semanticmodel.Field.V" +
      "alueIndexabilityCode\022J\n" +
      "\020unsupported_code\030" +
      "\036 \001(\01620.tableau.nlp.semanticmodel.Field.U" +
      "nsupportedCode\022\023\n" +
      "\013object_name\030\037 \001(\t\022 \n" +
      "\030inhe" +
      "rited_field_synonyms\030! \003(\t\022\024\n" +
      "\014custom_l" +
      "abel\030\" \001(\t\0228\n" +
      "\022custom_description\030# \001(\0132\034.go" +
      "ogle.protobuf.StringValue\0323\n" +
      "\021ValueAliasesEntr" +
      "y\022\013\n" +
      "\003key\030\001 \001(\t\022\r\n" +
      "\005value\030\002 \001(\t:\0028\001B\021\n" +
      "\017values_meta" +
      "dataBk\n" +
      "\035com.tableau.nlp.semanticmodelP\001ZHtablea" +
      "u/nlp/nlpcore/services/nlp/generated/sema" +
      "ntic-model;semantic_modelb\006proto3"
    };
    // Parses the joined schema and resolves its imports against the descriptors of the Field
    // schema and the standard wrapper types passed here.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.nlp.semanticmodel.FieldOuterClass.getDescriptor(),
          com.google.protobuf.WrappersProto.getDescriptor(),
        });
    // Index 0 is the first top-level message type declared in the schema, which is LensField.
    internal_static_tableau_nlp_semanticmodel_LensField_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are the camel-cased field names in declaration order; for example, graph_id
    // becomes GraphId and value_aliases becomes ValueAliases. The trailing ValuesMetadata entry
    // comes after all fields because it names the oneof group rather than a field.
    internal_static_tableau_nlp_semanticmodel_LensField_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_LensField_descriptor,
        new java.lang.String[] { "GraphId", "Label", "Synonyms", "DataType", "FieldType", "FieldRole", "DataRangeType", "BinType", "DefaultAggregation", "IsAutoGenerated", "Formula", "Invalid", "Hidden", "PopularityScore", "ParentFieldGraphId", "ValueAliases", "NumericalValuesMetadata", "DateValuesMetadata", "TextValuesMetadata", "NumericalDiscreteValuesMetadata", "BooleanValuesMetadata", "ParentName", "HasUserReference", "Description", "ValueConcept", "ComputationInProgress", "ErrorCode", "ShouldIndexValue", "ValueIndexabilityCode", "UnsupportedCode", "ObjectName", "InheritedFieldSynonyms", "CustomLabel", "CustomDescription", "ValuesMetadata", });
    // The map entry type is the first nested type inside the LensField descriptor.
    internal_static_tableau_nlp_semanticmodel_LensField_ValueAliasesEntry_descriptor =
      internal_static_tableau_nlp_semanticmodel_LensField_descriptor.getNestedTypes().get(0);
    // Key and Value are the two fields of each value_aliases entry, in that order.
    internal_static_tableau_nlp_semanticmodel_LensField_ValueAliasesEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_LensField_ValueAliasesEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // These calls run again with their results discarded, which ensures both dependency outer
    // classes have finished initializing before this class is used.
    com.vallalor.nlp.semanticmodel.FieldOuterClass.getDescriptor();
    com.google.protobuf.WrappersProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
