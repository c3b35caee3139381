/*
 * Holds the protobuf file descriptor for four message types, DataValue, DataValues, DateTime and
 * FieldIdentifier, along with a package-visible descriptor and reflection accessor table for each.
 * The static initializer parses the serialized descriptor once, on first use of the class, then
 * fetches each message by its position and pairs it with its camel-case field names.
 * DateWindowOuterClass passes getDescriptor as a dependency, so this class initializes before that
 * one.
 */
package com.vallalor.metrics.models.p4;

public final class DataValuesOuterClass {
  private DataValuesOuterClass() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast makes the call resolve to the Lite overload; without it the more specific
    // ExtensionRegistry overload would be chosen and the method would call itself until the stack
    // overflowed.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each of these static final fields is assigned exactly once in the static block below, as Java
   * requires, and is non-null once class initialization ends.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p4_DataValue_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_tableau_metrics_models_p4_DataValue_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p4_DataValues_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_tableau_metrics_models_p4_DataValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p4_DateTime_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_tableau_metrics_models_p4_DateTime_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p4_FieldIdentifier_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
    internal_static_tableau_metrics_models_p4_FieldIdentifier_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split across concatenated literals; the bytes are parsed as they
    // stand, so editing any piece by hand breaks parsing or alters the schema.
    java.lang.String[] descriptorData = {
      "\n(tableau/metrics/models/data_values.pro" +
      "to\022\031tableau.metrics.models.p4\"\260\001\n\tDataVa" +
      "lue\022\026\n\014string_value\030\001 \001(\tH\000\022\024\n\nlong_valu" +
      "e\030\002 \001(\003H\000\022\026\n\014double_value\030\003 \001(\001H\000\022>\n\017dat" +
      "e_time_value\030\004 \001(\0132#.tableau.metrics.mod" +
      "els.p4.DateTimeH\000\022\024\n\nbool_value\030\005 \001(\010H\000B" +
      "\007\n\005value\"B\n\nDataValues\0224\n\006values\030\001 \003(\0132$" +
      ".tableau.metrics.models.p4.DataValue\"\035\n\010" +
      "DateTime\022\021\n\tdate_time\030\001 \001(\t\"%\n\017FieldIden" +
      "tifier\022\022\n\nfield_name\030\001 \001(\tB!\n\035com.tablea" +
      "u.metrics.models.p4P\001b\006proto3"
    };
    // Must run before the getDescriptor calls below, which read this field and would otherwise
    // throw a NullPointerException; the empty array means no other descriptor files are imported.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 is the first message declared; indexes 0 to 3 must follow declaration order, or
    // descriptors are paired with the wrong names.
    internal_static_tableau_metrics_models_p4_DataValue_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names list the fields in declaration order, then the oneofs; reflection derives each
    // accessor method from its name, so a wrong order or count misroutes accessors.
    internal_static_tableau_metrics_models_p4_DataValue_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_DataValue_descriptor,
        new java.lang.String[]{ "StringValue", "LongValue", "DoubleValue", "DateTimeValue", "BoolValue", "Value", });
    internal_static_tableau_metrics_models_p4_DataValues_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_metrics_models_p4_DataValues_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_DataValues_descriptor,
        new java.lang.String[]{ "Values", });
    internal_static_tableau_metrics_models_p4_DateTime_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_metrics_models_p4_DateTime_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_DateTime_descriptor,
        new java.lang.String[]{ "DateTime", });
    internal_static_tableau_metrics_models_p4_FieldIdentifier_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_metrics_models_p4_FieldIdentifier_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p4_FieldIdentifier_descriptor,
        new java.lang.String[]{ "FieldName", });
  }
}
