/*
 * Holds the protobuf file descriptor for the signal detector service, along with the per-message
 * descriptors and field accessor tables used for reflective field access. A static initializer
 * parses a serialized descriptor and links it against the Timestamp proto descriptor. It then
 * takes eight message descriptors by position and builds an accessor table for each from a list of
 * field names. Every static field is set once, when the class is first initialized. getDescriptor
 * is the public way in and is used by the descriptor suppliers in SignalDetectorServiceGrpc. No
 * extensions are declared, so both registration methods leave a registry unchanged.
 */
package com.vallalor.recommendations.datamonitoring.signaldetector.v2;

public final class SignalDetectorServiceOuterClass {
  private SignalDetectorServiceOuterClass() {}
  /**
   * The body is empty, so calling this leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The cast makes the call pick the lite overload; without it the call would resolve to this same
   * method and recurse without end.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * These package-private descriptor and accessor-table fields are assigned only in the static
   * initializer below, in matching pairs, one pair per message type.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_DetectAnomaliesRequest_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_DetectAnomaliesRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkData_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkData_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkValue_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkValue_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_TrainingConfigs_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_TrainingConfigs_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_DetectAnomaliesResponse_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_DetectAnomaliesResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_Anomaly_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_Anomaly_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_OutOfBounds_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_OutOfBounds_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_Bound_descriptor;
  static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_Bound_fieldAccessorTable;

  /**
   * Returns the descriptor set during class initialization; if that initialization throws, the
   * first access fails with ExceptionInInitializerError instead of returning null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Written exactly once, at the start of the static initializer, before any getDescriptor call
   * inside the initializer reads it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor, split into string literals that are joined with + into a
    // single array element; each char stands for one byte of the serialized form, which is why
    // non-printable bytes appear as octal escapes.
    String[] descriptorData = {
      "\nTtableau/recommendations/datamonitoring/s" +
      "ignaldetector/v2/SignalDetectorService.pro" +
      "to\0228tableau.recommendations.datamonitori" +
      "ng.signaldetector.v2\032\037google/protobuf/ti" +
      "mestamp.proto\"\234\002\n\026DetectAnomaliesReques" +
      "t\022U\n\tmark_data\030\001 \003(\0132B.tableau.recommend" +
      "ations.datamonitoring.signaldetector.v2." +
      "MarkData\022\017\n\007site_id\030\002 \001(\005\022\021\n\tsite_luid\030" +
      "\003 \001(\t\022\017\n\007view_id\030\004 \001(\005\022\021\n\tview_luid\030\005 \001(" +
      "\t\022c\n\020training_configs\030\006 \001(\0132I.tableau.re" +
      "commendations.datamonitoring.signaldetect" +
      "or.v2.TrainingConfigs\"u\n\010MarkData\022\017\n\007mar" +
      "k_id\030\001 \001(\t\022X\n\013mark_values\030\002 \003(\0132C.tablea" +
      "u.recommendations.datamonitoring.signalde" +
      "tector.v2.MarkValue\"D\n\tMarkValue\022(\n\004time" +
      "\030\001 \001(\0132\032.google.protobuf.Timestamp\022\r\n\005va" +
      "lue\030\002 \001(\001\"\250\001\n\017TrainingConfigs\022\033\n\023minimu" +
      "m_data_points\030\001 \001(\r\022\024\n\014minimum_days\030\002 \001(" +
      "\r\022%\n\035minimum_data_points_in_bounds\030\003 \001(\r" +
      "\022 \n\030unexpectedness_threshold\030\004 \001(\001\022\031\n\021ma" +
      "ximum_anomalies\030\005 \001(\r\"\300\001\n\027DetectAnomalie" +
      "sResponse\022T\n\tanomalies\030\001 \003(\0132A.tableau.r" +
      "ecommendations.datamonitoring.signaldetec" +
      "tor.v2.Anomaly\022O\n\006bounds\030\002 \003(\0132?.tableau" +
      ".recommendations.datamonitoring.signaldet" +
      "ector.v2.Bound\"t\n\007Anomaly\022^\n\rout_of_boun" +
      "ds\030\001 \001(\0132E.tableau.recommendations.datam" +
      "onitoring.signaldetector.v2.OutOfBoundsH" +
      "\000B\t\n\007anomaly\"\177\n\013OutOfBounds\022\021\n\tsignal_i" +
      "d\030\001 \001(\t\022\r\n\005value\030\002 \001(\001\022N\n\005bound\030\003 \001(\0132?." +
      "tableau.recommendations.datamonitoring.s" +
      "ignaldetector.v2.Bound\"n\n\005Bound\022\017\n\007mark_" +
      "id\030\001 \001(\t\022(\n\004time\030\002 \001(\0132\032.google.protobuf" +
      ".Timestamp\022\024\n\014expected_min\030\003 \001(\001\022\024\n\014expe" +
      "cted_max\030\004 \001(\0012\322\001\n\025SignalDetectorService" +
      "\022\270\001\n\017DetectAnomalies\022P.tableau.recommenda" +
      "tions.datamonitoring.signaldetector.v2.De" +
      "tectAnomaliesRequest\032Q.tableau.recommenda" +
      "tions.datamonitoring.signaldetector.v2.De" +
      "tectAnomaliesResponse\"\000B\301\001\n=com.vallalor" +
      ".recommendations.datamonitoring.signaldet" +
      "ector.v2P\001Z~code.internal-repo.example/r" +
      "ecommendations/datamonitoring/signaldetec" +
      "tor/v2/signaldetector-service-go-interfac" +
      "e/signaldetectorb\006proto3"
    };
    // Parses the bytes and resolves cross-file type references against the descriptors passed in
    // the array, so every file the serialized form imports must be supplied here; Timestamp is the
    // only one listed.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // Message types are fetched by position in declaration order, from get(0) for the request
    // through get(7) for Bound; reordering the messages in the serialized form without changing
    // these indices would pair each table with the wrong type.
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_DetectAnomaliesRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // One camel-case name per field, in field order: "SiteId", for example, pairs the site_id
    // field with the getSiteId and setSiteId accessors, so a missing or misspelled name breaks
    // reflective access to that field.
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_DetectAnomaliesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_DetectAnomaliesRequest_descriptor,
        new String[] { "MarkData", "SiteId", "SiteLuid", "ViewId", "ViewLuid", "TrainingConfigs", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkData_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkData_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkData_descriptor,
        new String[] { "MarkId", "MarkValues", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkValue_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkValue_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_MarkValue_descriptor,
        new String[] { "Time", "Value", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_TrainingConfigs_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Five names for the five training settings; any field added to the message needs its name
    // appended here in the same position.
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_TrainingConfigs_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_TrainingConfigs_descriptor,
        new String[] { "MinimumDataPoints", "MinimumDays", "MinimumDataPointsInBounds", "UnexpectednessThreshold", "MaximumAnomalies", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_DetectAnomaliesResponse_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_DetectAnomaliesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_DetectAnomaliesResponse_descriptor,
        new String[] { "Anomalies", "Bounds", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_Anomaly_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // Accessor tables list oneof names after field names, so the trailing "Anomaly" names the
    // oneof that holds OutOfBounds, which lets reflection report which case is set.
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_Anomaly_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_Anomaly_descriptor,
        new String[] { "OutOfBounds", "Anomaly", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_OutOfBounds_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_OutOfBounds_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_OutOfBounds_descriptor,
        new String[] { "SignalId", "Value", "Bound", });
    // Bound is the last message type, at index 7, and is the type that OutOfBounds refers to
    // through its "Bound" field.
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_Bound_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_Bound_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v2_Bound_descriptor,
        new String[] { "MarkId", "Time", "ExpectedMin", "ExpectedMax", });
    // Calls the Timestamp descriptor getter once more, after every table is built, so the
    // Timestamp class is initialized along with this one.
    com.google.protobuf.TimestampProto.getDescriptor();
  }
}
