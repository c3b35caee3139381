/*
 * Builds the protobuf file descriptor for the DataRole, Project and User message types and exposes
 * it through getDescriptor. The static initializer parses the embedded serialized descriptor
 * against the descriptors of FieldConceptOuterClass and ValueConceptOuterClass. Loading this class
 * therefore first initializes those two classes. It then picks each message descriptor by index
 * and pairs it with a reflection accessor table of property names. The static fields stay
 * package-visible so other classes in this package can reach the descriptors and tables. The
 * extension-registration overloads register nothing.
 */
package com.vallalor.datarole.v1;

public final class DataRoleOuterClass {
  /**
   * The private constructor prevents instances, since every member is static.
   */
  private DataRoleOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast forwards the full registry to the lite overload, so the two overloads cannot drift
    // apart.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Each descriptor/accessor-table pair below is assigned exactly once, in the static block,
   * before any caller can read it.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datarole_v1_DataRole_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datarole_v1_DataRole_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datarole_v1_Project_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datarole_v1_Project_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_datarole_v1_User_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_datarole_v1_User_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The concatenated literals form one serialized descriptor. Splitting it across lines does not
    // change its bytes, and altering any character breaks the parse.
    String[] descriptorData = {
      "\n#tableau/datarole/v1/data_role.proto\022\023t" +
      "ableau.datarole.v1\032(tableau/semantics/v1" +
      "/field_concept.proto\032(tableau/semantics/" +
      "v1/value_concept.proto\"\216\003\n\010DataRole\022\014\n\004n" +
      "ame\030\001 \001(\t\022\023\n\013description\030\002 \001(\t\022\030\n\014project" +
      "_luid\030\003 \001(\tB\002\030\001\022\026\n\nowner_luid\030\004 \001(\tB\002\030\001\022" +
      "\025\n\tsite_luid\030\005 \001(\tB\002\030\001\022\013\n\003url\030\006 \001(\t\0226\n\r" +
      "field_concept\030\007 \001(\0132\037.tableau.semantics." +
      "FieldConcept\022\031\n\021field_concept_key\030\010 \001(\t\022" +
      "7\n\016value_concepts\030\t \003(\0132\037.tableau.semantic" +
      "s.ValueConcept\022\022\n\nproject_id\030\n \001(\003\022\020\n\010own" +
      "er_id\030\013 \001(\003\022-\n\007project\030\014 \001(\0132\034.tableau.da" +
      "tarole.v1.Project\022(\n\005owner\030\r \001(\0132\031.tablea" +
      "u.datarole.v1.User\"#\n\007Project\022\n\n\002id\030\001 \001(" +
      "\003\022\014\n\004name\030\002 \001(\t\" \n\004User\022\n\n\002id\030\001 \001(\003\022\014\n\004na" +
      "me\030\002 \001(\tBD\n\027com.tableau.datarole.v1P\001Z\'ta" +
      "bleau/datarole/v1;tableau_datarole_v1b\006p" +
      "roto3"
    };
    // The dependency array must supply the descriptors for the semantics types that this file's
    // fields refer to. Without them, building the descriptor fails and the class cannot
    // initialize.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.vallalor.semantics.FieldConceptOuterClass.getDescriptor(),
          com.vallalor.semantics.ValueConceptOuterClass.getDescriptor(),
        });
    // Indices 0, 1 and 2 bind DataRole, Project and User to their positions in the serialized
    // message list. Reordering those messages would misbind every table.
    internal_static_tableau_datarole_v1_DataRole_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The thirteen names match fields by position. For example, the third name, ProjectLuid, binds
    // field index 2, and the last name, Owner, binds index 12.
    internal_static_tableau_datarole_v1_DataRole_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datarole_v1_DataRole_descriptor,
        new java.lang.String[] { "Name", "Description", "ProjectLuid", "OwnerLuid", "SiteLuid", "Url", "FieldConcept", "FieldConceptKey", "ValueConcepts", "ProjectId", "OwnerId", "Project", "Owner", });
    internal_static_tableau_datarole_v1_Project_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Project has two properties, Id and Name, in field order.
    internal_static_tableau_datarole_v1_Project_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datarole_v1_Project_descriptor,
        new java.lang.String[] { "Id", "Name", });
    internal_static_tableau_datarole_v1_User_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // User mirrors Project, with Id and Name in the same positions.
    internal_static_tableau_datarole_v1_User_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_datarole_v1_User_descriptor,
        new java.lang.String[] { "Id", "Name", });
    // Both dependency classes were already initialized by the array above, and the returned
    // descriptors are not kept.
    com.vallalor.semantics.FieldConceptOuterClass.getDescriptor();
    com.vallalor.semantics.ValueConceptOuterClass.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
