/*
 * Holds the protocol buffer file descriptor for a set of metric-model messages and, for each
 * message, its Descriptor and the FieldAccessorTable used for reflective field access. A static
 * initializer parses the embedded serialized descriptor once, when the class is first initialized.
 * It then looks up each message descriptor by its position in the file and pairs it with a table
 * of field names. getDescriptor exposes the parsed file, while the per-message fields are
 * package-private and readable only from this package.
 */
package com.vallalor.metrics.models.p3;

/**
 * Final with a private constructor, so it is only a holder of static state and can be neither
 * subclassed nor instantiated.
 */
public final class Legacy {
  /**
   * Blocks instantiation; every other member is static.
   */
  private Legacy() {}

  /**
   * Adds nothing to the registry it is given, so calling it leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {}

  /**
   * The cast makes the call resolve to the lite overload; without it, Java overload resolution
   * would pick this method again and it would recurse until the stack overflows.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Static final with no initializer, so Java requires the static block to assign it exactly once;
   * it receives index 0 of the file's top-level message types.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_DataValues_descriptor;
  /**
   * Built from the DataValues descriptor, so it can only be created after that descriptor has been
   * assigned.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_DataValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_DateTimeValues_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_DateTimeValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_DoubleValues_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_DoubleValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_LongValues_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_LongValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_StringValues_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_StringValues_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_BooleanValues_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_BooleanValues_fieldAccessorTable;
  /**
   * Receives index 6, the seventh top-level message in the file's order.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_Filter_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_Filter_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_CategoricalFilter_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_CategoricalFilter_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_DateTime_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_DateTime_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_RelativeDateFilter_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_RelativeDateFilter_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_QualifiedName_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_QualifiedName_fieldAccessorTable;
  /**
   * Receives index 11 and is also the parent from which the nested descriptor below is taken.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_MetricDefinition_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_MetricDefinition_fieldAccessorTable;
  /**
   * Comes from MetricDefinition's own nested types rather than the file's top-level list.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_MetricDefinition_TableauSource_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_MetricDefinition_TableauSource_fieldAccessorTable;
  /**
   * Receives index 12, the highest top-level index looked up here.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_metrics_models_p3_DisplayColumn_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_metrics_models_p3_DisplayColumn_fieldAccessorTable;

  /**
   * Returns the file descriptor parsed in the static block. The static block itself calls this
   * method only after assigning descriptor, so those lookups never see null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the static block. If building throws, class
   * initialization fails and the class cannot be used.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The serialized file descriptor, split into string pieces that are concatenated. Its bytes
    // are parsed as a descriptor, so changing any byte changes what is built. The order of
    // messages inside it fixes every index used in the lookups below.
    java.lang.String[] descriptorData = {
      "\n&tableau/metrics/models/p3/legacy.proto\022" +
      "\031tableau.metrics.models.p3\"\275\002\n\nDataValue" +
      "s\022:\n\007strings\030\001 \001(\0132\'.tableau.metrics.mode" +
      "ls.p3.StringValuesH\000\0226\n\005longs\030\002 \001(\0132%.ta" +
      "bleau.metrics.models.p3.LongValuesH\000\022:\n\007" +
      "doubles\030\003 \001(\0132\'.tableau.metrics.models.p" +
      "3.DoubleValuesH\000\022:\n\005dates\030\004 \001(\0132).tablea" +
      "u.metrics.models.p3.DateTimeValuesH\000\0229\n\005" +
      "bools\030\005 \001(\0132(.tableau.metrics.models.p3.B" +
      "ooleanValuesH\000B\010\n\006values\" \n\016DateTimeValue" +
      "s\022\016\n\006values\030\001 \003(\t\"\036\n\014DoubleValues\022\016\n\006valu" +
      "es\030\001 \003(\001\"\034\n\nLongValues\022\016\n\006values\030\001 \003(\003\"\036" +
      "\n\014StringValues\022\016\n\006values\030\001 \003(\t\"\037\n\rBoolea" +
      "nValues\022\016\n\006values\030\001 \003(\b\"\237\001\n\006Filter\022C\n\013c" +
      "ategorical\030\001 \001(\0132,.tableau.metrics.model" +
      "s.p3.CategoricalFilterH\000\022F\n\rrelative_date" +
      "\030\002 \001(\0132-.tableau.metrics.models.p3.Relati" +
      "veDateFilterH\000B\010\n\006filter\"\344\002\n\021Categorical" +
      "Filter\022=\n\013column_name\030\001 \001(\0132(.tableau.met" +
      "rics.models.p3.QualifiedName\022_\n\014include_" +
      "type\030\002 \001(\0162I.tableau.metrics.models.p3.Ca" +
      "tegoricalFilter.CategoricalFilterIncludeT" +
      "ype\0225\n\006values\030\003 \001(\0132%.tableau.metrics.mo" +
      "dels.p3.DataValues\"x\n\034CategoricalFilterIn" +
      "cludeType\022\034\n\030INCLUDE_TYPE_UNSPECIFIED\020\000\022" +
      "\013\n\007INCLUDE\020\001\022\013\n\007EXCLUDE\020\002\022\017\n\013INCLUDE_AL" +
      "L\020\003\022\017\n\013EXCLUDE_ALL\020\004\"\035\n\010DateTime\022\021\n\tdate" +
      "_time\030\001 \001(\t\"\244\002\n\022RelativeDateFilter\022=\n\013co" +
      "lumn_name\030\001 \001(\0132(.tableau.metrics.models" +
      ".p3.QualifiedName\022:\n\013period_type\030\002 \001(\0162%" +
      ".tableau.metrics.models.p3.PeriodType\022\024\n" +
      "\ffirst_period\030\003 \001(\021\022\023\n\013last_period\030\004 \001(\021" +
      "\022\024\n\finclude_null\030\005 \001(\010\022\026\n\016include_future" +
      "\030\006 \001(\010\022:\n\rperiod_anchor\030\007 \001(\0132#.tableau." +
      "metrics.models.p3.DateTime\")\n\rQualifiedNa" +
      "me\022\030\n\020local_field_name\030\002 \001(\t\"\364\003\n\020MetricD" +
      "efinition\0229\n\007measure\030d \001(\0132(.tableau.met" +
      "rics.models.p3.DisplayColumn\022=\n\013time_seri" +
      "es\030e \001(\0132(.tableau.metrics.models.p3.Disp" +
      "layColumn\0222\n\007filters\030\001 \003(\0132!.tableau.met" +
      "rics.models.p3.Filter\022X\n\016tableau_source\030\350" +
      "\007 \001(\01329.tableau.metrics.models.p3.Metric" +
      "Definition.TableauSourceB\002\030\001H\000\032\315\001\n\rTable" +
      "auSource\022Y\n\004type\030\001 \001(\0162K.tableau.metrics" +
      ".models.p3.MetricDefinition.TableauSource" +
      ".TableauSourceType\022\026\n\016repository_url\030\002 \001" +
      "(\t\"I\n\021TableauSourceType\022\033\n\027DATA_SOURCE_UN" +
      "SPECIFIED\020\000\022\027\n\023DATA_SOURCE_EXTRACT\020\001B\010\n\006" +
      "source\"\256\001\n\rDisplayColumn\022=\n\013column_name\030" +
      "\001 \001(\0132(.tableau.metrics.models.p3.Qualifi" +
      "edName\022\024\n\014display_name\030\002 \001(\t\022H\n\022aggregat" +
      "ion_method\030\004 \001(\0162,.tableau.metrics.models" +
      ".p3.AggregationMethod*\250\001\n\nPeriodType\022\026\n\022P" +
      "ERIOD_UNSPECIFIED\020\000\022\010\n\004YEAR\020\001\022\014\n\010ISO_YEAR" +
      "\020\002\022\013\n\007QUARTER\020\003\022\017\n\013ISO_QUARTER\020\004\022\t\n\005MONTH" +
      "\020\005\022\010\n\004WEEK\020\006\022\014\n\010ISO_WEEK\020\007\022\007\n\003DAY\020\010\022\010\n\004HOU" +
      "R\020\t\022\n\n\006MINUTE\020\n\022\n\n\006SECOND\020\013*r\n\021Aggregati" +
      "onMethod\022\"\n\036AGGREGATION_METHOD_UNSPECIFIE" +
      "D\020\000\022\007\n\003SUM\020\001\022\007\n\003AVG\020\002\022\007\n\003MIN\020\003\022\007\n\003MAX\020\004\022\t\n\005C" +
      "OUNT\020\005\022\n\n\006COUNTD\020\006B!\n\035com.tableau.metrics" +
      ".models.p3P\001b\006proto3"
    };
    // Parses the joined data into a FileDescriptor. The empty array supplies no dependency files,
    // so every type the data refers to must be defined within this same data, or building fails.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // get(0) takes the first message in the file's declaration order, and each later lookup uses
    // the next index. Reordering messages in the data would therefore hand each field the wrong
    // descriptor, with no error at this point.
    internal_static_tableau_metrics_models_p3_DataValues_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names are camel-case forms of the message's fields followed by its oneofs, in descriptor
    // order. The table uses them to find accessor methods by reflection, so a name with no
    // matching method breaks reflective access. Here DataValues gets six names.
    internal_static_tableau_metrics_models_p3_DataValues_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_DataValues_descriptor,
        new java.lang.String[] { "Strings", "Longs", "Doubles", "Dates", "Bools", "Values", });
    // Index 1. This message and the four that follow each get a one-name table, because each has a
    // single field, Values.
    internal_static_tableau_metrics_models_p3_DateTimeValues_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // One name, Values, so the message must expose getter and builder methods named from it.
    internal_static_tableau_metrics_models_p3_DateTimeValues_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_DateTimeValues_descriptor,
        new java.lang.String[] { "Values", });
    internal_static_tableau_metrics_models_p3_DoubleValues_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_metrics_models_p3_DoubleValues_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_DoubleValues_descriptor,
        new java.lang.String[] { "Values", });
    // Index 3; the lookups run in strict order, and no index between 0 and 12 is skipped.
    internal_static_tableau_metrics_models_p3_LongValues_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_metrics_models_p3_LongValues_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_LongValues_descriptor,
        new java.lang.String[] { "Values", });
    internal_static_tableau_metrics_models_p3_StringValues_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_metrics_models_p3_StringValues_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_StringValues_descriptor,
        new java.lang.String[] { "Values", });
    // Index 5, the last of the five single-field value messages.
    internal_static_tableau_metrics_models_p3_BooleanValues_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_metrics_models_p3_BooleanValues_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_BooleanValues_descriptor,
        new java.lang.String[] { "Values", });
    // Index 6.
    internal_static_tableau_metrics_models_p3_Filter_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // Three names: two field names plus a trailing group name, which the table resolves against
    // the descriptor's oneofs after its fields.
    internal_static_tableau_metrics_models_p3_Filter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_Filter_descriptor,
        new java.lang.String[] { "Categorical", "RelativeDate", "Filter", });
    // Index 7.
    internal_static_tableau_metrics_models_p3_CategoricalFilter_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_metrics_models_p3_CategoricalFilter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_CategoricalFilter_descriptor,
        new java.lang.String[] { "ColumnName", "IncludeType", "Values", });
    // Index 8.
    internal_static_tableau_metrics_models_p3_DateTime_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_metrics_models_p3_DateTime_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_DateTime_descriptor,
        new java.lang.String[] { "DateTime", });
    // Index 9.
    internal_static_tableau_metrics_models_p3_RelativeDateFilter_descriptor =
      getDescriptor().getMessageTypes().get(9);
    // Seven names, the longest table here. The count and order must match the descriptor's fields
    // one for one, or the table resolves accessors against the wrong fields.
    internal_static_tableau_metrics_models_p3_RelativeDateFilter_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_RelativeDateFilter_descriptor,
        new java.lang.String[] { "ColumnName", "PeriodType", "FirstPeriod", "LastPeriod", "IncludeNull", "IncludeFuture", "PeriodAnchor", });
    // Index 10.
    internal_static_tableau_metrics_models_p3_QualifiedName_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_metrics_models_p3_QualifiedName_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_QualifiedName_descriptor,
        new java.lang.String[] { "LocalFieldName", });
    // Index 11. Its nested type is resolved next from this descriptor, so this assignment must
    // come first.
    internal_static_tableau_metrics_models_p3_MetricDefinition_descriptor =
      getDescriptor().getMessageTypes().get(11);
    // Five names: four field names and a trailing oneof name, following the same field-then-oneof
    // order as the other tables.
    internal_static_tableau_metrics_models_p3_MetricDefinition_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_MetricDefinition_descriptor,
        new java.lang.String[] { "Measure", "TimeSeries", "Filters", "TableauSource", "Source", });
    // get(0) indexes MetricDefinition's nested types, a separate list from the file's top-level
    // types. That is why the top-level numbering continues from 11 to 12 for DisplayColumn instead
    // of being shifted by the nested type.
    internal_static_tableau_metrics_models_p3_MetricDefinition_TableauSource_descriptor =
      internal_static_tableau_metrics_models_p3_MetricDefinition_descriptor.getNestedTypes().get(0);
    // Two names for the nested message's fields; the table is built from the nested descriptor
    // just assigned.
    internal_static_tableau_metrics_models_p3_MetricDefinition_TableauSource_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_MetricDefinition_TableauSource_descriptor,
        new java.lang.String[] { "Type", "RepositoryUrl", });
    // Index 12, the last top-level lookup.
    internal_static_tableau_metrics_models_p3_DisplayColumn_descriptor =
      getDescriptor().getMessageTypes().get(12);
    // The last table built. When the static block ends, every static final field has been assigned
    // exactly once, as the compiler requires.
    internal_static_tableau_metrics_models_p3_DisplayColumn_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_metrics_models_p3_DisplayColumn_descriptor,
        new java.lang.String[] { "ColumnName", "DisplayName", "AggregationMethod", });
  }
}
