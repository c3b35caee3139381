package com.vallalor.nlp.semanticmodel;

/**
 * <pre>
 * links a data role to a Field Graph ID.
 * </pre>
 *
 * Protobuf interface {@code tableau.nlp.semanticmodel.SetDataRoleAssociationRequest}
 */
public interface SetDataRoleAssociationRequestOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.nlp.semanticmodel.SetDataRoleAssociationRequest)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string field_concept_key = 1;</code>
   */
  String getFieldConceptKey();
  /**
   * <code>string field_concept_key = 1;</code>
   */
  com.google.protobuf.ByteString
      getFieldConceptKeyBytes();

  /**
   * <code>string published_datasource_id = 2;</code>
   */
  String getPublishedDatasourceId();
  /**
   * <code>string published_datasource_id = 2;</code>
   */
  com.google.protobuf.ByteString
      getPublishedDatasourceIdBytes();

  /**
   * <code>string field_graph_id = 3;</code>
   */
  String getFieldGraphId();
  /**
   * <code>string field_graph_id = 3;</code>
   */
  com.google.protobuf.ByteString
      getFieldGraphIdBytes();

  /**
   * <code>bool clean_user_defined_metadata = 4;</code>
   */
  boolean getCleanUserDefinedMetadata();
}
