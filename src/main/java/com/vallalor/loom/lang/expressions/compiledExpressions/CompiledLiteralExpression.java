/*
 * Represents a compiled literal: a value string with a datatype and an optional precision and
 * scale. It can be built fully through the JSON constructor or from just a type provider, datatype
 * and value, which copy() then completes with precision, scale and collation. The external form
 * carries the value and the datatype's string form, and hashing and equality are reflective on
 * every call until cacheHashCode() switches to a stored value.
 */
package com.vallalor.loom.lang.expressions.compiledExpressions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.LiteralExpType;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.ResolvedTypeProvider;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.LiteralExpressionBuilder;

import java.util.Set;
import java.util.Stack;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompiledLiteralExpression extends LiteralExpType {

  /**
  * Supports empty construction for visitors/transformers.
  */
  public CompiledLiteralExpression() {
    super();
  }

  @JsonCreator
  public CompiledLiteralExpression(
      @JsonProperty("fieldDependencies") Set<String> fieldDependencies,
      @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
      @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
      @JsonProperty("collation") String collation,
      @JsonProperty("value") String value,
      @JsonProperty("datatype") DataTypeEncodingsEnum datatype,
      @JsonProperty("precision") Integer precision,
      @JsonProperty("scale") Integer scale) {
    super(fieldDependencies, fieldOutputs, typeProvider, collation, value, datatype, precision, scale);
  }

  /**
   * Sets only the type provider, value and datatype; precision, scale, collation and the field
   * sets keep whatever the superclass constructor gives them.
   */
  public CompiledLiteralExpression(ExpressionTypeProvider typeProvider, DataTypeEncodingsEnum datatype,
      String value) {
    setTypeProvider(typeProvider);
    setValue(value);
    setDatatype(datatype);
  }

  /**
   * Creates a shallow copy of this expression.
   * @return A shallow copy of the expression.
   */
  @Override
  public CompiledExpression copy() {
    // Value, datatype, precision, scale, collation and type provider carry over; field
    // dependencies and outputs are not copied.
    CompiledLiteralExpression retVal =
        new CompiledLiteralExpression(this.getTypeProvider(), this.getDatatype(), this.getValue());
    retVal.setPrecision(this.getPrecision());
    retVal.setScale(this.getScale());
    retVal.setCollation(this.getCollation());
    return retVal;
  }

  /**
   * Creates a deep copy of this expression with resolved types.
   * @return A deep copy of the expression.
   */
  @Override
  public CompiledExpression deepCopyWithResolvedTypes() {
    // Every field is passed as it is; only the type provider is replaced by a resolved one.
    return new CompiledLiteralExpression(fieldDependencies, fieldOutputs,
        ResolvedTypeProvider.create(typeProvider), collation, value, datatype, precision, scale);
  }

  @XmlTransient
  private boolean cacheHashCode = false;

  @XmlTransient
  private int hash = 0;

  /**
   * Computes only while hash is 0, so a reflective hash of 0 is recomputed on each call.
   */
  private void updateHashCode() {
    if (hash == 0) {
      this.hash = HashCodeBuilder.reflectionHashCode(this);
    }
  }

  @Override
  public int hashCode() {
    if (cacheHashCode) {
      updateHashCode();
      return hash;
    } else {
      return HashCodeBuilder.reflectionHashCode(this);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (cacheHashCode) {
      updateHashCode();
      // A differing hashCode rejects at once, and null is rejected before obj.hashCode() could
      // throw; the reflective check also compares cacheHashCode and hash themselves.
      return (obj != null && hash == obj.hashCode() && EqualsBuilder.reflectionEquals(this, obj));
    } else {
      return EqualsBuilder.reflectionEquals(this, obj);
    }
  }

  /**
   * Caches the hash code.
   */
  public void cacheHashCode() {
    // Resetting to 0 makes the next hashCode or equals recompute from the current value, datatype,
    // precision and scale.
    this.hash = 0;
    this.cacheHashCode = true;
  }

  public Element createExternalRepresentation(Stack<Element> children) {
    // As a leaf it pops nothing from the children stack.
    final LiteralExpressionBuilder builder = new LiteralExpressionBuilder();
    builder.setValue(this.value);
    // datatype must be set, otherwise value() throws NullPointerException; the value string is
    // passed on unchanged.
    builder.setDatatype(this.datatype.value());
    // TODO add precision
    return builder.build();
  }

}
