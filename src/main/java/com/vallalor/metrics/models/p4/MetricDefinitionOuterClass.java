/*
 * Builds and holds the protocol buffer schema for a metric definition and its six helper message
 * types, so that messages in this package can be read and written by reflection. A static
 * initializer parses a serialized file descriptor and links it to the descriptors of five other
 * outer classes in this package. It then takes each message type by its position and pairs it with
 * a FieldAccessorTable that lists that type's property names. Callers read everything through
 * getDescriptor or the package-private static fields. All of these are ready once class
 * initialization has finished.
 */
package com.vallalor.metrics.models.p4;

public final class MetricDefinitionOuterClass {
  /**
   * The private constructor blocks instantiation, because the class only holds static schema
   * state.
   */
  private MetricDefinitionOuterClass() {}
  /**
   * Leaves the registry unchanged. The ExtensionRegistry overload below ends here too.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The cast is required. Without it, overload resolution would pick this same method, and the
   * call would recurse until the stack overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each message type gets a descriptor and accessor-table pair. The static block assigns each
   * field exactly once, and package-private access lets other classes in this package reach them.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_models_p4_TableauSource_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p4_TableauSource_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_models_p4_WarehouseLastN_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p4_WarehouseLastN_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_models_p4_PaneDescriptorContext_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p4_PaneDescriptorContext_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_models_p4_SourceFields_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p4_SourceFields_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_models_p4_VisualID_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p4_VisualID_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_models_p4_FiscalYearInfo_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p4_FiscalYearInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_models_p4_MetricDefinition_descriptor;
  static final
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p4_MetricDefinition_fieldAccessorTable;

  /**
   * Returns the descriptor built in the static block. After class initialization this is never
   * null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Left non-final because the static initializer assigns it after building it from the serialized
   * data.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor is split into pieces and joined by concatenation. The
    // serialized form embeds its own lengths, so editing a piece by hand can stop it from parsing.
    String[] descriptorData = {
      "\n.tableau/metrics/models/metric_definition" +
      ".proto\022\031tableau.metrics.models.p4\032+tableau" +
      "/metrics/models/display_column.proto\032+tab" +
      "leau/metrics/models/filters/filter.proto" +
      "\032(tableau/metrics/models/data_values.pro" +
      "to\032&tableau/metrics/models/threshold.pro" +
      "to\032(tableau/metrics/models/date_window.p" +
      "roto\"c\n\rTableauSource\022:\n\004type\030\001 \001(\0162,.ta" +
      "bleau.metrics.models.p4.TableauSourceTyp" +
      "e\022\026\n\016repository_url\030\002 \001(\t\"\037\n\016WarehouseLas" +
      "tN\022\r\n\005count\030\001 \001(\r\"S\n\025PaneDescriptorConte" +
      "xt\022:\n\006fields\030\001 \003(\0132*.tableau.metrics.mod" +
      "els.p4.FieldIdentifier\"J\n\014SourceFields\022:\n" +
      "\006fields\030\001 \003(\0132*.tableau.metrics.models.p4" +
      ".FieldIdentifier\"0\n\010VisualID\022\021\n\tworkshee" +
      "t\030\001 \001(\t\022\021\n\tdashboard\030\002 \001(\t\"L\n\016FiscalYear" +
      "Info\022:\n\013start_month\030\001 \001(\0162%.tableau.metri" +
      "cs.models.p4.MonthValue\"\366\005\n\020MetricDefini" +
      "tion\022@\n\016measure_column\030\001 \001(\0132(.tableau.me" +
      "trics.models.p4.DisplayColumn\022B\n\020timesta" +
      "mp_column\030\002 \001(\0132(.tableau.metrics.models." +
      "p4.DisplayColumn\022D\n\016tableau_source\030\003 \001(\0132" +
      "(.tableau.metrics.models.p4.TableauSourc" +
      "eB\002\030\001\0222\n\007filters\030\004 \003(\0132!.tableau.metrics." +
      "models.p4.Filter\022E\n\020warehouse_last_n\030\005 \001(" +
      "\0132).tableau.metrics.models.p4.WarehouseL" +
      "astNH\000\0226\n\tvisual_id\030\006 \001(\0132#.tableau.metri" +
      "cs.models.p4.VisualID\022Q\n\027pane_descriptor" +
      "_context\030\007 \001(\0132\060.tableau.metrics.models." +
      "p4.PaneDescriptorContext\022H\n\027source_times" +
      "tamp_fields\030\010 \001(\0132\'.tableau.metrics.mode" +
      "ls.p4.SourceFields\022C\n\020fiscal_year_data\030\t" +
      " \001(\0132).tableau.metrics.models.p4.FiscalY" +
      "earInfo\0228\n\nthresholds\030\n \003(\0132$.tableau.me" +
      "trics.models.p4.Threshold\022:\n\013date_window\030" +
      "\013 \003(\0132%.tableau.metrics.models.p4.DateWin" +
      "dowB\013\n\twarehouse*I\n\021TableauSourceType\022\033\n" +
      "\027DATA_SOURCE_UNSPECIFIED\020\000\022\027\n\023DATA_SOURCE" +
      "_EXTRACT\020\001*\257\001\n\nMonthValue\022\017\n\013UNSPECIFIED\020" +
      "\000\022\013\n\007JANUARY\020\001\022\014\n\010FEBRUARY\020\002\022\t\n\005MARCH\020\003\022\t" +
      "\n\005APRIL\020\004\022\007\n\003MAY\020\005\022\010\n\004JUNE\020\006\022\010\n\004JULY\020\007\022\n\n" +
      "\006AUGUST\020\010\022\r\n\tSEPTEMBER\020\t\022\013\n\007OCTOBER\020\n\022\014\n" +
      "\010NOVEMBER\020\013\022\014\n\010DECEMBER\020\014B!\n\035com.tableau." +
      "metrics.models.p4P\001b\006proto3"
    };
    // The array calls each dependency's getDescriptor. That call triggers the dependency class's
    // own static initialization, so its descriptor exists before this file's references to its
    // types are resolved.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.metrics.models.p4.DisplayColumnOuterClass.getDescriptor(),
          com.vallalor.metrics.models.p4.FilterOuterClass.getDescriptor(),
          com.vallalor.metrics.models.p4.DataValuesOuterClass.getDescriptor(),
          com.vallalor.metrics.models.p4.ThresholdOuterClass.getDescriptor(),
          com.vallalor.metrics.models.p4.DateWindowOuterClass.getDescriptor(),
        });
    // Message types are found by position in the serialized declaration order. A type inserted or
    // moved in the schema shifts every later index.
    internal_static_tableau_metrics_models_p4_TableauSource_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // FieldAccessorTable pairs these names with the descriptor's fields by position. It finds the
    // accessors by prefixing each name, so Type maps to getType, setType and similar methods.
    internal_static_tableau_metrics_models_p4_TableauSource_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_TableauSource_descriptor,
        new java.lang.String[] { "Type", "RepositoryUrl", });
    // Index 1 is the second declared message.
    internal_static_tableau_metrics_models_p4_WarehouseLastN_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // One name means the message has exactly one accessor group, for Count.
    internal_static_tableau_metrics_models_p4_WarehouseLastN_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_WarehouseLastN_descriptor,
        new java.lang.String[] { "Count", });
    // Index 2 is the third declared message.
    internal_static_tableau_metrics_models_p4_PaneDescriptorContext_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Fields names a repeated field, so its accessors work on a list.
    internal_static_tableau_metrics_models_p4_PaneDescriptorContext_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_PaneDescriptorContext_descriptor,
        new java.lang.String[] { "Fields", });
    // Index 3 is the fourth declared message.
    internal_static_tableau_metrics_models_p4_SourceFields_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // This type reuses the property name Fields. It still needs its own table, because the table
    // is bound to this message's descriptor.
    internal_static_tableau_metrics_models_p4_SourceFields_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_SourceFields_descriptor,
        new java.lang.String[] { "Fields", });
    // Index 4 is the fifth declared message.
    internal_static_tableau_metrics_models_p4_VisualID_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // For example, Worksheet resolves to getWorksheet on the message and setWorksheet on its
    // builder, while Dashboard gets the matching pair.
    internal_static_tableau_metrics_models_p4_VisualID_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_VisualID_descriptor,
        new java.lang.String[] { "Worksheet", "Dashboard", });
    // Index 5 is the sixth declared message.
    internal_static_tableau_metrics_models_p4_FiscalYearInfo_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // StartMonth is a single property, so reflection looks for getStartMonth and its builder
    // counterpart.
    internal_static_tableau_metrics_models_p4_FiscalYearInfo_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_FiscalYearInfo_descriptor,
        new java.lang.String[] { "StartMonth", });
    // Index 6 is the last of the seven declared messages.
    internal_static_tableau_metrics_models_p4_MetricDefinition_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // These twelve names must follow the message's declaration order, with fields first and then
    // any oneof groups. A missing or reordered name would bind accessors to the wrong field.
    internal_static_tableau_metrics_models_p4_MetricDefinition_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_MetricDefinition_descriptor,
        new java.lang.String[] { "MeasureColumn", "TimestampColumn", "TableauSource", "Filters", "WarehouseLastN", "VisualId", "PaneDescriptorContext", "SourceTimestampFields", "FiscalYearData", "Thresholds", "DateWindow", "Warehouse", });
    // Runs again after the build on each of the five dependencies, one call per line through 159,
    // so that each dependency class is initialized whenever this one is.
    com.vallalor.metrics.models.p4.DisplayColumnOuterClass.getDescriptor();
    com.vallalor.metrics.models.p4.FilterOuterClass.getDescriptor();
    com.vallalor.metrics.models.p4.DataValuesOuterClass.getDescriptor();
    com.vallalor.metrics.models.p4.ThresholdOuterClass.getDescriptor();
    com.vallalor.metrics.models.p4.DateWindowOuterClass.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
