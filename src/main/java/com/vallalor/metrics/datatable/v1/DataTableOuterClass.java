/*
 * Holds the descriptor for a protobuf schema of column-based tables, along with the reflection
 * tables that the message classes in this package use. A static initializer parses an embedded
 * serialized file descriptor once. It then looks up eight message descriptors by position and
 * pairs each with a FieldAccessorTable naming its fields. The descriptor must be assigned before
 * any lookup, because every later step reads it through getDescriptor(). Nothing here is
 * instantiated; all state is static and set while the class initializes.
 */
package com.vallalor.metrics.datatable.v1;

public final class DataTableOuterClass {
  /**
   * Each message type gets one descriptor and one accessor-table field. All sixteen are static
   * final, so each is assigned exactly once in the static block below and is non-null once the
   * class has initialized.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_datatable_v1_DataTable_descriptor;
  /**
   * A FieldAccessorTable lets GeneratedMessageV3 reflection reach a message's fields through its
   * descriptor, using accessors named after the camel-case strings given in the static block.
   */
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_datatable_v1_DataTable_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_datatable_v1_DataColumn_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_datatable_v1_DataColumn_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_datatable_v1_DataValues_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_datatable_v1_DataValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_datatable_v1_DateTimeValues_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_datatable_v1_DateTimeValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_datatable_v1_DoubleValues_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_datatable_v1_DoubleValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_datatable_v1_LongValues_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_datatable_v1_LongValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_datatable_v1_StringValues_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_datatable_v1_StringValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_metrics_datatable_v1_BooleanValues_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_datatable_v1_BooleanValues_fieldAccessorTable;

  /**
   * The JVM runs the static initializer before any outside call can reach this method, so outside
   * callers always get the fully built descriptor. Inside the initializer it returns null until
   * descriptor is assigned.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Not final because it is set inside the static block, which is the only place it is written.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

  static {
    // A serialized file descriptor split into string pieces. Protobuf reads each character as one
    // byte (ISO-8859-1), so the escapes stand for raw bytes and the text must not be re-encoded or
    // reformatted.
    String[] descriptorData = {
      "\n"
          + "*tableau/metrics/datatable/data_table.proto"
          + "\022\034tableau.metrics.datatable.v1\"F\n"
          + "\tDataTable\0229\n"
          + "\007columns\030\001 "
          + "\003(\0132(.tableau.metrics.datatable.v1.DataColumn\"T\n"
          + "\n"
          + "DataColumn\022\f\n"
          + "\004name\030\001 "
          + "\001(\t\0228\n"
          + "\006values\030\002 "
          + "\001(\0132(.tableau.metrics.datatable.v1.DataValues\"\342\002\n"
          + "\n"
          + "DataValues\022=\n"
          + "\007strings\030\001 "
          + "\001(\0132*.tableau.metrics.datatable.v1.StringValuesH\000\0229\n"
          + "\005longs\030\002 "
          + "\001(\0132(.tableau.metrics.datatable.v1.LongValuesH\000\022=\n"
          + "\007doubles\030\003 "
          + "\001(\0132*.tableau.metrics.datatable.v1.DoubleValuesH\000\022=\n"
          + "\005dates\030\004 "
          + "\001(\0132,.tableau.metrics.datatable.v1.DateTimeValuesH\000\022<\n"
          + "\005bools\030\005 "
          + "\001(\0132+.tableau.metrics.datatable.v1.BooleanValuesH\000\022\024\n"
          + "\fnull_indexes\030\006 \003(\rB\b\n"
          + "\006values\" \n"
          + "\016DateTimeValues\022\016\n"
          + "\006values\030\001 \003(\t\"\036\n"
          + "\014DoubleValues\022\016\n"
          + "\006values\030\001 \003(\001\"\034\n\n"
          + "LongValues\022\016\n"
          + "\006values\030\001 \003(\003\"\036\n"
          + "\014StringValues\022\016\n"
          + "\006values\030\001 \003(\t\"\037\n\r"
          + "BooleanValues\022\016\n"
          + "\006values\030\001 \003(\bB%\n"
          + "!com.vallalor.metrics.datatable.v1P\001b\006proto3"
    };
    // Parses the bytes with an empty dependency array, so every type the schema refers to must be
    // declared in this same descriptor. A parse or link failure surfaces as an error while the
    // class initializes.
    descriptor =
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {});
    // getMessageTypes() lists top-level messages in declaration order, so indexes 0 through 7 must
    // follow the order in the embedded schema. Reordering messages there without updating these
    // indexes would pair names with the wrong descriptor.
    internal_static_tableau_metrics_datatable_v1_DataTable_descriptor = getDescriptor()
        .getMessageTypes()
        .get(0);
    // One camel-case entry per field, in field order, naming the accessors reflection will look
    // for.
    internal_static_tableau_metrics_datatable_v1_DataTable_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_datatable_v1_DataTable_descriptor,
            new String[] {
              "Columns",
            });
    internal_static_tableau_metrics_datatable_v1_DataColumn_descriptor = getDescriptor()
        .getMessageTypes()
        .get(1);
    internal_static_tableau_metrics_datatable_v1_DataColumn_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_datatable_v1_DataColumn_descriptor,
            new String[] {
              "Name", "Values",
            });
    internal_static_tableau_metrics_datatable_v1_DataValues_descriptor = getDescriptor()
        .getMessageTypes()
        .get(2);
    // The six field names come first, followed by the oneof name "Values", because
    // FieldAccessorTable takes fields followed by oneofs. The oneof entry backs the case lookup
    // that getValuesCase exposes.
    internal_static_tableau_metrics_datatable_v1_DataValues_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_datatable_v1_DataValues_descriptor,
            new String[] {
              "Strings", "Longs", "Doubles", "Dates", "Bools", "NullIndexes", "Values",
            });
    internal_static_tableau_metrics_datatable_v1_DateTimeValues_descriptor = getDescriptor()
        .getMessageTypes()
        .get(3);
    internal_static_tableau_metrics_datatable_v1_DateTimeValues_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_datatable_v1_DateTimeValues_descriptor,
            new String[] {
              "Values",
            });
    internal_static_tableau_metrics_datatable_v1_DoubleValues_descriptor = getDescriptor()
        .getMessageTypes()
        .get(4);
    internal_static_tableau_metrics_datatable_v1_DoubleValues_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_datatable_v1_DoubleValues_descriptor,
            new String[] {
              "Values",
            });
    internal_static_tableau_metrics_datatable_v1_LongValues_descriptor = getDescriptor()
        .getMessageTypes()
        .get(5);
    internal_static_tableau_metrics_datatable_v1_LongValues_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_datatable_v1_LongValues_descriptor,
            new String[] {
              "Values",
            });
    internal_static_tableau_metrics_datatable_v1_StringValues_descriptor = getDescriptor()
        .getMessageTypes()
        .get(6);
    internal_static_tableau_metrics_datatable_v1_StringValues_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_datatable_v1_StringValues_descriptor,
            new String[] {
              "Values",
            });
    // Last of the eight lookups, at index 7. Adding a message to the schema needs another lookup
    // here and another pair of fields above.
    internal_static_tableau_metrics_datatable_v1_BooleanValues_descriptor = getDescriptor()
        .getMessageTypes()
        .get(7);
    internal_static_tableau_metrics_datatable_v1_BooleanValues_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_metrics_datatable_v1_BooleanValues_descriptor,
            new String[] {
              "Values",
            });
  }

  /**
   * Private, so this static holder cannot be instantiated.
   */
  private DataTableOuterClass() {}

  /**
   * The body is empty, so passing any registry leaves it unchanged.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    // The cast selects the Lite overload rather than calling this method again, which would
    // recurse forever. ExtensionRegistry extends ExtensionRegistryLite, so the cast always
    // succeeds.
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }
}
