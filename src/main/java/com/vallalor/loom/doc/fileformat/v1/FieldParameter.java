/*
 * Models one data-source field as parameter values read from JSON: a name, type, collation,
 * optional caption and optional ordinal. When Jackson builds an instance, the name first passes
 * through escapeNameIfNecessary. A name that already evaluates is kept as is, and an ill-formed
 * legacy name is wrapped in braces. The setters assign directly, with no escaping. The name, type
 * and collation setters return this for chaining, while the caption and ordinal setters return
 * nothing.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.IntParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterExpressionParser;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Describes a field of a data source: its name, type, collation, caption and ordinal.
 */
public class FieldParameter {
  /**
   * Escape name if necessary so that the name is surrounded with curly braces.
   *
   * @param name Potentially escaped StringParameter
   * @return Properly escaped StringParameter
   */
  @VisibleForTesting
  public static StringParameter escapeNameIfNecessary(StringParameter name) {

    if (name == null) {
      return null;
    }

    // Evaluating against the empty scope is only a parse check: the value is discarded, and a name
    // that evaluates is returned as the same object.
    try {
      name.getValue(ParameterScope.EMPTY);
      return name;
    } catch (InvalidMaestroDocumentException e) {

      String rawExpression = name.getNativeParameter();

      // Escaping happens only when the failure carries the ill-formed-parameter message id and the
      // raw text is recognised as a legacy parameter. Any other message id falls through and
      // returns the name unchanged, and exceptions of other types are not caught here.
      final boolean expressionShouldBeEscaped =
          e.errorMessage.locMessage.messageId.equals("IllFormedParameterErrorMsg")
              && ParameterExpressionParser.isLegacyParameter(rawExpression);

      if (expressionShouldBeEscaped) {
        String escapedRawExpression = ParameterExpressionParser.escapeValueWithBraces(rawExpression);
        return new StringParameter(escapedRawExpression);
      }
    }

    return name;
  }

  StringParameter name;
  StringParameter type;
  StringParameter collation;

  @Nullable StringParameter caption;
  @Nullable IntParameter ordinal;

  @JsonCreator
  public FieldParameter(
      @JsonProperty("name") StringParameter name,
      @JsonProperty("type") StringParameter type,
      @JsonProperty("collation") StringParameter collation,
      @JsonProperty("caption") StringParameter caption,
      @JsonProperty("ordinal") IntParameter ordinal) {
    // Only this constructor escapes the name, so a name set later through setName is stored
    // exactly as given.
    this.name = escapeNameIfNecessary(name);
    this.type = type;
    this.collation = collation;
    this.caption = caption;
    this.ordinal = ordinal;
  }

  public StringParameter getName() {
    return name;
  }

  public FieldParameter setName(StringParameter name) {
    this.name = name;
    return this;
  }

  public StringParameter getType() {
    return type;
  }

  public FieldParameter setType(StringParameter type) {
    this.type = type;
    return this;
  }

  public StringParameter getCollation() {
    return collation;
  }

  public FieldParameter setCollation(StringParameter collation) {
    this.collation = collation;
    return this;
  }

  @Nullable
  public StringParameter getCaption() {
    return caption;
  }

  public void setCaption(@Nullable StringParameter caption) {
    this.caption = caption;
  }

  @Nullable
  public IntParameter getOrdinal() {
    return ordinal;
  }

  public void setOrdinal(@Nullable IntParameter ordinal) {
    this.ordinal = ordinal;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof FieldParameter)) return false;
    FieldParameter field = (FieldParameter) obj;
    if (!Objects.equals(name, field.name)) return false;
    if (!Objects.equals(type, field.type)) return false;
    if (!Objects.equals(collation, field.collation)) return false;
    if (!Objects.equals(caption, field.caption)) return false;
    if (!Objects.equals(ordinal, field.ordinal)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The ordinal is left out of the hash, so fields that differ only in ordinal share a hash
    // while equals still tells them apart.
    return Objects.hash(name, type, collation, caption);
  }
}
