/*
 * Extends the file-union input with CSV settings: the excluded and matched file lists, separator,
 * locale, character set and text qualifier. Each setter returns the node so settings can be
 * chained. The two file lists compare and hash without regard to order, through helpers inherited
 * from LoadInputUnion, while the parsing parameters compare with their own equals.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.parameters.CharParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.List;
import java.util.Objects;

/**
 * The v1 union input over CSV files: the shared file-union fields plus the file lists and the CSV
 * parsing parameters.
 */
public class LoadCsvInputUnion extends LoadFileInputUnion<LoadCsvInputUnion> {
  /**
   * A missing key leaves the list null, and under listEqualsNoOrder null is equal only to null.
   */
  @JsonProperty("excludedFiles")
  private List<String> excludedFiles;

  @JsonProperty("matchedFiles")
  private List<String> matchedFiles;

  @JsonProperty("separator")
  private CharParameter separator;

  @JsonProperty("locale")
  private StringParameter locale;

  @JsonProperty("charSet")
  private StringParameter charSet;

  @JsonProperty("textQualifier")
  private StringParameter textQualifier;

  /**
   * Jackson builds the node through this constructor and then fills the annotated fields.
   */
  public LoadCsvInputUnion() {}

  /**
   * Copies the file-union fields of other; the CSV fields stay unset.
   */
  public LoadCsvInputUnion(LoadFileInputUnion other) {
    super(other);
  }

  public List<String> getExcludedFiles() {
    return excludedFiles;
  }

  /**
   * Stores the list as given, without a copy, so later changes to that list show in the node.
   */
  public LoadCsvInputUnion setExcludedFiles(List<String> excludedFiles) {
    this.excludedFiles = excludedFiles;
    return this;
  }

  public List<String> getMatchedFiles() {
    return matchedFiles;
  }

  public LoadCsvInputUnion setMatchedFiles(List<String> matchedFiles) {
    this.matchedFiles = matchedFiles;
    return this;
  }

  public CharParameter getSeparator() {
    return separator;
  }

  public LoadCsvInputUnion setSeparator(CharParameter separator) {
    this.separator = separator;
    return this;
  }

  public StringParameter getLocale() {
    return locale;
  }

  public LoadCsvInputUnion setLocale(StringParameter locale) {
    this.locale = locale;
    return this;
  }

  public StringParameter getCharSet() {
    return charSet;
  }

  public LoadCsvInputUnion setCharSet(StringParameter charSet) {
    this.charSet = charSet;
    return this;
  }

  public StringParameter getTextQualifier() {
    return textQualifier;
  }

  public LoadCsvInputUnion setTextQualifier(StringParameter textQualifier) {
    this.textQualifier = textQualifier;
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadCsvInputUnion)) return false;
    if (!super.equals(obj)) return false;
    LoadCsvInputUnion other = (LoadCsvInputUnion) obj;
    // Lists match as multisets: ["a.csv", "b.csv"] equals ["b.csv", "a.csv"] but not ["a.csv",
    // "a.csv", "b.csv"], since each element must occur as often in both.
    return listEqualsNoOrder(excludedFiles, other.excludedFiles)
        && listEqualsNoOrder(matchedFiles, other.matchedFiles)
        && Objects.equals(separator, other.separator)
        && Objects.equals(locale, other.locale)
        && Objects.equals(charSet, other.charSet)
        && Objects.equals(textQualifier, other.textQualifier);
  }

  @Override
  public int hashCode() {
    // hashNoOrder turns each list into a multiset, so the two orderings above hash alike and
    // hashCode stays consistent with equals.
    return Objects.hash(super.hashCode(), hashNoOrder(excludedFiles), hashNoOrder(matchedFiles), separator, locale, charSet, textQualifier);
  }
}
