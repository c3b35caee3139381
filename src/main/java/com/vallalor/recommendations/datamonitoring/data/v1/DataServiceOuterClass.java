/*
 * Builds the protobuf file descriptor for the data-monitoring data service once, when the class
 * loads, and exposes a descriptor and a reflection accessor table for each of its messages. The
 * static block parses a serialized descriptor against two dependency descriptors. It then takes
 * each message type out by position and pairs it with a FieldAccessorTable that lists the
 * camel-case names of that message's fields. Last, it re-resolves the descriptor's options using a
 * registry that holds two gateway annotation extensions. Each package-private static field is
 * assigned only inside that block, so a reader sees it set once class initialization has finished.
 */
package com.vallalor.recommendations.datamonitoring.data.v1;

/**
 * Holds only static state; the private constructor keeps anyone from making an instance.
 */
public final class DataServiceOuterClass {
  private DataServiceOuterClass() {}

  /**
   * The body is empty, so passing a registry here adds nothing to it and leaves it unchanged.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {}

  /**
   * ExtensionRegistry extends ExtensionRegistryLite, so the cast picks the Lite overload above
   * instead of recursing into this one.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * There is one descriptor and accessor-table pair for each of the ten message types. Each
   * descriptor depends on the file descriptor and each table depends on its descriptor, so all of
   * them are assigned in the static block, in that order.
   */
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkInfoRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkInfoRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkInfoResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkInfoResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_recommendations_datamonitoring_data_v1_MarkInfo_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_data_v1_MarkInfo_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueHistoryRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueHistoryRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueHistoryResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueHistoryResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_recommendations_datamonitoring_data_v1_MarkMeasureValue_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_data_v1_MarkMeasureValue_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetLastDataFetchTimeRequest_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetLastDataFetchTimeRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetLastDataFetchTimeResponse_descriptor;
  static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_recommendations_datamonitoring_data_v1_GetLastDataFetchTimeResponse_fieldAccessorTable;

  /**
   * The static initializer finishes before any outside caller can reach this method, so the result
   * is set whenever the class has loaded successfully.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  /**
   * Assigned once, in the static block, before any message descriptor is read from it.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

  static {
    // This is a serialized file descriptor split into string pieces. The library joins the pieces
    // and reads each char as one byte, so every octal escape must stay exactly as written. A
    // single changed escape makes the parse below fail or produce a wrong descriptor.
    String[] descriptorData = {
      "\n@tableau/recommendations/datamonitoring/"
          + "data/v1/DataService.proto\022.tableau.recommen"
          + "dations.datamonitoring.data.v1\032\037google/p"
          + "rotobuf/timestamp.proto\0329tableau/microse"
          + "rvices/gateway/common/v1/Annotations.prot"
          + "o\"&\n\022GetMarkInfoRequest\022\020\n\010mark_ids\030\001 "
          + "\003(\t\"^\n\023GetMarkInfoResponse\022G\n\005marks\030\001 \003("
          + "\0132"
          + "8.tableau.recommendations.datamonitoring.d"
          + "ata.v1.MarkInfo\"\354\001\n\010MarkInfo\022\017\n\007mark_id\030\001"
          + " \001(\t\022\025\n\rmeasure_label\030\002 "
          + "\001(\t\022Z\n\014latest_v"
          + "alue\030\003 \001(\0132@.tableau.recom"
          + "mendations.datamonitoring.data.v1.MarkMeasureVal"
          + "ueB\002\030\001\022\022\n\ndimensions\030\004 \001(\t\022\033\n\023worksheet_"
          + "simple_id\030\005 \001(\t\022\027\n\017tuple_reference\030\006 \001(\t"
          + "\022\022\n\nmeasure_id\030\007 \001(\t\"P\n\023GetMarkValueReque"
          + "st\022\017\n\007mark_id\030\001 \001(\t\022(\n\004time\030\002 \001(\0132\032.googl"
          + "e.protobuf.Timestamp\"%\n\024GetMarkValueResp"
          + "onse\022\r\n\005value\030\001 \001(\001\"-\n\032GetMarkValueHistor"
          + "yRequest\022\017\n\007mark_id\030\001 \001(\t\"o\n\033GetMarkValu"
          + "eHistoryResponse\022P\n\006values\030\001 \003(\0132@.tablea"
          + "u.recommendations.datamonitoring.data.v1."
          + "MarkMeasureValue\"K\n\020MarkMeasureValue\022(\n\004t"
          + "ime\030\001 \001(\0132\032.google.protobuf.Timestamp\022\r\n"
          + "\005value\030\002 \001(\001\"0\n\033GetLastDataFetchTimeReque"
          + "st\022\021\n\tview_luid\030\001 \001(\t\"H\n\034GetLastDataFetch"
          + "TimeResponse\022(\n\004time\030\001 \001(\0132\032.google.proto"
          + "buf.Timestamp2\350\006\n\013DataService\022\302\001\n\013GetMark"
          + "Info\022B.tableau.recommendations.datamonito"
          + "ring.data.v1.GetMarkInfoRequest\032C.tableau"
          + ".recommendations.datamonitoring.data.v1.G"
          + "etMarkInfoResponse\"*\252\323\344\223\002$\n\t/markInfo\030\001\"\025"
          + "DataMonitoringEnabled\022\342\001\n\023GetMarkValueH"
          + "istory\022J.tableau.recommendations.datamoni"
          + "toring.data.v1.GetMarkValueHistoryReques"
          + "t\032K.tableau.recommendations.datamonitorin"
          + "g.data.v1.GetMarkValueHistoryResponse\"2\252"
          + "\323\344\223\002,\n\021/markValueHistory\030\001\"\025DataMonitoring"
          + "Enabled\022\346\001\n\024GetLastDataFetchTime\022K.tableau"
          + ".recommendations.datamonitoring.data.v1.G"
          + "etLastDataFetchTimeRequest\032L.tableau.rec"
          + "ommendations.datamonitoring.data.v1.GetLa"
          + "stDataFetchTimeResponse\"3\252\323\344\223\002-\n\022/lastDa"
          + "taFetchTime\030\001\"\025DataMonitoringEnabled\022\233\001\n\014"
          + "GetMarkValue\022C.tableau.recommendations.da"
          + "tamonitoring.data.v1.GetMarkValueRequest\032"
          + "D.tableau.recommendations.datamonitoring."
          + "data.v1.GetMarkValueResponse\"\000\032(\212\323\344\223\002\"\n\017"
          + "recommendations\022\017/datamonitoringB\225\001\n2com.tableau.recommen"
          + "dations.datamonitoring.data.v1P\001Z]git.rep"
          + "ositoryhost.example/recommendations/data"
          + "monitoring/data/data-service-go-interface"
          + "/datab\006proto3"
    };
    // Parses the joined bytes and links them to the dependency descriptors in the array. A
    // dependency named in the bytes but missing from the array makes the build fail, so the array
    // has to list each imported file.
    descriptor =
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
              com.google.protobuf.TimestampProto.getDescriptor(),
              com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.getDescriptor(),
            });
    // Message types are fetched by their declaration order in the serialized data. Indices 0
    // through 9 here must therefore match that order, and reordering messages in the definition
    // means renumbering every get call.
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkInfoRequest_descriptor =
        getDescriptor().getMessageTypes().get(0);
    // FieldAccessorTable pairs its names with the descriptor's fields by position. Each name array
    // must list the message's fields in declaration order, with one entry per field. Here a single
    // entry, MarkIds, covers the only field.
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkInfoRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkInfoRequest_descriptor,
            new java.lang.String[] {
              "MarkIds",
            });
    // Index 1, whose table carries one field name, Marks.
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkInfoResponse_descriptor =
        getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkInfoResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkInfoResponse_descriptor,
            new java.lang.String[] {
              "Marks",
            });
    internal_static_tableau_recommendations_datamonitoring_data_v1_MarkInfo_descriptor =
        getDescriptor().getMessageTypes().get(2);
    // Seven names for the seven fields of the mark-info message, in order. The accessors find the
    // message's and builder's getter and setter methods from these names, so renaming a field on
    // either side breaks reflective access to it.
    internal_static_tableau_recommendations_datamonitoring_data_v1_MarkInfo_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_data_v1_MarkInfo_descriptor,
            new java.lang.String[] {
              "MarkId",
              "MeasureLabel",
              "LatestValue",
              "Dimensions",
              "WorksheetSimpleId",
              "TupleReference",
              "MeasureId",
            });
    // Index 3. Its table names MarkId first and Time second, matching the field order of the
    // request.
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueRequest_descriptor =
        getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueRequest_descriptor,
            new java.lang.String[] {
              "MarkId", "Time",
            });
    // Index 4 has a single field, Value.
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueResponse_descriptor =
        getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueResponse_descriptor,
            new java.lang.String[] {
              "Value",
            });
    // Index 5 takes only a mark ID, with no time field, unlike the single-value request at index
    // 3.
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueHistoryRequest_descriptor =
        getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueHistoryRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueHistoryRequest_descriptor,
            new java.lang.String[] {
              "MarkId",
            });
    // Index 6 holds Values, the field list of the history response.
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueHistoryResponse_descriptor =
        getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueHistoryResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_data_v1_GetMarkValueHistoryResponse_descriptor,
            new java.lang.String[] {
              "Values",
            });
    internal_static_tableau_recommendations_datamonitoring_data_v1_MarkMeasureValue_descriptor =
        getDescriptor().getMessageTypes().get(7);
    // The time-and-value message lists Time before Value. Swapping the two entries would bind each
    // accessor to the other field.
    internal_static_tableau_recommendations_datamonitoring_data_v1_MarkMeasureValue_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_data_v1_MarkMeasureValue_descriptor,
            new java.lang.String[] {
              "Time", "Value",
            });
    // Index 8. Its one field is keyed by ViewLuid instead of a mark ID.
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetLastDataFetchTimeRequest_descriptor =
        getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetLastDataFetchTimeRequest_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_data_v1_GetLastDataFetchTimeRequest_descriptor,
            new java.lang.String[] {
              "ViewLuid",
            });
    // Index 9 is the last message type. A new message appended to the definition would take index
    // 10 and would need its own descriptor field and table.
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetLastDataFetchTimeResponse_descriptor =
        getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_recommendations_datamonitoring_data_v1_GetLastDataFetchTimeResponse_fieldAccessorTable =
        new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_recommendations_datamonitoring_data_v1_GetLastDataFetchTimeResponse_descriptor,
            new java.lang.String[] {
              "Time",
            });
    // A fresh registry that holds only the grpc and rest extensions from the gateway annotations
    // class.
    com.google.protobuf.ExtensionRegistry registry =
        com.google.protobuf.ExtensionRegistry.newInstance();
    registry.add(
        com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.grpc);
    registry.add(
        com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.rest);
    // Re-parses the descriptor's options against the registry, so option values first kept as
    // unknown fields become readable through the two extensions. This step must come after the
    // descriptor build and the registry setup above.
    com.google.protobuf.Descriptors.FileDescriptor.internalUpdateFileDescriptor(
        descriptor, registry);
    com.google.protobuf.TimestampProto.getDescriptor();
    com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
