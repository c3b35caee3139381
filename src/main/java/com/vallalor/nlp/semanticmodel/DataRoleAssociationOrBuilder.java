package com.vallalor.nlp.semanticmodel;

/**
 * Read view shared by DataRoleAssociation and its builder. Unset strings read as empty, never
 * null, and associator_id reads as 0, so an empty or zero value cannot be told from one never set.
 * The Bytes getters return the same text as UTF-8 bytes. getLinkStatusValue keeps wire numbers the
 * LinkStatus enum does not list, and getLinkStatus reports those as UNRECOGNIZED.
 */
public interface DataRoleAssociationOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.nlp.semanticmodel.DataRoleAssociation)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>string published_datasource_id = 1;</code>
   * @return The publishedDatasourceId.
   */
  String getPublishedDatasourceId();
  /**
   * <code>string published_datasource_id = 1;</code>
   * @return The bytes for publishedDatasourceId.
   */
  com.google.protobuf.ByteString
      getPublishedDatasourceIdBytes();

  /**
   * <code>string site_id = 2;</code>
   * @return The siteId.
   */
  String getSiteId();
  /**
   * <code>string site_id = 2;</code>
   * @return The bytes for siteId.
   */
  com.google.protobuf.ByteString
      getSiteIdBytes();

  /**
   * <code>string field_graph_id = 4;</code>
   * @return The fieldGraphId.
   */
  String getFieldGraphId();
  /**
   * <code>string field_graph_id = 4;</code>
   * @return The bytes for fieldGraphId.
   */
  com.google.protobuf.ByteString
      getFieldGraphIdBytes();

  /**
   * <code>string field_concept_key = 5;</code>
   * @return The fieldConceptKey.
   */
  String getFieldConceptKey();
  /**
   * <code>string field_concept_key = 5;</code>
   * @return The bytes for fieldConceptKey.
   */
  com.google.protobuf.ByteString
      getFieldConceptKeyBytes();

  /**
   * <code>int64 associator_id = 6;</code>
   * @return The associatorId.
   */
  long getAssociatorId();

  /**
   * <code>string associator_name = 7;</code>
   * @return The associatorName.
   */
  String getAssociatorName();
  /**
   * <code>string associator_name = 7;</code>
   * @return The bytes for associatorName.
   */
  com.google.protobuf.ByteString
      getAssociatorNameBytes();

  /**
   * <code>string data_role_name = 8;</code>
   * @return The dataRoleName.
   */
  String getDataRoleName();
  /**
   * <code>string data_role_name = 8;</code>
   * @return The bytes for dataRoleName.
   */
  com.google.protobuf.ByteString
      getDataRoleNameBytes();

  /**
   * <code>.tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus link_status = 9;</code>
   * @return The enum numeric value on the wire for linkStatus.
   */
  int getLinkStatusValue();
  /**
   * <code>.tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus link_status = 9;</code>
   * @return The linkStatus.
   */
  DataRoleAssociation.LinkStatus getLinkStatus();

  /**
   * <code>string data_role_url = 10;</code>
   * @return The dataRoleUrl.
   */
  String getDataRoleUrl();
  /**
   * <code>string data_role_url = 10;</code>
   * @return The bytes for dataRoleUrl.
   */
  com.google.protobuf.ByteString
      getDataRoleUrlBytes();
}
