/*
 * Builds and holds the runtime schema for a crash-reporting service definition: a file descriptor
 * plus, for each of eleven message types, a message descriptor and a reflective field-accessor
 * table. The static initializer does all the work once, at class initialization: it parses the
 * embedded descriptor text into a file descriptor, then looks up each message type by position and
 * pairs it with the property names of its fields. Other code reaches the results through
 * getDescriptor and the package-private static fields. The registerAllExtensions overloads leave
 * the given registry unchanged.
 */
package com.vallalor.crashreporting;

public final class CrashReportingServiceOuterClass {
  /**
   * The private constructor blocks instances, since every member is static and all state is set up
   * by the static initializer.
   */
  private CrashReportingServiceOuterClass() {}

  /**
   * The body is empty, so any registry passed in, including null, is returned to the caller
   * untouched.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    // The cast is required: with a plain ExtensionRegistry argument, overload resolution would
    // pick this same, more specific method and recurse without end, while the cast routes the call
    // to the lite overload so both share one body.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type gets a descriptor field and an accessor-table field, and both are static
   * final, so Java requires the static initializer to assign each exactly once before the class
   * finishes initializing.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_CrashReporterRunRequest_descriptor;
  /**
   * An accessor table links a message descriptor to reflective getters and setters on the matching
   * message class, found by the property names passed in when the table is constructed.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_CrashReporterRunRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_SimulateCrashesRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_SimulateCrashesRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_SimulateJavaCrashesRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_SimulateJavaCrashesRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_GetUploadMetricsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_GetUploadMetricsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_GetExceptionMetricsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_GetExceptionMetricsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_ClearCrashDumpsAndTrackingInfoRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_ClearCrashDumpsAndTrackingInfoRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_StartRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_StartRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_StopRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_StopRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_CrashReporterResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_CrashReporterResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_GetUploadMetricsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_GetUploadMetricsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_crashreporting_v1_GetExceptionMetricsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_crashreporting_v1_GetExceptionMetricsResponse_fieldAccessorTable;

  /**
   * This returns the file descriptor assigned by the static initializer, so callers outside the
   * class see a parsed descriptor once class initialization has succeeded.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * The field is assigned only in the static initializer and never reassigned.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // This text is a serialized description of the messages and the service, split into
    // concatenated pieces; the message types' order inside it fixes the indices passed to get(n)
    // below, so it and those indices must change together.
    java.lang.String[] descriptorData = {
      "\n#tableau/CrashReportingService.proto\022\031t" +
      "ableau.crashreporting.v1\"\031\n\027CrashReport" +
      "erRunRequest\"J\n\026SimulateCrashesRequest\022\036" +
      "\n\026numOfCrashesToSimulate\030\001 \001(\005\022\020\n\010runAs" +
      "ync\030\002 \001(\010\"_\n\032SimulateJavaCrashesRequest" +
      "\022\036\n\026numOfCrashesToSimulate\030\001 \001(\005\022\020\n\010run" +
      "Async\030\002 \001(\010\022\017\n\007baseDir\030\003 \001(\t\"\031\n\027GetUploa" +
      "dMetricsRequest\"\034\n\032GetExceptionMetricsRe" +
      "quest\"\'\n%ClearCrashDumpsAndTrackingInfoRe" +
      "quest\"\016\n\014StartRequest\"\r\n\013StopRequest\"(\n\025" +
      "CrashReporterResponse\022\017\n\007success\030\001 \001(\010\"+" +
      "\n\030GetUploadMetricsResponse\022\017\n\007metrics\030\001 " +
      "\001(\t\".\n\033GetExceptionMetricsResponse\022\017\n\007me" +
      "trics\030\001 \001(\t2\202\010\n\025CrashReportingService\022\200\001" +
      "\n\026invokeCrashReporterRun\0222.tableau.crash" +
      "reporting.v1.CrashReporterRunRequest\0320.t" +
      "ableau.crashreporting.v1.CrashReporterRe" +
      "sponse\"\000\022x\n\017simulateCrashes\0221.tableau.cr" +
      "ashreporting.v1.SimulateCrashesRequest\0320" +
      ".tableau.crashreporting.v1.CrashReporterR" +
      "esponse\"\000\022\200\001\n\023simulateJavaCrashes\0225.tabl" +
      "eau.crashreporting.v1.SimulateJavaCrashe" +
      "sRequest\0320.tableau.crashreporting.v1.Cra" +
      "shReporterResponse\"\000\022}\n\020getUploadMetrics" +
      "\0222.tableau.crashreporting.v1.GetUploadMe" +
      "tricsRequest\0323.tableau.crashreporting.v1" +
      ".GetUploadMetricsResponse\"\000\022\206\001\n\023getExcep" +
      "tionMetrics\0225.tableau.crashreporting.v1." +
      "GetExceptionMetricsRequest\0326.tableau.cra" +
      "shreporting.v1.GetExceptionMetricsRespon" +
      "se\"\000\022\226\001\n\036clearCrashDumpsAndTrackingInfo\022" +
      "@.tableau.crashreporting.v1.ClearCrashDu" +
      "mpsAndTrackingInfoRequest\0320.tableau.cras" +
      "hreporting.v1.CrashReporterResponse\"\000\022d\n" +
      "\005start\022\'.tableau.crashreporting.v1.Start" +
      "Request\0320.tableau.crashreporting.v1.Cras" +
      "hReporterResponse\"\000\022b\n\004stop\022&.tableau.cr" +
      "ashreporting.v1.StopRequest\0320.tableau.cr" +
      "ashreporting.v1.CrashReporterResponse\"\000B" +
      "\036\n\032com.tableau.crashreportingP\001b\006proto3"
    };
    // The empty array means no other file descriptors are supplied as dependencies; if parsing or
    // linking throws here, class initialization fails and the class cannot be used afterwards.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // These lookups must follow the assignment of descriptor above, because getDescriptor returns
    // that field and it is still null before then.
    internal_static_tableau_crashreporting_v1_CrashReporterRunRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // An empty name array gives a table with no field accessors, matching a request type that
    // carries no fields.
    internal_static_tableau_crashreporting_v1_CrashReporterRunRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_CrashReporterRunRequest_descriptor,
        new java.lang.String[] { });
    internal_static_tableau_crashreporting_v1_SimulateCrashesRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Names are given in field order and without the get/set prefix; for example, "RunAsync" leads
    // the table to look up getRunAsync and setRunAsync on the message class.
    internal_static_tableau_crashreporting_v1_SimulateCrashesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_SimulateCrashesRequest_descriptor,
        new java.lang.String[] { "NumOfCrashesToSimulate", "RunAsync", });
    internal_static_tableau_crashreporting_v1_SimulateJavaCrashesRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // This table has three names, the two shared with the previous request type plus "BaseDir" in
    // third position.
    internal_static_tableau_crashreporting_v1_SimulateJavaCrashesRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_SimulateJavaCrashesRequest_descriptor,
        new java.lang.String[] { "NumOfCrashesToSimulate", "RunAsync", "BaseDir", });
    // Index 3 is a fieldless request, so its table gets an empty name array.
    internal_static_tableau_crashreporting_v1_GetUploadMetricsRequest_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_crashreporting_v1_GetUploadMetricsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_GetUploadMetricsRequest_descriptor,
        new java.lang.String[] { });
    // Index 4 is also fieldless and gets an empty name array.
    internal_static_tableau_crashreporting_v1_GetExceptionMetricsRequest_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_crashreporting_v1_GetExceptionMetricsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_GetExceptionMetricsRequest_descriptor,
        new java.lang.String[] { });
    // Index 5 is another fieldless request type and likewise gets an empty name array.
    internal_static_tableau_crashreporting_v1_ClearCrashDumpsAndTrackingInfoRequest_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_crashreporting_v1_ClearCrashDumpsAndTrackingInfoRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_ClearCrashDumpsAndTrackingInfoRequest_descriptor,
        new java.lang.String[] { });
    // Indices 6 and 7 are fieldless requests too, so both tables get empty name arrays.
    internal_static_tableau_crashreporting_v1_StartRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_crashreporting_v1_StartRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_StartRequest_descriptor,
        new java.lang.String[] { });
    internal_static_tableau_crashreporting_v1_StopRequest_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_crashreporting_v1_StopRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_StopRequest_descriptor,
        new java.lang.String[] { });
    // The shared response type at index 8 has a single field, with accessors found under the name
    // "Success".
    internal_static_tableau_crashreporting_v1_CrashReporterResponse_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_crashreporting_v1_CrashReporterResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_CrashReporterResponse_descriptor,
        new java.lang.String[] { "Success", });
    // Index 9 and index 10 both use the name "Metrics", but each table resolves it against its own
    // descriptor and message class, so the two never clash.
    internal_static_tableau_crashreporting_v1_GetUploadMetricsResponse_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_crashreporting_v1_GetUploadMetricsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_GetUploadMetricsResponse_descriptor,
        new java.lang.String[] { "Metrics", });
    internal_static_tableau_crashreporting_v1_GetExceptionMetricsResponse_descriptor =
      getDescriptor().getMessageTypes().get(10);
    // This is the last type, index 10; any type added to the descriptor text needs its own pair of
    // fields and a matching lookup here.
    internal_static_tableau_crashreporting_v1_GetExceptionMetricsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_crashreporting_v1_GetExceptionMetricsResponse_descriptor,
        new java.lang.String[] { "Metrics", });
  }


}
