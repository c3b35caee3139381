/*
 * Builds the protobuf file descriptor for a Field message and its twelve nested message types when
 * the class is first loaded, and hands the result to the message classes of this package. The
 * static block parses the serialized descriptor strings against the Timestamp and Struct
 * descriptors. It then takes each message type out of the finished descriptor by position and
 * pairs it with a reflection accessor table built from a list of camel-case names. Every static
 * field is set once in that block and only read afterwards. Registering extensions adds nothing to
 * a registry.
 */
package com.vallalor.nlp.semanticmodel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.StructProto;
import com.google.protobuf.TimestampProto;

/**
 * Pure holder of static descriptor state: final with a private constructor, so it is never
 * subclassed or instantiated, and callers reach everything through static members.
 */
public final class FieldOuterClass {
  /**
   * Private so that no instance can exist; every member of the class is static and lives on the
   * class itself.
   */
  private FieldOuterClass() {}

  /**
   * Empty body: a registry passed here comes back unchanged. Both overloads end in this method, so
   * neither adds an extension.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  /**
   * ExtensionRegistry is a subclass of ExtensionRegistryLite, so this cast always succeeds and the
   * full-registry overload behaves exactly like the lite one, which does nothing.
   */
  public static void registerAllExtensions(ExtensionRegistry registry) {
    registerAllExtensions((ExtensionRegistryLite) registry);
  }

  /**
   * Returns the descriptor built in the static block. Java runs that block before any outside
   * static call can finish, so callers never see null. If the build throws, class initialization
   * fails with ExceptionInInitializerError, and later uses of the class fail with
   * NoClassDefFoundError.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Descriptor of the top-level Field message, taken as message type 0 of the file. It is
   * package-private so that message classes in this package can reach it without a public API.
   */
  static final Descriptors.Descriptor internal_static_tableau_nlp_semanticmodel_Field_descriptor;

  /**
   * Reflection table for Field that maps each descriptor field to accessor methods by camel-case
   * name; GeneratedMessageV3 uses it for reflective get, set, has and clear calls on Field
   * instances.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_fieldAccessorTable;

  /**
   * Nested type 0 of Field. The nested descriptors below are all picked by position, so each one's
   * index must match the nesting order inside the serialized data.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_ValueConcept_descriptor;

  /**
   * Accessor table for ValueConcept, built over its two fields, Parent and Child.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_ValueConcept_fieldAccessorTable;

  /**
   * Nested type 1 of Field, whose two fields are named Int64 and Valid in its accessor table.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_NullInt64_descriptor;

  /**
   * Reflection table for NullInt64, pairing its two fields with the names Int64 and Valid.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_NullInt64_fieldAccessorTable;

  /**
   * Nested type 2 of Field, with fields named Type and Value in its accessor table.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_Aggregation_descriptor;

  /**
   * Reflection table for Aggregation, which maps its Type and Value fields.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_Aggregation_fieldAccessorTable;

  /**
   * Nested type 3 of Field, the message with the most accessor names among the nested types:
   * eight.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_NumericalValuesMetadata_descriptor;

  /**
   * Reflection table over Avg, Max, Min, StdDev, Sum, Count, CountD and Bins, in that positional
   * order.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_NumericalValuesMetadata_fieldAccessorTable;

  /**
   * Nested type 4 of Field, with BinId and Frequency as its accessor names.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_NumericalBin_descriptor;

  /**
   * Reflection table for NumericalBin, mapping BinId and Frequency.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_NumericalBin_fieldAccessorTable;

  /**
   * Nested type 5 of Field, with Count, CountD and TopValues as its accessor names.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_NumericalDiscreteValuesMetadata_descriptor;

  /**
   * Reflection table for NumericalDiscreteValuesMetadata, built over three names.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_NumericalDiscreteValuesMetadata_fieldAccessorTable;

  /**
   * Nested type 6 of Field, with Value, Frequency and IsNull as its accessor names.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_NumericalDiscreteValue_descriptor;

  /**
   * Reflection table for NumericalDiscreteValue, mapping its three fields.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_NumericalDiscreteValue_fieldAccessorTable;

  /**
   * Nested type 7 of Field, with StartTime, EndTime, Count and CountD as its accessor names.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_DateValuesMetadata_descriptor;

  /**
   * Reflection table for DateValuesMetadata, built over four names.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_DateValuesMetadata_fieldAccessorTable;

  /**
   * Nested type 8 of Field, with Value, Synonyms, Frequency and IsNull as its accessor names.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_TextValue_descriptor;

  /**
   * Reflection table for TextValue, built over four names.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_TextValue_fieldAccessorTable;

  /**
   * Nested type 9 of Field, with TopValues, MedianValueLength, Count and CountD as its accessor
   * names.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_TextValuesMetadata_descriptor;

  /**
   * Reflection table for TextValuesMetadata, built over four names.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_TextValuesMetadata_fieldAccessorTable;

  /**
   * Nested type 10 of Field, with TopValues, Count and CountD as its accessor names.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_BooleanValuesMetadata_descriptor;

  /**
   * Reflection table for BooleanValuesMetadata, built over three names.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_BooleanValuesMetadata_fieldAccessorTable;

  /**
   * Nested type 11 of Field, the last one. It has only Key and Value, the shape protobuf uses for
   * the entry message of a map field.
   */
  static final Descriptors.Descriptor
      internal_static_tableau_nlp_semanticmodel_Field_ValueAliasesEntry_descriptor;

  /**
   * Reflection table for the map entry, over Key and Value.
   */
  static final GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_nlp_semanticmodel_Field_ValueAliasesEntry_fieldAccessorTable;

  /**
   * Not final but still assigned only once, at the start of the static block, and then read
   * through getDescriptor, including by the static block itself when it looks up message types.
   */
  private static Descriptors.FileDescriptor descriptor;

  static {
    // Pieces of one serialized file descriptor. The library joins the array elements in order and
    // turns each char into one byte, so the escape sequences are raw binary bytes. Editing any
    // piece by hand can break parsing. It can also move the message and field positions that the
    // get(n) lookups and accessor-name lists below depend on.
    String[] descriptorData = {
      "\n\032semantic-model/field.proto\022\031tableau.nlp"
          + ".semanticmodel\032\037google/protobuf/timestam"
          + "p.proto\032\034google/protobuf/struct.proto\"\361"
          + "7\n\005Field\022\020\n\010graph_id\030\001 \001(\t\022\r\n\005label\030\002 \001"
          + "(\t\022\020\n\010synonyms\030\003 \003(\t\022<\n\tdata_type\030\004 \001(\016"
          + "2).tableau.nlp.semanticmodel.Field.DataT"
          + "ype\022>\n\nfield_type\030\005 \001(\0162*.tableau.nlp.se"
          + "manticmodel.Field.FieldType\022>\n\nfield_rol"
          + "e\030\007 \001(\0162*.tableau.nlp.semanticmodel.Fiel"
          + "d.FieldRole\022G\n\017data_range_type\030\010 \001(\0162..t"
          + "ableau.nlp.semanticmodel.Field.DataRange"
          + "Type\022:\n\010bin_type\030\t \001(\0162(.tableau.nlp.sem"
          + "anticmodel.Field.BinType\022I\n\023default_agg"
          + "regation\030\n \001(\0132,.tableau.nlp.semanticmod"
          + "el.Field.Aggregation\022\031\n\021is_auto_generate"
          + "d\030\013 \001(\010\022\017\n\007formula\030\014 \001(\t\022\017\n\007invalid\030\r \001"
          + "(\010\022\016\n\006hidden\030\016 \001(\010\022D\n\020popularity_score\030\017"
          + " \001(\0132*.tableau.nlp.semanticmodel.Field.N"
          + "ullInt64\022\035\n\025parent_field_graph_id\030\020 \001(\t\022"
          + "I\n\rvalue_aliases\030\021 \003(\01322.tableau.nlp.sem"
          + "anticmodel.Field.ValueAliasesEntry\022]\n\031nu"
          + "merical_values_metadata\030\022 \001(\0132"
          + "8.tableau.nlp.semanticmodel.Field.Numeric"
          + "alValuesMetadataH\000\022S\n\024date_values_metada"
          + "ta\030\023 \001(\01323.tableau.nlp.semanticmodel.Fie"
          + "ld.DateValuesMetadataH\000\022S\n\024text_values_m"
          + "etadata\030\024 \001(\01323.tableau.nlp.semanticmode"
          + "l.Field.TextValuesMetadataH\000\022n\n\"numerica"
          + "l_discrete_values_metadata\030\033 \001(\0132@.table"
          + "au.nlp.semanticmodel.Field.NumericalDisc"
          + "reteValuesMetadataH\000\022Y\n\027boolean_values_m"
          + "etadata\030\035 \001(\01326.tableau.nlp.semanticmode"
          + "l.Field.BooleanValuesMetadataH\000\022\023\n\013paren"
          + "t_name\030\025 \001(\t\022\032\n\022has_user_reference\030\026 \001(\010"
          + "\022\023\n\013description\030\027 \001(\t\022D\n\rvalue_concept\030\030 "
          + "\001(\0132-.tableau.nlp.semanticmodel.Field.Val"
          + "ueConcept\022\037\n\027computation_in_progress\030\031 \001("
          + "\010\022>\n\nerror_code\030\032 \001(\0162*.tableau.nlp.sema"
          + "nticmodel.Field.ErrorCode\022\032\n\022should_inde"
          + "x_value\030\034 \001(\010\022W\n\027value_indexability_code\030"
          + "\036 \001(\01626.tableau.nlp.semanticmodel.Field.V"
          + "alueIndexabilityCode\022J\n\020unsupported_code\030"
          + "\037 \001(\01620.tableau.nlp.semanticmodel.Field.U"
          + "nsupportedCode\022\035\n\025tds_service_field_uri\030 "
          + " \001(\t\022\023\n\013object_name\030! \001(\t\022\032\n\016schema_capti"
          + "on\030\" \001(\tB\002\030\001\022\031\n\021field_concept_key\030# \001(\t\022"
          + " \n\030inherited_field_synonyms\030$ \003(\t\022!\n\031aut"
          + "horing_name_components\030% \003(\t\032\240\001\n\014ValueCo"
          + "ncept\022I\n\006parent\030\001 \001(\01629.tableau.nlp.sem"
          + "anticmodel.Field.ValueConceptAbstractTyp"
          + "e\022E\n\005child\030\002 \001(\01626.tableau.nlp.semantic"
          + "model.Field.ValueConceptChildType\032)\n\tNul"
          + "lInt64\022\r\n\005int64\030\001 \001(\003\022\r\n\005valid\030\002 \001(\010\032\272\n\n"
          + "\013Aggregation\022J\n\004type\030\001 \001(\0162<.tableau.nlp"
          + ".semanticmodel.Field.Aggregation.Aggrega"
          + "tionType\022\r\n\005value\030\002 \001(\003\"\317\t\n\017Aggregation"
          + "Type\022\037\n\033AGGREGATIONTYPE_UNSPECIFIED\020\000\022\033\n"
          + "\027AGGREGATIONTYPE_AVERAGE\020\001\022!\n\035AGGREGATIO"
          + "NTYPE_COUNTDISTINCT\020\002\022\031\n\025AGGREGATIONTYPE"
          + "_COUNT\020\003\022\027\n\023AGGREGATIONTYPE_MAX\020\004\022\027\n\023AGG"
          + "REGATIONTYPE_MIN\020\005\022\036\n\032AGGREGATIONTYPE_PE"
          + "RCENTILE\020\006\022(\n$AGGREGATIONTYPE_STANDARDDE"
          + "VIATIONPOP\020\007\022%\n!AGGREGATIONTYPE_STANDARD"
          + "DEVIATION\020\010\022\027\n\023AGGREGATIONTYPE_SUM\020\t\022\037\n\033"
          + "AGGREGATIONTYPE_VARIANCEPOP\020\n\022\034\n\030AGGREGAT"
          + "IONTYPE_VARIANCE\020\013\022\030\n\024AGGREGATIONTYPE_NO"
          + "NE\020\014\022\032\n\026AGGREGATIONTYPE_MEDIAN\020\r\022\033\n\027AGGR"
          + "EGATIONTYPE_COLLECT\020\016\022\030\n\024AGGREGATIONTYPE_"
          + "CORR\020\017\022\031\n\025AGGREGATIONTYPE_COVAR\020\020\022\032\n\026AGG"
          + "REGATIONTYPE_COVARP\020\021\022\035\n\031AGGREGATIONTYPE_"
          + "ATTRIBUTE\020\022\022\030\n\024AGGREGATIONTYPE_USER\020\023\022\033\n"
          + "\027AGGREGATIONTYPE_SUMXSQR\020\024\022\036\n\032AGGREGATIO"
          + "NTYPE_TRUNC_YEAR\020\025\022\035\n\031AGGREGATIONTYPE_TR"
          + "UNC_QTR\020\026\022\037\n\033AGGREGATIONTYPE_TRUNC_MONTH"
          + "\020\027\022\036\n\032AGGREGATIONTYPE_TRUNC_WEEK\020\030\022\035\n\031A"
          + "GGREGATIONTYPE_TRUNC_DAY\020\031\022\036\n\032AGGREGATION"
          + "TYPE_TRUNC_HOUR\020\032\022 \n\034AGGREGATIONTYPE_TRUN"
          + "C_MINUTE\020\033\022 \n\034AGGREGATIONTYPE_TRUNC_SECON"
          + "D\020\034\022\033\n\027AGGREGATIONTYPE_UNKNOWN\020\035\022\030\n\024AGG"
          + "REGATIONTYPE_YEAR\020\036\022\027\n\023AGGREGATIONTYPE_QT"
          + "R\020\037\022\031\n\025AGGREGATIONTYPE_MONTH\020 \022\030\n\024AGGREG"
          + "ATIONTYPE_WEEK\020!\022\027\n\023AGGREGATIONTYPE_DAY\020"
          + "\"\022\030\n\024AGGREGATIONTYPE_HOUR\020#\022\032\n\026AGGREGATI"
          + "ONTYPE_MINUTE\020$\022\032\n\026AGGREGATIONTYPE_SECON"
          + "D\020%\022\033\n\027AGGREGATIONTYPE_WEEKDAY\020&\022\035\n\031AGGR"
          + "EGATIONTYPE_MONTHYEAR\020\'\022\034\n\030AGGREGATIONTYP"
          + "E_MONTHDAY\020(\032\272\001\n\027NumericalValuesMetadata\022"
          + "\013\n\003avg\030\001 \001(\001\022\013\n\003max\030\002 \001(\001\022\013\n\003min\030\003 \001(\001\022\017\n"
          + "\007std_dev\030\004 \001(\001\022\013\n\003sum\030\005 \001(\001\022\r\n\005count\030\006 \001("
          + "\003\022\016\n\006countD\030\007 \001(\003\022;\n\004bins\030\010 \003(\0132-.tablea"
          + "u.nlp.semanticmodel.Field.NumericalBin\032I"
          + "\n\014NumericalBin\022&\n\006bin_id\030\001 \001(\0132\026.google"
          + ".protobuf.Value\022\021\n\tfrequency\030\002 \001(\003\032\215\001\n\037Nu"
          + "mericalDiscreteValuesMetadata\022\r\n\005count\030\001"
          + " \001(\003\022\016\n\006countD\030\002 \001(\003\022K\n\ntop_values\030\003 \003(\013"
          + "27.tableau.nlp.semanticmodel.Field.Numeri"
          + "calDiscreteValue\032K\n\026NumericalDiscreteValu"
          + "e\022\r\n\005value\030\001 \001(\001\022\021\n\tfrequency\030\002 \001(\003\022\017\n\007i"
          + "s_null\030\003 \001(\010\032\235\001\n\022DateValuesMetadata\022.\n\nst"
          + "art_time\030\003 \001(\0132\032.google.protobuf.Timestam"
          + "p\022,\n\010end_time\030\004 \001(\0132\032.google.protobuf.Ti"
          + "mestamp\022\r\n\005count\030\005 \001(\003\022\016\n\006countD\030\006 \001(\003J\004\010"
          + "\001\020\002J\004\010\002\020\003\032O\n\tTextValue\022\r\n\005value\030\001 \001(\t\022\020"
          + "\n\010synonyms\030\002 \003(\t\022\021\n\tfrequency\030\003 \001(\003\022\016\n\006is"
          + "Null\030\004 \001(\010\032\226\001\n\022TextValuesMetadata\022>\n\ntop_"
          + "values\030\001 \003(\0132*.tableau.nlp.semanticmodel"
          + ".Field.TextValue\022\033\n\023median_value_length\030"
          + "\003 \001(\003\022\r\n\005count\030\004 \001(\003\022\016\n\006countD\030\005 \001(\003J\004\010\002\020"
          + "\003\032v\n\025BooleanValuesMetadata\022>\n\ntop_values"
          + "\030\001 \003(\0132*.tableau.nlp.semanticmodel.Field"
          + ".TextValue\022\r\n\005count\030\002 \001(\003\022\016\n\006countD\030\003 \001("
          + "\003\0323\n\021ValueAliasesEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005v"
          + "alue\030\002 \001(\t:\0028\001\"\311\001\n\010DataType\022\030\n\024DATATYPE_"
          + "UNSPECIFIED\020\000\022\021\n\rDATATYPE_DATE\020\001\022\025\n\021DATA"
          + "TYPE_DATETIME\020\002\022\023\n\017DATATYPE_NUMBER\020\003\022\024\n\020"
          + "DATATYPE_BOOLEAN\020\004\022\021\n\rDATATYPE_TEXT\020\005\022\021\n"
          + "\rDATATYPE_NONE\020\006\022\024\n\020DATATYPE_SPATIAL\020\007\022\022"
          + "\n\016DATATYPE_TABLE\020\010\"\313\001\n\tFieldType\022\031\n\025FIEL"
          + "DTYPE_UNSPECIFIED\020\000\022\035\n\031FIELDTYPE_CALCULA"
          + "TEDFIELD\020\001\022\031\n\025FIELDTYPE_COLUMNFIELD\020\002\022\030\n"
          + "\024FIELDTYPE_GROUPFIELD\020\003\022\037\n\033FIELDTYPE_HIER"
          + "ARCHICALFIELD\020\004\022\026\n\022FIELDTYPE_SETFIELD\020\005\022"
          + "\026\n\022FIELDTYPE_BINFIELD\020\006\"\317\001\n\030ValueConceptA"
          + "bstractType\022\034\n\030VALUECONCEPT_UNSPECIFIED\020\000"
          + "\022\025\n\021VALUECONCEPT_NONE\020\001\022\030\n\024VALUECONCEPT_"
          + "PERCENT\020\002\022\027\n\023VALUECONCEPT_QUOTED\020\003\022\031\n\025VA"
          + "LUECONCEPT_LOCATION\020\004\022\031\n\025VALUECONCEPT_CU"
          + "RRENCY\020\005\022\025\n\021VALUECONCEPT_DATE\020\006\"\300\006\n\025Valu"
          + "eConceptChildType\022\030\n\024VALUECONCEPT_AIRPORT"
          + "\020\000\022\031\n\025VALUECONCEPT_AREACODE\020\001\022\030\n\024VALUECON"
          + "CEPT_ZIPCODE\020\002\022\030\n\024VALUECONCEPT_COUNTRY\020\003\022"
          + "\026\n\022VALUECONCEPT_STATE\020\004\022\027\n\023VALUECONCEPT_C"
          + "OUNTY\020\005\022\025\n\021VALUECONCEPT_CITY\020\006\022\031\n\025VALUEC"
          + "ONCEPT_LATITUDE\020\007\022\032\n\026VALUECONCEPT_LONGIT"
          + "UDE\020\010\022\033\n\027VALUECONCEPT_NUTSEUROPE\020\t\022(\n$VA"
          + "LUECONCEPT_USCONGRESSIONALDISTRICT\020\n\022\025\n\021"
          + "VALUECONCEPT_CBSA\020\013\022\026\n\022VALUECONCEPT_CENT"
          + "S\020\014\022\024\n\020VALUECONCEPT_USD\020\r\022\024\n\020VALUECONCEP"
          + "T_EUR\020\016\022\024\n\020VALUECONCEPT_JPY\020\017\022\024\n\020VALUECO"
          + "NCEPT_GBP\020\020\022\024\n\020VALUECONCEPT_CHF\020\021\022\024\n\020VAL"
          + "UECONCEPT_AUD\020\022\022\024\n\020VALUECONCEPT_NZD\020\023\022\024\n"
          + "\020VALUECONCEPT_CAD\020\024\022\024\n\020VALUECONCEPT_SEK\020"
          + "\025\022\024\n\020VALUECONCEPT_NOK\020\026\022\024\n\020VALUECONCEPT"
          + "_HKD\020 \022\025\n\021VALUECONCEPT_YEAR\020\027\022\030\n\024VALUECO"
          + "NCEPT_QUARTER\020\030\022\026\n\022VALUECONCEPT_MONTH\020\031\022\025"
          + "\n\021VALUECONCEPT_WEEK\020\032\022\030\n\024VALUECONCEPT_WEE"
          + "KDAY\020\033\022\024\n\020VALUECONCEPT_DAY\020\034\022\025\n\021VALUECO"
          + "NCEPT_HOUR\020\035\022\027\n\023VALUECONCEPT_MINUTE\020\036\022\027\n"
          + "\023VALUECONCEPT_SECOND\020\037\"V\n\tFieldRole\022\031\n\025F"
          + "IELDROLE_UNSPECIFIED\020\000\022\027\n\023FIELDROLE_DIME"
          + "NSION\020\001\022\025\n\021FIELDROLE_MEASURE\020\002\"\237\001\n\rDataR"
          + "angeType\022\035\n\031DATARANGETYPE_UNSPECIFIED\020\000\022"
          + "\036\n\032DATARANGETYPE_QUANTITATIVE\020\001\022\031\n\025DATAR"
          + "ANGETYPE_ORDINAL\020\002\022\031\n\025DATARANGETYPE_NOMIN"
          + "AL\020\003\022\031\n\025DATARANGETYPE_UNKNOWN\020\004\"b\n\007BinTy"
          + "pe\022\027\n\023BINTYPE_UNSPECIFIED\020\000\022\027\n\023BINTYPE_C"
          + "ATEGORICAL\020\001\022\023\n\017BINTYPE_NUMERIC\020\002\022\020\n\014BIN"
          + "TYPE_NONE\020\003\"\213\001\n\tErrorCode\022\025\n\021UNSPECIFIED"
          + "_ERROR\020\000\022\006\n\002OK\020\001\022\022\n\016INTERNAL_ERROR\020\002\022\032\n"
          + "\026CALCULATED_FIELD_ERROR\020\003\022\032\n\026FIELD_CONNE"
          + "CTION_ERROR\020\004\022\023\n\017INDEXING_FAILED\020\006\"\303\001\n\025V"
          + "alueIndexabilityCode\022\036\n\032VALUE_INDEXABILITY"
          + "_UNKNOWN\020\000\022\036\n\032VALUE_INDEXING_UNSUPPORTED"
          + "\020\001\022\032\n\026VALUE_INDEXING_ENABLED\020\002\022\033\n\027VALUE_I"
          + "NDEXING_DISABLED\020\003\0221\n-VALUE_INDEXING_UNSU"
          + "PPORTED_FIELD_HAS_NO_VALUE\020\004\"\334\004\n\017Unsuppor"
          + "tedCode\022\020\n\014IS_SUPPORTED\020\000\022\035\n\031UNSUPPORTED"
          + "_CLUSTER_FIELD\020\001\022(\n$UNSUPPORTED_LATITUDE_"
          + "LONGITUDE_FIELD\020\002\022\036\n\032UNSUPPORTED_COMBINED"
          + "_FIELD\020\003\022\"\n\036UNSUPPORTED_COMBINED_SET_FIE"
          + "LD\020\004\022\031\n\025UNSUPPORTED_SET_FIELD\020\005\022\037\n\033UNSUP"
          + "PORTED_HIERARCHY_FIELD\020\006\022\032\n\026UNSUPPORTED_"
          + "TABLE_CALC\020\007\022*\n&UNSUPPORTED_FIELD_NAME_O"
          + "VER_MAX_LENGTH\020\010\022+\n\'UNSUPPORTED_FIELD_NA"
          + "ME_UNDER_MIN_LENGTH\020\t\0220\n,UNSUPPORTED_FIEL"
          + "D_NAME_HAS_INVALID_CHARACTER\020\n\022/\n+UNSUPPO"
          + "RTED_FIELD_NAME_IS_INVALID_DATA_TYPE\020\013\022+"
          + "\n\'UNSUPPORTED_FIELD_NAME_IS_RESERVED_TERM"
          + "\020\014\022 \n\034UNSUPPORTED_AGGREGATION_TYPE\020\r\022#\n\037"
          + "UNSUPPORTED_CONST_PARAM_FORMULA\020\016\022\"\n\036UNS"
          + "UPPORTED_UNKNOWN_FIELD_TYPE\020\017B\021\n\017values_"
          + "metadataBk\n\035com.tableau.nlp.semanticmode"
          + "lP\001ZHtableau/nlp/nlpcore/services/nlp/ge"
          + "nerated/semantic-model;semantic_modelb\006p"
          + "roto3"
    };
    // Parses the joined bytes into a FileDescriptor. The dependency array supplies the Timestamp
    // and Struct file descriptors that the data's references to those well-known types resolve
    // against. A failure here throws out of the static block and leaves the class unusable.
    descriptor =
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new Descriptors.FileDescriptor[] {
              TimestampProto.getDescriptor(), StructProto.getDescriptor(),
            });
    // Field is the first message type declared in the file, so it sits at position 0 of
    // getMessageTypes; the other eleven message types are reached as nested types of this one.
    internal_static_tableau_nlp_semanticmodel_Field_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // Names pair with the message's fields by position in declaration order, so the first name
    // goes with the first field, the second with the second, and so on. The library treats names
    // past the field count as oneof names, so the final entry, ValuesMetadata, names a oneof
    // rather than a field. When the table is later initialized, each name is combined with
    // prefixes such as get or set to find methods on the message class, so renaming an entry
    // without matching methods breaks that lookup.
    internal_static_tableau_nlp_semanticmodel_Field_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_descriptor,
            new java.lang.String[] {
              "GraphId",
              "Label",
              "Synonyms",
              "DataType",
              "FieldType",
              "FieldRole",
              "DataRangeType",
              "BinType",
              "DefaultAggregation",
              "IsAutoGenerated",
              "Formula",
              "Invalid",
              "Hidden",
              "PopularityScore",
              "ParentFieldGraphId",
              "ValueAliases",
              "NumericalValuesMetadata",
              "DateValuesMetadata",
              "TextValuesMetadata",
              "NumericalDiscreteValuesMetadata",
              "BooleanValuesMetadata",
              "ParentName",
              "HasUserReference",
              "Description",
              "ValueConcept",
              "ComputationInProgress",
              "ErrorCode",
              "ShouldIndexValue",
              "ValueIndexabilityCode",
              "UnsupportedCode",
              "TdsServiceFieldUri",
              "ObjectName",
              "SchemaCaption",
              "FieldConceptKey",
              "InheritedFieldSynonyms",
              "AuthoringNameComponents",
              "ValuesMetadata",
            });
    // Nested types are counted in their declaration order inside Field, which is why ValueConcept
    // is at 0. Reordering nested messages in the serialized data would shift every get(n) from
    // here to the end of the block.
    internal_static_tableau_nlp_semanticmodel_Field_ValueConcept_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(0);
    // Two names for the two fields of ValueConcept; the arrays in this block carry no oneof names,
    // only one name per field.
    internal_static_tableau_nlp_semanticmodel_Field_ValueConcept_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_ValueConcept_descriptor,
            new java.lang.String[] {
              "Parent", "Child",
            });
    // Position 1 among Field's nested types.
    internal_static_tableau_nlp_semanticmodel_Field_NullInt64_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(1);
    // Int64 and Valid become the stems of the accessor method names that reflection looks up, for
    // example getInt64 and getValid.
    internal_static_tableau_nlp_semanticmodel_Field_NullInt64_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_NullInt64_descriptor,
            new java.lang.String[] {
              "Int64", "Valid",
            });
    // Position 2 among Field's nested types.
    internal_static_tableau_nlp_semanticmodel_Field_Aggregation_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(2);
    // Type and Value are paired in declaration order, so Type binds to Aggregation's first field
    // and Value to its second.
    internal_static_tableau_nlp_semanticmodel_Field_Aggregation_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_Aggregation_descriptor,
            new java.lang.String[] {
              "Type", "Value",
            });
    // Position 3 among Field's nested types.
    internal_static_tableau_nlp_semanticmodel_Field_NumericalValuesMetadata_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(3);
    // Eight names, one per field in order; Bins is last, so it pairs with the eighth field.
    internal_static_tableau_nlp_semanticmodel_Field_NumericalValuesMetadata_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_NumericalValuesMetadata_descriptor,
            new java.lang.String[] {
              "Avg", "Max", "Min", "StdDev", "Sum", "Count", "CountD", "Bins",
            });
    // Position 4 among Field's nested types.
    internal_static_tableau_nlp_semanticmodel_Field_NumericalBin_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(4);
    // BinId pairs with the first field of NumericalBin and Frequency with the second.
    internal_static_tableau_nlp_semanticmodel_Field_NumericalBin_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_NumericalBin_descriptor,
            new java.lang.String[] {
              "BinId", "Frequency",
            });
    // Position 5 among Field's nested types.
    internal_static_tableau_nlp_semanticmodel_Field_NumericalDiscreteValuesMetadata_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(5);
    // Three names for the three fields, with TopValues last.
    internal_static_tableau_nlp_semanticmodel_Field_NumericalDiscreteValuesMetadata_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_NumericalDiscreteValuesMetadata_descriptor,
            new java.lang.String[] {
              "Count", "CountD", "TopValues",
            });
    // Position 6 among Field's nested types.
    internal_static_tableau_nlp_semanticmodel_Field_NumericalDiscreteValue_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(6);
    // Value, Frequency and IsNull bind to the first, second and third fields of
    // NumericalDiscreteValue.
    internal_static_tableau_nlp_semanticmodel_Field_NumericalDiscreteValue_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_NumericalDiscreteValue_descriptor,
            new java.lang.String[] {
              "Value", "Frequency", "IsNull",
            });
    // Position 7 among Field's nested types.
    internal_static_tableau_nlp_semanticmodel_Field_DateValuesMetadata_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(7);
    // Four names in field order, from StartTime to CountD.
    internal_static_tableau_nlp_semanticmodel_Field_DateValuesMetadata_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_DateValuesMetadata_descriptor,
            new java.lang.String[] {
              "StartTime", "EndTime", "Count", "CountD",
            });
    // Position 8 among Field's nested types.
    internal_static_tableau_nlp_semanticmodel_Field_TextValue_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(8);
    // Four names in field order, from Value to IsNull.
    internal_static_tableau_nlp_semanticmodel_Field_TextValue_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_TextValue_descriptor,
            new java.lang.String[] {
              "Value", "Synonyms", "Frequency", "IsNull",
            });
    // Position 9 among Field's nested types.
    internal_static_tableau_nlp_semanticmodel_Field_TextValuesMetadata_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(9);
    // Four names in field order, from TopValues to CountD.
    internal_static_tableau_nlp_semanticmodel_Field_TextValuesMetadata_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_TextValuesMetadata_descriptor,
            new java.lang.String[] {
              "TopValues", "MedianValueLength", "Count", "CountD",
            });
    // Position 10 among Field's nested types.
    internal_static_tableau_nlp_semanticmodel_Field_BooleanValuesMetadata_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(10);
    // Three names in field order; TopValues comes first here, while in
    // NumericalDiscreteValuesMetadata it comes last, because each table follows its own message's
    // field order.
    internal_static_tableau_nlp_semanticmodel_Field_BooleanValuesMetadata_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_BooleanValuesMetadata_descriptor,
            new java.lang.String[] {
              "TopValues", "Count", "CountD",
            });
    // Position 11, the last nested type, so a Field with twelve nested types needs indexes 0
    // through 11 and no more.
    internal_static_tableau_nlp_semanticmodel_Field_ValueAliasesEntry_descriptor =
        internal_static_tableau_nlp_semanticmodel_Field_descriptor.getNestedTypes().get(11);
    // Key and Value are the fixed field names of a protobuf map entry message, so this list
    // matches the entry type's two fields.
    internal_static_tableau_nlp_semanticmodel_Field_ValueAliasesEntry_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_semanticmodel_Field_ValueAliasesEntry_descriptor,
            new java.lang.String[] {
              "Key", "Value",
            });
    TimestampProto.getDescriptor();
    StructProto.getDescriptor();
  }
}
