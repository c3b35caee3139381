/*
 * Builds calculation expressions that cut a column value into trimmed pieces at a suggestion's
 * split indices, optionally left-padding it so its first space sits at a fixed index, and repeats
 * the same padding and slicing in Java on the first sample value to preview the results.
 */
package com.vallalor.loom.adp.utils;

import com.vallalor.loom.augmenteddataprep.api.inputs.types.Value;
import com.vallalor.loom.augmenteddataprep.api.suggestions.WhitespaceRiverSuggestion;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

import java.util.ArrayList;
import java.util.List;

public class WhitespaceRiverHelpers {
  private static final int MAX_PADDING_SPACES = 32;

  private static final String IF = "IF";
  private static final String ELSEIF = "ELSEIF";
  private static final String SPACE = " ";

  private static final String PADDING_LINE = "%s FIND(%s, ' ') = %d THEN \"%s\" + %s\n";
  private static final String PADDING_END = "ELSE %s END";
  private static final String SPLIT_LINE_START = "TRIM(MID(%s%s, %d";
  private static final String SPLIT_LINE_END = "))";

  /**
   * Entry n is a string of n spaces for n from 0 to 32; a larger padding request throws
   * IndexOutOfBoundsException.
   */
  private static final List<String> N_SPACES = makeNSpaces();

  public static List<String> suggestionToCalcs(WhitespaceRiverSuggestion suggestion) {
    List<String> calcs = new ArrayList<>();
    String nameExpression = LogicalField.nameToExpression(suggestion.getColumnName());

    for (int i = 0; i < suggestion.getSplitIndices().size(); i++) {
      // Split indices are cumulative end offsets: indices [3, 7] give the pieces from 0 to 3 and
      // from 3 to 7.
      int start = i == 0 ? 0 : suggestion.getSplitIndices().get(i - 1);
      int end = suggestion.getSplitIndices().get(i);

      calcs.add(splitCalc(start, end, nameExpression, suggestion.getPadFirstSpaceTo()));
    }
    return calcs;
  }

  public static List<String> suggestionToSampleOutputs(WhitespaceRiverSuggestion suggestion) {
    List<String> outputs = new ArrayList<>();
    String input = suggestionToSampleInput(suggestion); // without padding

    Integer padToIndex = suggestion.getPadFirstSpaceTo();
    if (padToIndex != null) {
      // Moves the first space to padToIndex: for "ab cd" and padToIndex 4 the space is at 2, so
      // two spaces are prepended.
      input = N_SPACES.get(padToIndex - input.indexOf(' ')) + input;
    }

    for (int i = 0; i < suggestion.getSplitIndices().size(); i++) {
      int start = i == 0 ? 0 : suggestion.getSplitIndices().get(i - 1);
      int end = suggestion.getSplitIndices().get(i);

      // Clamping to the input length turns pieces past the end of a short sample into empty or
      // truncated strings instead of exceptions.
      String output = start >= input.length() ? ""
          : end >= input.length() ? input.substring(start) : input.substring(start, end);

      outputs.add(output.trim());
    }

    return outputs;
  }

  public static String suggestionToSampleInput(WhitespaceRiverSuggestion suggestion) {
    return (String) suggestion.getValidSampleValues()[0].getValue();
  }

  static String paddingCalc(Integer padToIndex, String nameExpression) {
    if (padToIndex == null || padToIndex == 0) {
      return null;
    }

    StringBuilder calc = new StringBuilder();

    for (int i = 0; i < padToIndex; i++) {
      String ifStr = i == 0 ? IF : ELSEIF;
      String line =
          String.format(PADDING_LINE, ifStr, nameExpression, i + 1, N_SPACES.get(padToIndex - i),
              nameExpression);
      calc.append(line);
    }

    calc.append(String.format(PADDING_END, nameExpression));

    return calc.toString();
  }

  static String splitCalc(int start, int end, String nameExpression, Integer padToIndex) {
    String paddingExpression = "";

    // prepend spaces so the first space of the value lands at the padding index
    if (padToIndex != null) {
      // FIND on the value plus a space gives the 1-based position of its first space; for "ab cd"
      // and padToIndex 4 that is 3, so 5 - 3 = 2 spaces, and MAX stops negative counts.
      paddingExpression =
          String.format("SPACE(MAX(0,%d-FIND(%s+' ',' '))) + ",
              padToIndex + 1, nameExpression);
    }

    StringBuilder calc = new StringBuilder();
    // MID is 1-based, hence start + 1, and takes end - start characters.
    calc.append(String.format(SPLIT_LINE_START, paddingExpression, nameExpression, start + 1));

    calc.append(", ");
    calc.append(end - start);
    calc.append(SPLIT_LINE_END);

    return calc.toString();
  }

  private static List<String> makeNSpaces() {
    List<String> output = new ArrayList<>(MAX_PADDING_SPACES);

    for (int n = 0; n <= MAX_PADDING_SPACES; n++) {
      output.add(new String(new char[n]).replace("\0", "" + SPACE));
    }
    return output;
  }
}
