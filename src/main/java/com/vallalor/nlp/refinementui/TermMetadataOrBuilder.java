package com.vallalor.nlp.refinementui;

/**
 * Read view shared by TermMetadata and its builder. Scalar getters never return null. An unset
 * index, in_play_index or flag reads as 0 or false, so a 0 index cannot be told apart from the
 * first term. getTypeValue and getDiscourseTypeValue return the raw wire number, which may be one
 * the enum lacks; the typed getters report such numbers as UNRECOGNIZED. The two deprecated flags
 * are superseded by type.
 */
public interface TermMetadataOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.nlp.refinementui.TermMetadata)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * 0-based index in the query (as split by whitespace)
   * </pre>
   *
   * <code>int32 index = 1;</code>
   * @return The index.
   */
  int getIndex();

  /**
   * <pre>
   * Kind of term
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.TermMetadata.TermType type = 2;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <pre>
   * Kind of term
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.TermMetadata.TermType type = 2;</code>
   * @return The type.
   */
  TermMetadata.TermType getType();

  /**
   * <pre>
   * Is this term a punctuation mark? In such a case, there will be no subterms.
   * Deprecated. Use the type field instead.
   * </pre>
   *
   * <code>bool is_punctuation = 3 [deprecated = true];</code>
   * @return The isPunctuation.
   */
  @java.lang.Deprecated boolean getIsPunctuation();

  /**
   * <pre>
   * Is this term a discourse marker, such as:
   * - "top" in "top 20 items"
   * - "find top" in "find top 20 items"
   * Those are pretty easy to identify on the backend, and, if hidden in the UI,
   * will make queries more readable.
   * Deprecated. Use the type field instead.
   * </pre>
   *
   * <code>bool is_discourse_marker = 4 [deprecated = true];</code>
   * @return The isDiscourseMarker.
   */
  @java.lang.Deprecated boolean getIsDiscourseMarker();

  /**
   * <pre>
   * Kind of discourse marker for this term.
   * Only valid when getIsDiscourseMarker() is true
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.TermMetadata.DiscourseType discourse_type = 5;</code>
   * @return The enum numeric value on the wire for discourseType.
   */
  int getDiscourseTypeValue();
  /**
   * <pre>
   * Kind of discourse marker for this term.
   * Only valid when getIsDiscourseMarker() is true
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.TermMetadata.DiscourseType discourse_type = 5;</code>
   * @return The discourseType.
   */
  TermMetadata.DiscourseType getDiscourseType();

  /**
   * <pre>
   * Is this term hidden?
   * </pre>
   *
   * <code>bool is_hidden = 6;</code>
   * @return The isHidden.
   */
  boolean getIsHidden();

  /**
   * <pre>
   * Where in the inplay list this term is
   * </pre>
   *
   * <code>int32 in_play_index = 7;</code>
   * @return The inPlayIndex.
   */
  int getInPlayIndex();
}
