/*
 * Builds a protobuf file descriptor once, when the class loads, and publishes it through
 * getDescriptor. The static block parses the embedded descriptor strings against two imported
 * descriptors. It then takes four message types by index and pairs each with a FieldAccessorTable,
 * so message classes in this package can read and write fields by reflection. The package-private
 * static fields are shared state for those classes. The registration methods add no extensions.
 */
package com.vallalor.metrics.edge;

import com.vallalor.metrics.datatable.v1.DataTableOuterClass;

public final class MetricExport {
  /**
   * Only static members exist, so construction is blocked.
   */
  private MetricExport() {}
  /**
   * Empty body, so the registry passed in is returned to the caller unchanged.
   */
  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
          com.google.protobuf.ExtensionRegistry registry) {
    // The cast is needed to pick the Lite overload; without it, overload resolution would pick
    // this same method and recurse until the stack overflowed.
    registerAllExtensions(
            (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor/table pair is assigned exactly once in the static block below and stays fixed
   * for the life of the class.
   */
  static final com.google.protobuf.Descriptors.Descriptor
          internal_static_tableau_metrics_edge_MetricExportHolder_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_tableau_metrics_edge_MetricExportHolder_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
          internal_static_tableau_metrics_edge_MetricExportP4_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_tableau_metrics_edge_MetricExportP4_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
          internal_static_tableau_metrics_edge_DataExportHolder_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_tableau_metrics_edge_DataExportHolder_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
          internal_static_tableau_metrics_edge_DataExportV1_descriptor;
  static final
  com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internal_static_tableau_metrics_edge_DataExportV1_fieldAccessorTable;

  /**
   * Never null once class initialization has finished, because the static block assigns the field
   * before any caller can reach it.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned only by the static initializer below.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
          descriptor;
  static {
    // The string pieces are concatenated into one serialized descriptor, which
    // internalBuildGeneratedFileFrom parses; editing any piece by hand corrupts the parse.
    String[] descriptorData = {
            "\n\023metric_export.proto\022\024tableau.metrics.edge" +
                    "\032*tableau/metrics/datatable/data_tab" +
                    "le.proto\032.tableau/metrics/models/metric_d" +
                    "efinition.proto\"Y\n\022MetricExportHolder\0229\n\t" +
                    "p4_export\030\001 \001(\0132$.tableau.metrics.edge.Me" +
                    "tricExportP4H\000B\010\n\006export\"u\n\016MetricExportP" +
                    "4\022?\n\ndefinition\030\001 \001(\0132+.tableau.metrics.mod" +
                    "els.p4.MetricDefinition\022\024\n\014created_date\030\002 \001(\t\022" +
                    "\014\n\004data\030\003 \001(\014\"U\n\020DataExportHolder\0227\n" +
                    "\tv1_export\030\001 \001(\0132\".tableau.metrics.edge.D" +
                    "ataExportV1H\000B\010\n\006export\"z\n\014DataExportV1\022" +
                    "6\n\005table\030\001 \001(\0132\'.tableau.metrics.datatab" +
                    "le.v1.DataTable\022\030\n\020client_timestamp\030\002 \001(" +
                    "\t\022\030\n\020server_timestamp\030\003 \001(\tB\034\n\030com.tableau" +
                    ".metrics.edgeP\001b\006proto3"
    };
    // The dependency array lets type references to DataTable and MetricDefinition resolve; if
    // building fails, class initialization throws ExceptionInInitializerError.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                    new com.google.protobuf.Descriptors.FileDescriptor[] {
                            DataTableOuterClass.getDescriptor(),
                            com.vallalor.metrics.models.p4.MetricDefinitionOuterClass.getDescriptor(),
                    });
    // Message types are indexed in declaration order, so index 0 must be MetricExportHolder, and
    // indices 1 to 3 below must match their names too.
    internal_static_tableau_metrics_edge_MetricExportHolder_descriptor =
            getDescriptor().getMessageTypes().get(0);
    // Names are matched by position, fields first and then oneofs, to find accessors such as
    // getP4Export; a wrong name fails only when the accessors are first used.
    internal_static_tableau_metrics_edge_MetricExportHolder_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_edge_MetricExportHolder_descriptor,
            new String[] { "P4Export", "Export", });
    internal_static_tableau_metrics_edge_MetricExportP4_descriptor =
            getDescriptor().getMessageTypes().get(1);
    // Three names for three fields, in field order: Definition, CreatedDate, Data.
    internal_static_tableau_metrics_edge_MetricExportP4_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_edge_MetricExportP4_descriptor,
            new String[] { "Definition", "CreatedDate", "Data", });
    internal_static_tableau_metrics_edge_DataExportHolder_descriptor =
            getDescriptor().getMessageTypes().get(2);
    // As with MetricExportHolder, one field name is followed by the Export entry.
    internal_static_tableau_metrics_edge_DataExportHolder_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_edge_DataExportHolder_descriptor,
            new String[] { "V1Export", "Export", });
    internal_static_tableau_metrics_edge_DataExportV1_descriptor =
            getDescriptor().getMessageTypes().get(3);
    // Table, ClientTimestamp and ServerTimestamp must stay in field order for the reflective
    // lookup to work.
    internal_static_tableau_metrics_edge_DataExportV1_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_edge_DataExportV1_descriptor,
            new String[] { "Table", "ClientTimestamp", "ServerTimestamp", });
    DataTableOuterClass.getDescriptor();
    com.vallalor.metrics.models.p4.MetricDefinitionOuterClass.getDescriptor();
  }
}
