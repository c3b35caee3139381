/*
 * Holds the file-level protobuf descriptor for the Datasource message and the reflection table
 * built from it. A static initializer parses the serialized descriptor data and links it against
 * the Field and Timestamp descriptors it imports. It then takes the file's first message type and
 * builds a field accessor table for it. Other classes read these static fields, so they are usable
 * only after class initialization, which the JVM runs on first access.
 */
package com.vallalor.nlp.semanticmodel;

public final class DatasourceOuterClass {
  /**
   * Private so the class cannot be instantiated; it exposes only static members.
   */
  private DatasourceOuterClass() {}
  /**
   * Registers nothing because the schema declares no extensions; the full-registry overload below
   * forwards here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast forces the Lite overload; without it, overload resolution would pick this same
    // method and recurse forever.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the Datasource message, assigned exactly once in the static block below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_Datasource_descriptor;
  /**
   * Reflection table that maps property names to the Datasource accessor methods.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Datasource_fieldAccessorTable;

  /**
   * Returns the descriptor assigned in the static block, so it is non-null once the class has
   * initialized.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The string pieces are concatenated and parsed as one serialized descriptor, so changing any
    // byte changes or breaks the parsed schema.
    String[] descriptorData = {
      "\n\037semantic-model/datasource.proto\022\031tablea" +
      "u.nlp.semanticmodel\032\032semantic-model/fiel" +
      "d.proto\032\037google/protobuf/timestamp.proto" +
      "\"\245\n\n\nDatasource\022\017\n\007version\030\n \001(\t\022\020\n\010gra" +
      "ph_id\030\001 \001(\t\022\017\n\007site_id\030\002 \001(\t\022\r\n\005label\030\003 " +
      "\001(\t\022\026\n\016repository_url\030\004 \001(\t\022\024\n\014has_extra" +
      "cts\030\005 \001(\b\0220\n\006fields\030\006 \003(\0132 .tableau.nlp." +
      "semanticmodel.Field\022\025\n\trow_count\030\007 \001(\003B\002" +
      "\030\001\022C\n\nerror_code\030\r \001(\0162/.tableau.nlp.sem" +
      "anticmodel.Datasource.ErrorCode\022W\n\020unsup" +
      "ported_code\030\016 \001(\0162=.tableau.nlp.semantic" +
      "model.Datasource.AnalysisUnsupportedCode" +
      "\022M\n\017analysis_status\030\017 \001(\01624.tableau.nlp." +
      "semanticmodel.Datasource.AnalysisStatus\022;" +
      "\n\027indexes_last_updated_at\030\020 \001(\0132\032.google" +
      ".protobuf.Timestamp\022/\n\013retry_after\030\021 \001(\013" +
      "2\032.google.protobuf.Timestamp\022\035\n\025index_va" +
      "lues_disabled\030\022 \001(\b\022$\n\034max_number_of_val" +
      "ues_indexed\030\023 \001(\003\"\307\001\n\tErrorCode\022\025\n\021UNSP" +
      "ECIFIED_ERROR\020\000\022\006\n\002OK\020\001\022\037\n\033DATASOURCE_C" +
      "ONNECTION_ERROR\020\002\022\022\n\016INTERNAL_ERROR\020\003\022\030\n" +
      "\024DATASOURCE_NOT_FOUND\020\004\022\031\n\025AUTHENTICATIO" +
      "N_FAILED\020\005\022\027\n\023UNAUTHORIZED_ACCESS\020\006\022\030\n\024" +
      "NO_CREDENTIALS_GIVEN\020\007\"\231\002\n\027AnalysisUnsup" +
      "portedCode\022\031\n\025ANALYSIS_IS_SUPPORTED\020\000\022\034\n" +
      "\030ANALYSIS_TOO_MANY_FIELDS\020\001\022 \n\034ANALYSIS_" +
      "CREDENTIALS_MISSING\020\002\022\035\n\031ANALYSIS_SLOW_P" +
      "ERFORMANCE\020\003\022\037\n\033ANALYSIS_HAS_USER_REFERE" +
      "NCE\020\004\022\036\n\032ANALYSIS_DISABLED_BY_OWNER\020\005\022#\n" +
      "\037ANALYSIS_DUPLICATE_FIELD_LABELS\020\006\022\036\n\032AN" +
      "ALYSIS_NO_PUBLISHED_LENS\020\007\"e\n\016AnalysisSta" +
      "tus\022\033\n\027ANALYSIS_STATUS_UNKNOWN\020\000\022\024\n\020ANAL" +
      "YSIS_PENDING\020\001\022\r\n\tANALYZING\020\002\022\021\n\rANALYSI" +
      "S_DONE\020\003J\004\010\010\020\tJ\004\010\t\020\nJ\004\010\013\020\fJ\004\010\014\020\rR\031requir" +
      "es_user_credentialsR\022has_user_referenceR" +
      "\020slow_performanceR\027computation_in_progre" +
      "ssBk\n\035com.tableau.nlp.semanticmodelP\001ZHta" +
      "bleau/nlp/nlpcore/services/nlp/generated" +
      "/semantic-model;semantic_modelb\006proto3"
    };
    // Cross-file type references such as the fields list and the two timestamp fields are resolved
    // against the dependency descriptors passed here.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          FieldOuterClass.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // Index 0 is the file's first message type, Datasource.
    internal_static_tableau_nlp_semanticmodel_Datasource_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names follow declaration order rather than field number: Version comes first although its
    // field number is 10, then GraphId with number 1.
    internal_static_tableau_nlp_semanticmodel_Datasource_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_Datasource_descriptor,
        new String[] { "Version", "GraphId", "SiteId", "Label", "RepositoryUrl", "HasExtracts", "Fields", "RowCount", "ErrorCode", "UnsupportedCode", "AnalysisStatus", "IndexesLastUpdatedAt", "RetryAfter", "IndexValuesDisabled", "MaxNumberOfValuesIndexed", });
    // Reads both dependency descriptors again and discards the results.
    FieldOuterClass.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
