package com.vallalor.datarole.v1;

/**
 * Read-only view shared by the DataRole message and its builder. Fields follow proto3 rules: only
 * the three message fields (fieldConcept, project, owner) have has-methods. For scalars such as
 * projectId and ownerId an unset field reads as 0, so 0 and unset cannot be told apart. A getter
 * for an unset message field returns that type's default instance, not null. The String and Bytes
 * getters of one field read the same value, the Bytes one as its UTF-8 encoding. projectLuid,
 * ownerLuid and siteLuid are deprecated but keep tags 3 to 5 so encoded data stays readable; they
 * sit beside the projectId/ownerId numbers and the project/owner messages. getValueConcepts(index)
 * needs 0 <= index < getValueConceptsCount().
 */
public interface DataRoleOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.datarole.v1.DataRole)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string name = 1;</code>
   * @return The name.
   */
  java.lang.String getName();
  /**
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <code>string description = 2;</code>
   * @return The description.
   */
  java.lang.String getDescription();
  /**
   * <code>string description = 2;</code>
   * @return The bytes for description.
   */
  com.google.protobuf.ByteString
      getDescriptionBytes();

  /**
   * <code>string project_luid = 3 [deprecated = true];</code>
   * @return The projectLuid.
   */
  @java.lang.Deprecated java.lang.String getProjectLuid();
  /**
   * <code>string project_luid = 3 [deprecated = true];</code>
   * @return The bytes for projectLuid.
   */
  @java.lang.Deprecated com.google.protobuf.ByteString
      getProjectLuidBytes();

  /**
   * <code>string owner_luid = 4 [deprecated = true];</code>
   * @return The ownerLuid.
   */
  @java.lang.Deprecated java.lang.String getOwnerLuid();
  /**
   * <code>string owner_luid = 4 [deprecated = true];</code>
   * @return The bytes for ownerLuid.
   */
  @java.lang.Deprecated com.google.protobuf.ByteString
      getOwnerLuidBytes();

  /**
   * <code>string site_luid = 5 [deprecated = true];</code>
   * @return The siteLuid.
   */
  @java.lang.Deprecated java.lang.String getSiteLuid();
  /**
   * <code>string site_luid = 5 [deprecated = true];</code>
   * @return The bytes for siteLuid.
   */
  @java.lang.Deprecated com.google.protobuf.ByteString
      getSiteLuidBytes();

  /**
   * <code>string url = 6;</code>
   * @return The url.
   */
  java.lang.String getUrl();
  /**
   * <code>string url = 6;</code>
   * @return The bytes for url.
   */
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * <code>.tableau.semantics.FieldConcept field_concept = 7;</code>
   * @return Whether the fieldConcept field is set.
   */
  boolean hasFieldConcept();
  /**
   * <code>.tableau.semantics.FieldConcept field_concept = 7;</code>
   * @return The fieldConcept.
   */
  com.vallalor.semantics.FieldConceptOuterClass.FieldConcept getFieldConcept();
  /**
   * <code>.tableau.semantics.FieldConcept field_concept = 7;</code>
   */
  com.vallalor.semantics.FieldConceptOuterClass.FieldConceptOrBuilder getFieldConceptOrBuilder();

  /**
   * <code>string field_concept_key = 8;</code>
   * @return The fieldConceptKey.
   */
  java.lang.String getFieldConceptKey();
  /**
   * <code>string field_concept_key = 8;</code>
   * @return The bytes for fieldConceptKey.
   */
  com.google.protobuf.ByteString
      getFieldConceptKeyBytes();

  /**
   * <code>repeated .tableau.semantics.ValueConcept value_concepts = 9;</code>
   */
  java.util.List<com.vallalor.semantics.ValueConceptOuterClass.ValueConcept> 
      getValueConceptsList();
  /**
   * <code>repeated .tableau.semantics.ValueConcept value_concepts = 9;</code>
   */
  com.vallalor.semantics.ValueConceptOuterClass.ValueConcept getValueConcepts(int index);
  /**
   * <code>repeated .tableau.semantics.ValueConcept value_concepts = 9;</code>
   */
  int getValueConceptsCount();
  /**
   * <code>repeated .tableau.semantics.ValueConcept value_concepts = 9;</code>
   */
  java.util.List<? extends com.vallalor.semantics.ValueConceptOuterClass.ValueConceptOrBuilder> 
      getValueConceptsOrBuilderList();
  /**
   * <code>repeated .tableau.semantics.ValueConcept value_concepts = 9;</code>
   */
  com.vallalor.semantics.ValueConceptOuterClass.ValueConceptOrBuilder getValueConceptsOrBuilder(
      int index);

  /**
   * <code>int64 project_id = 10;</code>
   * @return The projectId.
   */
  long getProjectId();

  /**
   * <code>int64 owner_id = 11;</code>
   * @return The ownerId.
   */
  long getOwnerId();

  /**
   * <code>.tableau.datarole.v1.Project project = 12;</code>
   * @return Whether the project field is set.
   */
  boolean hasProject();
  /**
   * <code>.tableau.datarole.v1.Project project = 12;</code>
   * @return The project.
   */
  Project getProject();
  /**
   * <code>.tableau.datarole.v1.Project project = 12;</code>
   */
  ProjectOrBuilder getProjectOrBuilder();

  /**
   * <code>.tableau.datarole.v1.User owner = 13;</code>
   * @return Whether the owner field is set.
   */
  boolean hasOwner();
  /**
   * <code>.tableau.datarole.v1.User owner = 13;</code>
   * @return The owner.
   */
  User getOwner();
  /**
   * <code>.tableau.datarole.v1.User owner = 13;</code>
   */
  UserOrBuilder getOwnerOrBuilder();
}
