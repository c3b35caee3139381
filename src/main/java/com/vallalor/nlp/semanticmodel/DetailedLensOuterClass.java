/*
 * Holds the protobuf file descriptor for the DetailedLens message and the reflection tables its
 * message class relies on. A static initializer parses the serialized descriptor data and links it
 * against the LensField and Timestamp file descriptors it imports. It then takes the first message
 * type and builds a field accessor table from it. All of this happens once, at class load, so
 * callers need no set-up call before using getDescriptor.
 */
package com.vallalor.nlp.semanticmodel;

public final class DetailedLensOuterClass {
  /**
   * The private constructor blocks instantiation, since the class only carries static state.
   */
  private DetailedLensOuterClass() {}
  /**
   * The body is empty, so this adds nothing to the registry.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the lite overload; without it the call would resolve back to this same
    // method and recurse until the stack overflows.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the first top-level message in the file, assigned in the static block.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_nlp_semanticmodel_DetailedLens_descriptor;
  /**
   * Binds each descriptor field to the accessor methods named by the strings passed at
   * construction.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_DetailedLens_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static block, which is shared by every caller.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned only in the static block below, so it is set before any caller can reach
   * getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The literals join into a single serialized descriptor, which must stay byte-exact or parsing
    // fails.
    String[] descriptorData = {
      "\n\"semantic-model/detailed_lens.proto\022\031ta" +
      "bleau.nlp.semanticmodel\032\037semantic-model/" +
      "lens_field.proto\032\037google/protobuf/timest" +
      "amp.proto\"\366\010\n\014DetailedLens\022\014\n\004luid\030\001 \001(\t" +
      "\022\014\n\004name\030\002 \001(\t\022\027\n\017indexed_version\030\003 \001(\t\022" +
      "4\n\006fields\030\006 \003(\0132$.tableau.nlp.semanticmo" +
      "del.LensField\022E\n\nerror_code\030\007 \001(\01621.table" +
      "au.nlp.semanticmodel.DetailedLens.ErrorC" +
      "ode\022Y\n\020unsupported_code\030\010 \001(\0162?.tableau." +
      "nlp.semanticmodel.DetailedLens.AnalysisU" +
      "nsupportedCode\022O\n\017analysis_status\030\t \001(\0162" +
      "6.tableau.nlp.semanticmodel.DetailedLens" +
      ".AnalysisStatus\022;\n\027indexes_last_updated_" +
      "at\030\n \001(\0132\032.google.protobuf.Timestamp\0223\n\017" +
      "next_retry_time\030\013 \001(\0132\032.google.protobuf." +
      "Timestamp\022\035\n\025index_values_disabled\030\014 \001(\010" +
      "\022$\n\034max_number_of_values_indexed\030\r \001(\003\"\341" +
      "\001\n\tErrorCode\022\025\n\021UNSPECIFIED_ERROR\020\000\022\006\n\002O" +
      "K\020\001\022\037\n\033DATASOURCE_CONNECTION_ERROR\020\002\022\022\n\016" +
      "INTERNAL_ERROR\020\003\022\030\n\024DATASOURCE_NOT_FOUND" +
      "\020\004\022\031\n\025AUTHENTICATION_FAILED\020\005\022\027\n\023UNAUTHO" +
      "RIZED_ACCESS\020\006\022\030\n\024NO_CREDENTIALS_GIVEN\020" +
      "\007\022\030\n\024LENS_INDEXING_FAILED\020\010\"\371\001\n\027Analysis" +
      "UnsupportedCode\022\031\n\025ANALYSIS_IS_SUPPORTED" +
      "\020\000\022\034\n\030ANALYSIS_TOO_MANY_FIELDS\020\001\022 \n\034ANAL" +
      "YSIS_CREDENTIALS_MISSING\020\002\022\035\n\031ANALYSIS_S" +
      "LOW_PERFORMANCE\020\003\022\037\n\033ANALYSIS_HAS_USER_R" +
      "EFERENCE\020\004\022\036\n\032ANALYSIS_DISABLED_BY_OWNER" +
      "\020\005\022#\n\037ANALYSIS_DUPLICATE_FIELD_LABELS\020\006\"" +
      "e\n\016AnalysisStatus\022\033\n\027ANALYSIS_STATUS_UNKN" +
      "OWN\020\000\022\024\n\020ANALYSIS_PENDING\020\001\022\r\n\tANALYZING" +
      "\020\002\022\021\n\rANALYSIS_DONE\020\003J\004\b\004\020\005J\004\b\005\020\006Bk\n\035co" +
      "m.tableau.nlp.semanticmodelP\001ZHtableau/n" +
      "lp/nlpcore/services/nlp/generated/semant" +
      "ic-model;semantic_modelb\006proto3"
    };
    // Passes the descriptors of the two imported files so that the LensField and Timestamp field
    // types can be resolved.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.nlp.semanticmodel.LensFieldOuterClass.getDescriptor(),
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // Index 0 is the first top-level message, so adding a message ahead of it would change which
    // one is bound here.
    internal_static_tableau_nlp_semanticmodel_DetailedLens_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The eleven names map in order to the message's fields, and each is used to look up its
    // getter and setter, so the count and order must match the descriptor.
    internal_static_tableau_nlp_semanticmodel_DetailedLens_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_nlp_semanticmodel_DetailedLens_descriptor,
        new String[] { "Luid", "Name", "IndexedVersion", "Fields", "ErrorCode", "UnsupportedCode", "AnalysisStatus", "IndexesLastUpdatedAt", "NextRetryTime", "IndexValuesDisabled", "MaxNumberOfValuesIndexed", });
    // Calling the dependency classes again makes sure their static initialization has run.
    com.vallalor.nlp.semanticmodel.LensFieldOuterClass.getDescriptor();
    com.google.protobuf.TimestampProto.getDescriptor();
  }
}
