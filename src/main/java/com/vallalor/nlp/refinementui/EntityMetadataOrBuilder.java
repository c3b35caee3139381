package com.vallalor.nlp.refinementui;

/**
 * Read-only view shared by the EntityMetadata message and its builder. Unset proto3 fields read as
 * defaults: the strings come back empty and the two highlight indexes come back 0, so 0 cannot
 * tell "start of label" from "not set". Only scores has a presence check; when hasScores() is
 * false, getScores() returns the default instance, not null. The field numbers jump from 3 to 5,
 * and the wire format depends on them.
 */
public interface EntityMetadataOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Expression constructed from the refinement UI suggestion
   * </pre>
   *
   * <code>string exp_json = 1;</code>
   * @return The expJson.
   */
  String getExpJson();
  /**
   * <pre>
   * Expression constructed from the refinement UI suggestion
   * </pre>
   *
   * <code>string exp_json = 1;</code>
   * @return The bytes for expJson.
   */
  com.google.protobuf.ByteString
      getExpJsonBytes();

  /**
   * <pre>
   * What should we display for the user as a label for this suggestion
   * </pre>
   *
   * <code>string display_label = 2;</code>
   * @return The displayLabel.
   */
  String getDisplayLabel();
  /**
   * <pre>
   * What should we display for the user as a label for this suggestion
   * </pre>
   *
   * <code>string display_label = 2;</code>
   * @return The bytes for displayLabel.
   */
  com.google.protobuf.ByteString
      getDisplayLabelBytes();

  /**
   * <pre>
   * The synonym that matched for this suggestion
   * </pre>
   *
   * <code>string matched_synonym = 3;</code>
   * @return The matchedSynonym.
   */
  String getMatchedSynonym();
  /**
   * <pre>
   * The synonym that matched for this suggestion
   * </pre>
   *
   * <code>string matched_synonym = 3;</code>
   * @return The bytes for matchedSynonym.
   */
  com.google.protobuf.ByteString
      getMatchedSynonymBytes();

  /**
   * <pre>
   * Start of the single continuous range of the display label that should be
   * highlighted on the UI side.
   * </pre>
   *
   * <code>int32 highlighted_substring_starting_index = 5;</code>
   * @return The highlightedSubstringStartingIndex.
   */
  int getHighlightedSubstringStartingIndex();

  /**
   * <code>int32 highlighted_substring_ending_index = 6;</code>
   * @return The highlightedSubstringEndingIndex.
   */
  int getHighlightedSubstringEndingIndex();

  /**
   * <code>.tableau.nlp.refinementui.Scores scores = 7;</code>
   * @return Whether the scores field is set.
   */
  boolean hasScores();
  /**
   * <code>.tableau.nlp.refinementui.Scores scores = 7;</code>
   * @return The scores.
   */
  Scores getScores();
  /**
   * <code>.tableau.nlp.refinementui.Scores scores = 7;</code>
   */
  ScoresOrBuilder getScoresOrBuilder();
}
