package com.vallalor.nlp.lens.publicrest.v1;

/**
 * Read accessors shared by the request message and its builder. String fields read empty, never
 * null, when unset, and each has a Bytes form holding its UTF-8 encoding.
 */
public interface CreateLensRequestOrBuilder
    extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return The name.
   */
  java.lang.String getName();
  /**
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString getNameBytes();

  /**
   * @return The datasourceId.
   */
  java.lang.String getDatasourceId();
  /**
   * @return The bytes for datasourceId.
   */
  com.google.protobuf.ByteString getDatasourceIdBytes();

  /**
   * @return The projectId.
   */
  java.lang.String getProjectId();
  /**
   * @return The bytes for projectId.
   */
  com.google.protobuf.ByteString getProjectIdBytes();

  /**
   * @return The description.
   */
  java.lang.String getDescription();
  /**
   * @return The bytes for description.
   */
  com.google.protobuf.ByteString getDescriptionBytes();

  /**
   * @return The isFeedbackEnabled.
   */
  boolean getIsFeedbackEnabled();

  /**
   * fields is a repeated list. getFields and getFieldsOrBuilder throw for an index outside 0 to
   * getFieldsCount() minus one.
   */
  java.util.List<com.vallalor.nlp.lens.publicrest.v1.FieldDetail> getFieldsList();
  com.vallalor.nlp.lens.publicrest.v1.FieldDetail getFields(int index);
  int getFieldsCount();
  java.util.List<? extends com.vallalor.nlp.lens.publicrest.v1.FieldDetailOrBuilder>
      getFieldsOrBuilderList();
  com.vallalor.nlp.lens.publicrest.v1.FieldDetailOrBuilder getFieldsOrBuilder(int index);
}
