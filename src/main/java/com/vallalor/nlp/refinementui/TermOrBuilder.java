package com.vallalor.nlp.refinementui;

/**
 * Read view shared by Term and its builder. getMetadata never returns null: when unset it returns
 * the default TermMetadata, so test hasMetadata first. The subterm list may be empty. getSubterms
 * and getSubtermsOrBuilder take an index from 0 to getSubtermsCount() minus 1, and the list access
 * throws outside that range. The OrBuilder forms let a builder be read without building nested
 * subterms.
 */
public interface TermOrBuilder extends
    // @@protoc_insertion_point(interface_extends:tableau.nlp.refinementui.Term)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Information about this term (index, type, etc.)
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.TermMetadata metadata = 1;</code>
   * @return Whether the metadata field is set.
   */
  boolean hasMetadata();
  /**
   * <pre>
   * Information about this term (index, type, etc.)
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.TermMetadata metadata = 1;</code>
   * @return The metadata.
   */
  TermMetadata getMetadata();
  /**
   * <pre>
   * Information about this term (index, type, etc.)
   * </pre>
   *
   * <code>.tableau.nlp.refinementui.TermMetadata metadata = 1;</code>
   */
  TermMetadataOrBuilder getMetadataOrBuilder();

  /**
   * <pre>
   * List of subterms that make up this term
   * Could be empty, in which case the list is empty
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Subterm subterms = 2;</code>
   */
  java.util.List<Subterm> 
      getSubtermsList();
  /**
   * <pre>
   * List of subterms that make up this term
   * Could be empty, in which case the list is empty
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Subterm subterms = 2;</code>
   */
  Subterm getSubterms(int index);
  /**
   * <pre>
   * List of subterms that make up this term
   * Could be empty, in which case the list is empty
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Subterm subterms = 2;</code>
   */
  int getSubtermsCount();
  /**
   * <pre>
   * List of subterms that make up this term
   * Could be empty, in which case the list is empty
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Subterm subterms = 2;</code>
   */
  java.util.List<? extends SubtermOrBuilder> 
      getSubtermsOrBuilderList();
  /**
   * <pre>
   * List of subterms that make up this term
   * Could be empty, in which case the list is empty
   * </pre>
   *
   * <code>repeated .tableau.nlp.refinementui.Subterm subterms = 2;</code>
   */
  SubtermOrBuilder getSubtermsOrBuilder(
      int index);
}
