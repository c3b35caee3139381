package com.vallalor.nlp.semanticmodel;

/**
 * Read view shared by Datasource and its builder. The accessors follow declaration order, not
 * field number. For example, version is tag 10 but comes first, and tags 13 to 19 follow the
 * deprecated row_count at 7. Tags, not order, fix the wire form, so reordering is harmless but
 * renumbering breaks stored data. Every scalar has a proto3 default: empty strings, false for the
 * two flags, and 0 for the int64 fields. A zero max_number_of_values_indexed therefore looks the
 * same as an unset one. For each of the three enums, the int form returns the raw wire number and
 * the typed form maps unlisted numbers to UNRECOGNIZED, so keep the int form when values must
 * survive a newer schema. Unset timestamp getters return the default Timestamp at the epoch, so
 * check hasIndexesLastUpdatedAt and hasRetryAfter first. getFields takes an index from 0 to
 * getFieldsCount() minus 1.
 */
public interface DatasourceOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.nlp.semanticmodel.Datasource)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Compatible field graph version.
   * </pre>
   *
   * <code>string version = 10;</code>
   * @return The version.
   */
  String getVersion();
  /**
   * <pre>
   * Compatible field graph version.
   * </pre>
   *
   * <code>string version = 10;</code>
   * @return The bytes for version.
   */
  com.google.protobuf.ByteString
      getVersionBytes();

  /**
   * <code>string graph_id = 1;</code>
   * @return The graphId.
   */
  String getGraphId();
  /**
   * <code>string graph_id = 1;</code>
   * @return The bytes for graphId.
   */
  com.google.protobuf.ByteString
      getGraphIdBytes();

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
   * <code>string label = 3;</code>
   * @return The label.
   */
  String getLabel();
  /**
   * <code>string label = 3;</code>
   * @return The bytes for label.
   */
  com.google.protobuf.ByteString
      getLabelBytes();

  /**
   * <code>string repository_url = 4;</code>
   * @return The repositoryUrl.
   */
  String getRepositoryUrl();
  /**
   * <code>string repository_url = 4;</code>
   * @return The bytes for repositoryUrl.
   */
  com.google.protobuf.ByteString
      getRepositoryUrlBytes();

  /**
   * <pre>
   * Whether this datasource uses extracts.
   * </pre>
   *
   * <code>bool has_extracts = 5;</code>
   * @return The hasExtracts.
   */
  boolean getHasExtracts();

  /**
   * <code>repeated .tableau.nlp.semanticmodel.Field fields = 6;</code>
   */
  java.util.List<Field> 
      getFieldsList();
  /**
   * <code>repeated .tableau.nlp.semanticmodel.Field fields = 6;</code>
   */
  Field getFields(int index);
  /**
   * <code>repeated .tableau.nlp.semanticmodel.Field fields = 6;</code>
   */
  int getFieldsCount();
  /**
   * <code>repeated .tableau.nlp.semanticmodel.Field fields = 6;</code>
   */
  java.util.List<? extends FieldOrBuilder> 
      getFieldsOrBuilderList();
  /**
   * <code>repeated .tableau.nlp.semanticmodel.Field fields = 6;</code>
   */
  FieldOrBuilder getFieldsOrBuilder(
      int index);

  /**
   * <code>int64 row_count = 7 [deprecated = true];</code>
   * @return The rowCount.
   */
  @java.lang.Deprecated long getRowCount();

  /**
   * <code>.tableau.nlp.semanticmodel.Datasource.ErrorCode error_code = 13;</code>
   * @return The enum numeric value on the wire for errorCode.
   */
  int getErrorCodeValue();
  /**
   * <code>.tableau.nlp.semanticmodel.Datasource.ErrorCode error_code = 13;</code>
   * @return The errorCode.
   */
  Datasource.ErrorCode getErrorCode();

  /**
   * <pre>
   * Why analysis is not supported for this datasource.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Datasource.AnalysisUnsupportedCode unsupported_code = 14;</code>
   * @return The enum numeric value on the wire for unsupportedCode.
   */
  int getUnsupportedCodeValue();
  /**
   * <pre>
   * Why analysis is not supported for this datasource.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Datasource.AnalysisUnsupportedCode unsupported_code = 14;</code>
   * @return The unsupportedCode.
   */
  Datasource.AnalysisUnsupportedCode getUnsupportedCode();

  /**
   * <pre>
   * Current state of the datasource analysis.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Datasource.AnalysisStatus analysis_status = 15;</code>
   * @return The enum numeric value on the wire for analysisStatus.
   */
  int getAnalysisStatusValue();
  /**
   * <pre>
   * Current state of the datasource analysis.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Datasource.AnalysisStatus analysis_status = 15;</code>
   * @return The analysisStatus.
   */
  Datasource.AnalysisStatus getAnalysisStatus();

  /**
   * <pre>
   * The most recent timestamp when all fields in the datasource finished indexing.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp indexes_last_updated_at = 16;</code>
   * @return Whether the indexesLastUpdatedAt field is set.
   */
  boolean hasIndexesLastUpdatedAt();
  /**
   * <pre>
   * The most recent timestamp when all fields in the datasource finished indexing.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp indexes_last_updated_at = 16;</code>
   * @return The indexesLastUpdatedAt.
   */
  com.google.protobuf.Timestamp getIndexesLastUpdatedAt();
  /**
   * <pre>
   * The most recent timestamp when all fields in the datasource finished indexing.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp indexes_last_updated_at = 16;</code>
   */
  com.google.protobuf.TimestampOrBuilder getIndexesLastUpdatedAtOrBuilder();

  /**
   * <pre>
   * When the datasource may be fetched again.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp retry_after = 17;</code>
   * @return Whether the retryAfter field is set.
   */
  boolean hasRetryAfter();
  /**
   * <pre>
   * When the datasource may be fetched again.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp retry_after = 17;</code>
   * @return The retryAfter.
   */
  com.google.protobuf.Timestamp getRetryAfter();
  /**
   * <pre>
   * When the datasource may be fetched again.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp retry_after = 17;</code>
   */
  com.google.protobuf.TimestampOrBuilder getRetryAfterOrBuilder();

  /**
   * <pre>
   * Whether value indexing is disabled for this datasource.
   * </pre>
   *
   * <code>bool index_values_disabled = 18;</code>
   * @return The indexValuesDisabled.
   */
  boolean getIndexValuesDisabled();

  /**
   * <pre>
   * Max number of values indexed for one field.
   * </pre>
   *
   * <code>int64 max_number_of_values_indexed = 19;</code>
   * @return The maxNumberOfValuesIndexed.
   */
  long getMaxNumberOfValuesIndexed();
}
