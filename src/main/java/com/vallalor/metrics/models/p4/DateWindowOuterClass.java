/*
 * Parses the protobuf file descriptor for DateWindow and its three window-kind messages, then
 * exposes a per-message descriptor and reflection accessor table for each. The descriptor uses
 * types from two other descriptor files, so the static initializer passes those files' descriptors
 * as dependencies, which forces their classes to initialize first. The message order fixed in the
 * descriptor decides the index each lookup uses.
 */
package com.vallalor.metrics.models.p4;

public final class DateWindowOuterClass {
  private DateWindowOuterClass() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast routes the call to the Lite overload rather than back into this method.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p4_DateWindow_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_tableau_metrics_models_p4_DateWindow_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p4_DefinedStartWindowType_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_tableau_metrics_models_p4_DefinedStartWindowType_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p4_LatestDataWindowType_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_tableau_metrics_models_p4_LatestDataWindowType_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p4_AllTimeWindowType_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_tableau_metrics_models_p4_AllTimeWindowType_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor bytes kept as literal pieces; the dependency array below must supply
    // every file this descriptor imports, or building it throws.
    java.lang.String[] descriptorData = {
      "\n(tableau/metrics/models/date_window.prot" +
      "o\022\031tableau.metrics.models.p4\032(tableau/met" +
      "rics/models/data_values.proto\032%tableau/me" +
      "trics/models/duration.proto\"\216\002\n\nDateWind" +
      "ow\022V\n\031type_defined_start_window\030\001 \001(\01321.t" +
      "ableau.metrics.models.p4.DefinedStartWin" +
      "dowTypeH\000\022R\n\027type_latest_data_window\030\002 \001" +
      "(\0132/.tableau.metrics.models.p4.LatestDat" +
      "aWindowTypeH\000\022L\n\024type_all_time_window\030\003 \001" +
      "(\0132,.tableau.metrics.models.p4.AllTimeWi" +
      "ndowTypeH\000B\006\n\004type\"Q\n\026DefinedStartWindow" +
      "Type\0227\n\nstart_date\030\001 \001(\0132#.tableau.metri" +
      "cs.models.p4.DateTime\"M\n\024LatestDataWindo" +
      "wType\0225\n\010duration\030\001 \001(\0132#.tableau.metric" +
      "s.models.p4.Duration\"\023\n\021AllTimeWindowTyp" +
      "eB!\n\035com.tableau.metrics.models.p4P\001b\006pr" +
      "oto3"
    };
    // Each dependency's getDescriptor call runs that class's static initializer first, so its
    // descriptor exists before the cross-file type references here are resolved.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.metrics.models.p4.DataValuesOuterClass.getDescriptor(),
          com.vallalor.metrics.models.p4.DurationOuterClass.getDescriptor(),
        });
    // Indexes 0 to 3 follow the order in which the messages are declared in the descriptor;
    // reordering them would pair a descriptor with another message's accessor names.
    internal_static_tableau_metrics_models_p4_DateWindow_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Three field names followed by Type, the oneof that getTypeCase reports on; the accessor
    // table needs the fields and then the oneofs, in declaration order.
    internal_static_tableau_metrics_models_p4_DateWindow_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_DateWindow_descriptor,
        new java.lang.String[]{ "TypeDefinedStartWindow", "TypeLatestDataWindow", "TypeAllTimeWindow", "Type", });
    internal_static_tableau_metrics_models_p4_DefinedStartWindowType_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_metrics_models_p4_DefinedStartWindowType_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_DefinedStartWindowType_descriptor,
        new java.lang.String[]{ "StartDate", });
    internal_static_tableau_metrics_models_p4_LatestDataWindowType_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_metrics_models_p4_LatestDataWindowType_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_LatestDataWindowType_descriptor,
        new java.lang.String[]{ "Duration", });
    internal_static_tableau_metrics_models_p4_AllTimeWindowType_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // The empty name array means this message has no fields and no oneofs, so its reflection table
    // exposes nothing.
    internal_static_tableau_metrics_models_p4_AllTimeWindowType_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_AllTimeWindowType_descriptor,
        new java.lang.String[]{ });
    // The results are discarded: these calls only ensure both dependency classes are initialized,
    // which the dependency array above has already done, so they add no new work.
    com.vallalor.metrics.models.p4.DataValuesOuterClass.getDescriptor();
    com.vallalor.metrics.models.p4.DurationOuterClass.getDescriptor();
  }
}
