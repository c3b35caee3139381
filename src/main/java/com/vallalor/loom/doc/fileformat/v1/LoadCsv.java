/*
 * Describes a CSV input node as parameter values serialized by Jackson: separator character,
 * locale, character set, whether the first row holds headers, and text qualifier. The copy
 * constructor copies the base node state through super, then shares the same parameter objects
 * with the source rather than cloning them. Each setter returns this for chaining.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.CharParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

public class LoadCsv extends InputNode<LoadCsv> {
  @JsonProperty CharParameter separator;
  @JsonProperty StringParameter locale;
  @JsonProperty StringParameter charSet;
  @JsonProperty BoolParameter containsHeaders;
  @JsonProperty StringParameter textQualifier;

  public LoadCsv() {}

  public LoadCsv(LoadCsv input) {
    super(input);
    this.separator = input.separator;
    this.locale = input.locale;
    this.charSet = input.charSet;
    this.containsHeaders = input.containsHeaders;
    this.textQualifier = input.textQualifier;
  }

  public CharParameter getSeparator() {
    return separator;
  }

  public LoadCsv setSeparator(CharParameter separator) {
    this.separator = separator;
    return this;
  }

  public StringParameter getLocale() {
    return locale;
  }

  public LoadCsv setLocale(StringParameter locale) {
    this.locale = locale;
    return this;
  }

  public StringParameter getCharSet() {
    return charSet;
  }

  public LoadCsv setCharSet(StringParameter charSet) {
    this.charSet = charSet;
    return this;
  }

  public StringParameter getTextQualifier() {
    return textQualifier;
  }

  public LoadCsv setTextQualifier(StringParameter textQualifier) {
    this.textQualifier = textQualifier;
    return this;
  }

  public BoolParameter getContainsHeaders() {
    return containsHeaders;
  }

  public LoadCsv setContainsHeaders(BoolParameter containsHeaders) {
    this.containsHeaders = containsHeaders;
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadCsv)) return false;
    // Base-node state is compared before the CSV fields, so two loads with equal CSV settings but
    // different base state are unequal.
    if (!super.equals(obj)) return false;
    LoadCsv loadCsv = (LoadCsv) obj;
    // Each field is dereferenced directly, so all five must be non-null on this instance or equals
    // throws NullPointerException.
    return separator.equals(loadCsv.separator)
        && containsHeaders.equals(loadCsv.containsHeaders)
        && textQualifier.equals(loadCsv.textQualifier)
        && locale.equals(loadCsv.locale)
        && charSet.equals(loadCsv.charSet);
  }

  @Override
  public int hashCode() {
    // Mixes in the base hash so that the hash covers the same state that equals compares.
    return Objects.hash(super.hashCode(), separator, locale, charSet, containsHeaders, textQualifier);
  }
}
