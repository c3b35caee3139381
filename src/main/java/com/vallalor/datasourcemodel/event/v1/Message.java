/*
 * Holds the protobuf schema for an event message: a file descriptor, plus descriptors and
 * reflection field-accessor tables for one top-level message and four nested messages. A static
 * initializer parses the embedded serialized descriptor and links it against the QualifiedName
 * file descriptor it depends on. It then takes each message descriptor out by position and builds
 * an accessor table from it. Every package-private field is final and is assigned exactly once in
 * that initializer, so the order of its steps matters.
 */
package com.vallalor.datasourcemodel.event.v1;

public final class Message {
  /**
   * The class only carries static schema state, so the private constructor keeps it from being
   * instantiated.
   */
  private Message() {}

  /**
   * The body is empty, so any registry passed in comes back unchanged; the ExtensionRegistry
   * overload below ends up here too.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so without the cast on the next call,
   * overload resolution would pick this same method and recurse until the stack overflows.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Descriptor of the top-level message, taken from position 0 of the file's message types in the
   * static initializer.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor;
  /**
   * Reflection accessor table for the top-level message, built from the descriptor above and a
   * fixed list of camel-case names.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_fieldAccessorTable;
  /**
   * The four nested descriptors here and below are read from the top-level descriptor's nested
   * types at positions 0, 1, 2 and 3, in that order.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceCreatedOrUpdated_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceCreatedOrUpdated_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceDeleted_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceDeleted_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceFieldMetadataUpdated_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceFieldMetadataUpdated_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DrillPathMetadataUpdated_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DrillPathMetadataUpdated_fieldAccessorTable;

  /**
   * Class initialization runs the static block before any caller outside it can get here, so
   * external callers receive the parsed descriptor rather than null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the static block, which then reads it back through
   * getDescriptor().
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Escaped bytes of the serialized schema, split into concatenated literals only to keep lines
    // short; a hand edit that breaks the encoding makes parsing fail during class initialization.
    String[] descriptorData = {
      "\n0tableau/data-source-model-event/v1/mes" +
      "sage.proto\022 tableau.datasourcemodel.even" +
      "t.v1\0325tableau/data-source-model/v1/base/" +
      "QualifiedName.proto\"\337\t\n\033DataSourceModel" +
      "EventMessage\022e\n\rresource_type\030\001 \001(\0162J.t" +
      "ableau.datasourcemodel.event.v1.DataSour" +
      "ceModelEventMessage.ResourceTypeB\002\030\001\022_\n" +
      "\nevent_type\030\002 \001(\0162G.tableau.datasourcemo" +
      "del.event.v1.DataSourceModelEventMessage" +
      ".EventTypeB\002\030\001\022\023\n\007site_id\030\003 \001(\tB\002\030\001\022\037\n\023r" +
      "esource_identifier\030\004 \001(\tB\002\030\001\022\202\001\n\036data_so" +
      "urce_created_or_updated\030\005 \001(\0132X.tableau." +
      "datasourcemodel.event.v1.DataSourceModel" +
      "EventMessage.DataSourceCreatedOrUpdatedH" +
      "\000\022n\n\023data_source_deleted\030\006 \001(\0132O.tableau" +
      ".datasourcemodel.event.v1.DataSourceMode" +
      "lEventMessage.DataSourceDeletedH\000\022~\n\026fie" +
      "ld_metadata_updated\030\007 \001(\0132\\.tableau.data" +
      "sourcemodel.event.v1.DataSourceModelEven" +
      "tMessage.DataSourceFieldMetadataUpdatedH" +
      "\000\022}\n\033drill_path_metadata_updated\030\010 \001(\0132V" +
      ".tableau.datasourcemodel.event.v1.DataSo" +
      "urceModelEventMessage.DrillPathMetadataU" +
      "pdatedH\000\0324\n\032DataSourceCreatedOrUpdated\022\026" +
      "\n\016datasource_uri\030\001 \001(\t\032+\n\021DataSourceDele" +
      "ted\022\026\n\016datasource_uri\030\001 \001(\t\032|\n\036DataSourc" +
      "eFieldMetadataUpdated\022\026\n\016datasource_uri\030" +
      "\001 \001(\t\022B\n\nfield_name\030\002 \001(\0132..tableau.datas" +
      "ourcemodel.v1.base.QualifiedName\032K\n\030Dril" +
      "lPathMetadataUpdated\022\026\n\016datasource_uri\030\001" +
      " \001(\t\022\027\n\017drill_path_name\030\002 \001(\t\"I\n\014Resourc" +
      "eType\022\035\n\031RESOURCE_TYPE_UNSPECIFIED\020\000\022\017\n\013" +
      "DATA_SOURCE\020\001\022\t\n\005FIELD\020\002\"K\n\tEventType\022\032\n" +
      "\026EVENT_TYPE_UNSPECIFIED\020\000\022\n\n\006CREATE\020\001\022\n\n" +
      "\006UPDATE\020\002\022\n\n\006DELETE\020\003B\010\n\006eventsB\226\001\n$com" +
      ".tableau.datasourcemodel.event.v1P\001Zlsrc" +
      ".internal-repos.example/go-service-inter" +
      "faces/tds-service-go-interface/tableau/d" +
      "ata-source-model-event/v1b\006proto3"
    };
    // The dependency array passes in the QualifiedName file descriptor; calling its
    // getDescriptor() also initializes that class first, so cross-file type references can
    // resolve.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.datasourcemodel.v1.base.QualifiedNameOuterClass.getDescriptor(),
        });
    // This must come after the assignment above, since getDescriptor() would otherwise return null
    // here.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are matched to descriptor entries by position, so this list of nine must keep the same
    // order as the schema's fields, followed by its oneof entry.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor,
        new String[] { "ResourceType", "EventType", "SiteId", "ResourceIdentifier", "DataSourceCreatedOrUpdated", "DataSourceDeleted", "FieldMetadataUpdated", "DrillPathMetadataUpdated", "Events", });
    // Position 0 must be the nested type whose fields match the single-name table built next; a
    // different nested order in the schema would pair tables with the wrong messages.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceCreatedOrUpdated_descriptor =
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor.getNestedTypes().get(0);
    // Single accessor name for the created-or-updated event's only field.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceCreatedOrUpdated_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceCreatedOrUpdated_descriptor,
        new String[] { "DatasourceUri", });
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceDeleted_descriptor =
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor.getNestedTypes().get(1);
    // Same single-name layout as the created-or-updated table, for the deleted event.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceDeleted_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceDeleted_descriptor,
        new String[] { "DatasourceUri", });
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceFieldMetadataUpdated_descriptor =
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor.getNestedTypes().get(2);
    // Two names here, the URI followed by the QualifiedName-typed field, in schema order.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceFieldMetadataUpdated_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DataSourceFieldMetadataUpdated_descriptor,
        new String[] { "DatasourceUri", "FieldName", });
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DrillPathMetadataUpdated_descriptor =
      internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_descriptor.getNestedTypes().get(3);
    // Two names for the drill-path event: the URI and then the drill path name.
    internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DrillPathMetadataUpdated_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_event_v1_DataSourceModelEventMessage_DrillPathMetadataUpdated_descriptor,
        new String[] { "DatasourceUri", "DrillPathName", });
    // The returned descriptor is discarded; the call only touches the dependency class so that its
    // static state is initialized.
    com.vallalor.datasourcemodel.v1.base.QualifiedNameOuterClass.getDescriptor();
  }
}
