/*
 * Holds the protobuf schema for the anomaly detection service and turns it into runtime
 * descriptors when the class is first initialized. The static initializer rebuilds the file
 * descriptor from an embedded serialized form, linked against the standard Timestamp schema. It
 * then takes each message type by its position and pairs it with a FieldAccessorTable listing that
 * message's property names. Message classes in this package read those package-private fields for
 * reflective access, and the descriptor suppliers in SignalDetectorServiceGrpc reach the same
 * schema through getDescriptor.
 */
package com.vallalor.recommendations.datamonitoring.signaldetector.v1;

public final class SignalDetectorServiceOuterClass {
  private SignalDetectorServiceOuterClass() {}
  /**
   * Registers nothing, since the body is empty, so calling it leaves any registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The cast selects the lite overload above; without it this call would resolve to itself and
   * recurse until the stack overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * These final static fields have no initializer, so Java requires each to be assigned exactly
   * once in the static block below; message classes in this package read them directly.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesRequest_descriptor;
  /**
   * An accessor table maps descriptor fields to message and builder methods. protobuf resolves
   * those methods by reflection only when a message class first initializes its table, so a wrong
   * name in a list surfaces at that point rather than during this class's loading.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkData_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkData_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkValue_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkValue_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_TrainingConfigs_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_TrainingConfigs_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_Anomaly_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_Anomaly_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_OutOfBounds_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_OutOfBounds_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_ExpectedBounds_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_ExpectedBounds_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_HistoricalExpectedBound_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_HistoricalExpectedBound_fieldAccessorTable;

  /**
   * Returns the file descriptor built by the static block. Outside callers run only after class
   * initialization completes, so they never see it unset; if the block throws, the class fails to
   * initialize and this method cannot be reached.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static initializer and only read afterwards, through getDescriptor.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor held as a string whose chars each carry one byte. protobuf joins
    // the array's elements and converts the chars back to bytes before parsing, so any hand edit
    // breaks that parse and with it class loading.
    java.lang.String[] descriptorData = {
      "\n" +
"Ttableau/recommendations/datamonitoring/signaldetector/v1/SignalDetectorService.proto\0228tab" +
"leau.recommendations.datamonitoring.signaldetector.v1\032\037google/protob" +
"uf/timestamp.proto\"\234\002\n" +
"\026DetectAnomaliesRequest\022U\n" +
"\tmark_data\030\001 \003(\0132B.tableau.recommendations" +
".datamonitoring.signaldetector.v1.MarkData\022\017\n" +
"\007site_id\030\002 \001(\005\022\021\n" +
"\tsite_luid\030\003 \001(\t\022\017\n" +
"\007view_id\030\004 \001(\005\022\021\n" +
"\tview_luid\030\005 \001(\t\022c\n" +
"\020training_configs\030\006 \001(\0132I.tab" +
"leau.recommendations.datamonitoring.signaldete" +
"ctor.v1.TrainingConfigs\"u\n" +
"\010MarkData\022\017\n" +
"\007mark_id\030\001 \001(\t\022X\n" +
"\013mark_values\030\002 \003(\0132C.tableau.recommendations." +
"datamonitoring.signaldetector.v1.MarkValue\"D\n" +
"\tMarkValue\022(\n" +
"\004time\030\001 \001(\0132\032.google.protobuf.Timestamp\022\r\n" +
"\005value\030\002 \001(\001\"\250\001\n" +
"\017TrainingConfigs\022\033\n" +
"\023minimum_data_points\030\001 \001(\005\022\024\n" +
"\014minimum_days\030\002 \001(\005\022%\n" +
"\035minimum_data_points_in_bounds\030\003 \001(\005\022 \n" +
"\030unexpectedness_threshold\030\004 \001(\001\022\031\n" +
"\021maximum_anomalies\030\005 \001(\005\"o\n" +
"\027DetectAnomaliesResponse\022T\n" +
"\tanomalies\030\001 \003(\0132A.tableau.recommendations.d" +
"atamonitoring.signaldetector.v1.Anomaly\"t\n" +
"\007Anomaly\022^\n\r" +
"out_of_bounds\030\001 \001(\0132E.tableau.r" +
"ecommendations.datamonitoring.signaldetector.v" +
"1.OutOfBoundsH\000B\t\n" +
"\007anomaly\"\304\002\n" +
"\013OutOfBounds\022\021\n" +
"\tsignal_id\030\001 \001(\t\022\017\n" +
"\007mark_id\030\002 \001(\t\022(\n" +
"\004time\030\003 \001(\0132\032.google.protobuf.Timestamp\022a\n" +
"\017expected_bounds\030\004 \001(\0132H." +
"tableau.recommendations.datamonitoring.signalde" +
"tector.v1.ExpectedBounds\022u\n" +
"\032historical_expected_bounds\030\005 \003(\0132Q.table" +
"au.recommendations.datamonitoring.signaldetecto" +
"r.v1.HistoricalExpectedBound\022\r\n" +
"\005value\030\006 \001(\001\"<\n" +
"\016ExpectedBounds\022\024\n" +
"\014expected_min\030\001 \001(\001\022\024\n" +
"\014expected_max\030\002 \001(\001\"\235\001\n" +
"\027HistoricalExpectedBound\022(\n" +
"\004time\030\001 \001(\0132\032.google.protobuf.Timestamp\022X\n" +
"\006bounds\030\002 \001(\0132H.tableau.recom" +
"mendations.datamonitoring.signaldetector.v1.Ex" +
"pectedBounds2\322\001\n" +
"\025SignalDetectorService\022\270\001\n" +
"\017DetectAnomalies\022P.tableau.recommendations.da" +
"tamonitoring.signaldetector.v1.DetectAnomalies" +
"Request\032Q.tableau.recommendations.datamonito" +
"ring.signaldetector.v1.DetectAnomaliesRespons" +
"e\"\000B\301\001\n" +
"=com.vallalor.recommendations.datamonitoring.signaldetector.v1P\001Z~code." +
"vendorhost001.example/recommendations/datamoni" +
"toring/signaldetector/v1/signaldetector-service-g" +
"o-interface/signaldetectorb\006proto3"
    };
    // Parses the bytes and resolves names they reference from other schemas against the dependency
    // array, which here holds the Timestamp file descriptor. A parse or link failure throws out of
    // this static block, so the class fails to initialize.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.TimestampProto.getDescriptor(),
        });
    // getMessageTypes lists the schema's top-level messages in declaration order, so each index
    // here must equal that message's position; a mismatch pairs a table with the wrong descriptor.
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are camel-case property names; the table builds get, set, has and similar method
    // names from each one and finds them on the message and builder classes. It matches the array
    // by position, first to the descriptor's fields and then to its oneofs.
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesRequest_descriptor,
        new java.lang.String[] { "MarkData", "SiteId", "SiteLuid", "ViewId", "ViewLuid", "TrainingConfigs", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkData_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkData_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkData_descriptor,
        new java.lang.String[] { "MarkId", "MarkValues", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkValue_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkValue_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_MarkValue_descriptor,
        new java.lang.String[] { "Time", "Value", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_TrainingConfigs_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_TrainingConfigs_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_TrainingConfigs_descriptor,
        new java.lang.String[] { "MinimumDataPoints", "MinimumDays", "MinimumDataPointsInBounds", "UnexpectednessThreshold", "MaximumAnomalies", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesResponse_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_DetectAnomaliesResponse_descriptor,
        new java.lang.String[] { "Anomalies", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_Anomaly_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // Names beyond the descriptor's field count are read as oneof names, so the list has to cover
    // every field and then every oneof in order. A short list fails with an index error when the
    // table is first initialized.
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_Anomaly_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_Anomaly_descriptor,
        new java.lang.String[] { "OutOfBounds", "Anomaly", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_OutOfBounds_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_OutOfBounds_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_OutOfBounds_descriptor,
        new java.lang.String[] { "SignalId", "MarkId", "Time", "ExpectedBounds", "HistoricalExpectedBounds", "Value", });
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_ExpectedBounds_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_ExpectedBounds_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_ExpectedBounds_descriptor,
        new java.lang.String[] { "ExpectedMin", "ExpectedMax", });
    // Index 8 is the highest used here, and getMessageTypes throws IndexOutOfBoundsException if
    // the schema holds fewer messages than that, which would fail class loading.
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_HistoricalExpectedBound_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_HistoricalExpectedBound_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_HistoricalExpectedBound_descriptor,
        new java.lang.String[] { "Time", "Bounds", });
    // Calls getDescriptor on TimestampProto again after every table is built; the result is
    // discarded, and the only effect is to ensure that class is initialized.
    com.google.protobuf.TimestampProto.getDescriptor();
  }
}
