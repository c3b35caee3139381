package com.vallalor.nlp.refinementui;

/**
 * Read-only view shared by the ConceptEntity message and its builder.
 */
public interface ConceptEntityOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * @return Whether the metadata field is set.
   */
  boolean hasMetadata();
  /**
   * @return The metadata.
   */
  EntityMetadata getMetadata();

  /**
   * Allows reading metadata without building a message.
   */
  EntityMetadataOrBuilder getMetadataOrBuilder();

  /**
   * @return The enum numeric value on the wire for conceptType.
   */
  int getConceptTypeValue();
  /**
   * @return The conceptType.
   */
  ConceptEntity.ConceptType getConceptType();

  /**
   * @return The enum numeric value on the wire for filterDataType.
   */
  int getFilterDataTypeValue();
  /**
   * @return The filterDataType.
   */
  ConceptEntity.FilterDataType getFilterDataType();
}
