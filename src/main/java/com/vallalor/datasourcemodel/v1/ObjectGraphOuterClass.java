/*
 * Holds the protocol buffers file descriptor for the object graph schema, plus a descriptor and a
 * reflection accessor table for each of its three message types. A static initializer builds the
 * file descriptor from a serialized descriptor string. It then looks up the message types by
 * position and pairs each with a FieldAccessorTable listing its field names. All of this runs once
 * at class load, so the static fields are set before any caller can read them.
 */
package com.vallalor.datasourcemodel.v1;

public final class ObjectGraphOuterClass {
  /**
   * Private so the holder is never instantiated; every member is static.
   */
  private ObjectGraphOuterClass() {}

  /**
   * Declares no extensions, so the registry is left unchanged.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Forwards to the lite overload, since ExtensionRegistry extends ExtensionRegistryLite; both
   * entry points register the same empty set.
   */
  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_ObjectGraph_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_ObjectGraph_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_ObjectGraphNode_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_ObjectGraphNode_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datasourcemodel_v1_ObjectGraphRelationship_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datasourcemodel_v1_ObjectGraphRelationship_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static block below, which runs before getDescriptor can be called.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split into concatenated literals. The message positions and
    // field names used below are read against this content, so the two must stay consistent.
    String[] descriptorData = {
      "\n.tableau/data-source-model/v1/ObjectGra" +
      "ph.proto\022\032tableau.datasourcemodel.v1\"\227\001\n" +
      "\013ObjectGraph\022<\n\007objects\030\001 \003(\0132+.tableau" +
      ".datasourcemodel.v1.ObjectGraphNode\022J\n\rr" +
      "elationships\030\002 \003(\01323.tableau.datasourcem" +
      "odel.v1.ObjectGraphRelationship\";\n\017Objec" +
      "tGraphNode\022\013\n\003uri\030\001 \001(\t\022\n\n\002id\030\002 \001(\t\022\017\n\007ca" +
      "ption\030\003 \001(\t\"\330\002\n\027ObjectGraphRelationship" +
      "\022\026\n\016from_object_id\030\001 \001(\t\022\024\n\014to_object_id" +
      "\030\002 \001(\t\022_\n\021relationship_type\030\003 \001(\0162D.table" +
      "au.datasourcemodel.v1.ObjectGraphRelatio" +
      "nship.RelationshipType\"\255\001\n\020RelationshipT" +
      "ype\022!\n\035RELATIONSHIP_TYPE_UNSPECIFIED\020\000\022\034" +
      "\n\030MANY_TO_ONE_RELATIONSHIP\020\001\022\034\n\030ONE_TO_M" +
      "ANY_RELATIONSHIP\020\002\022\033\n\027ONE_TO_ONE_RELATIO" +
      "NSHIP\020\003\022\035\n\031MANY_TO_MANY_RELATIONSHIP\020\004B\212" +
      "\001\n\036com.tableau.datasourcemodel.v1P\001Zfgit" +
      ".vendorinternal.example/go-service-inter" +
      "faces/tds-service-go-interface/tableau/da" +
      "ta-source-model/v1b\006proto3"
    };
    // The empty dependency array means the schema is built without any other file descriptors.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 is the first message type in declaration order, and indices 1 and 2 follow.
    // Reordering the messages in the schema would shift which descriptor each static field
    // receives.
    internal_static_tableau_datasourcemodel_v1_ObjectGraph_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // These camel-case names pair with the message's fields for reflective access, such as Objects
    // with objects. A name that does not match a field fails when the table is first used.
    internal_static_tableau_datasourcemodel_v1_ObjectGraph_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_ObjectGraph_descriptor,
        new String[] { "Objects", "Relationships", });
    internal_static_tableau_datasourcemodel_v1_ObjectGraphNode_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_datasourcemodel_v1_ObjectGraphNode_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_ObjectGraphNode_descriptor,
        new String[] { "Uri", "Id", "Caption", });
    internal_static_tableau_datasourcemodel_v1_ObjectGraphRelationship_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_datasourcemodel_v1_ObjectGraphRelationship_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datasourcemodel_v1_ObjectGraphRelationship_descriptor,
        new String[] { "FromObjectId", "ToObjectId", "RelationshipType", });
  }

}
