/*
 * Represents a compiled reference to a single named identifier, a leaf with no operand
 * expressions. Copies keep the identifier, type provider, collation and dependencies, deep copies
 * swap in a resolved type provider, and the external form is built from the identifier alone.
 * Hashing and equality follow the optional caching scheme: reflective on every call until
 * cacheHashCode() is called, then a stored value.
 */
package com.vallalor.loom.lang.expressions.compiledExpressions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.aqlFormat.IdentifierType;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.ResolvedTypeProvider;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.IdentifierExpressionBuilder;

import java.util.Set;
import java.util.Stack;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompiledIdentifierExpression extends IdentifierType {

  /**
  * Supports empty construction for visitors/transformers.
  */
  public CompiledIdentifierExpression() {
    super();
  }

  @JsonCreator
  public CompiledIdentifierExpression(
      @JsonProperty("fieldDependencies") Set<String> fieldDependencies,
      @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
      @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
      @JsonProperty("collation") String collation,
      @JsonProperty("identifier") String identifier) {
    super(fieldDependencies, fieldOutputs, typeProvider, collation, identifier);
  }

  /**
   * Creates a shallow copy of this expression.
   * @return A shallow copy of the expression.
   */
  @Override
  public CompiledExpression copy() {
    CompiledIdentifierExpression retVal = new CompiledIdentifierExpression();
    retVal.setIdentifier(this.getIdentifier());
    retVal.setTypeProvider(this.getTypeProvider());
    // The collation field is assigned directly, so no setter logic runs on the copy.
    retVal.collation = this.collation;
    // Dependencies are added one by one to the copy's own set. Outputs are not
    // copied.
    for (String fieldDependency : this.getFieldDependencies()) {
      retVal.addFieldDependency(fieldDependency);
    }
    return retVal;
  }

  /**
   * Creates a deep copy of this expression with resolved types.
   * @return A deep copy of the expression.
   */
  @Override
  public CompiledExpression deepCopyWithResolvedTypes() {
    // Dependencies, outputs, collation and identifier are passed as they are; only the type
    // provider is replaced by a resolved one.
    return new CompiledIdentifierExpression(fieldDependencies, fieldOutputs,
        ResolvedTypeProvider.create(typeProvider), collation, identifier);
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
    // Resetting to 0 makes the next hashCode or equals recompute from the fields as they are then.
    this.hash = 0;
    this.cacheHashCode = true;
  }

  public Element createExternalRepresentation(Stack<Element> children) {
    // As a leaf it neither reads nor pops the children stack, so elements for other nodes stay in
    // place.
    final IdentifierExpressionBuilder builder = new IdentifierExpressionBuilder();
    builder.setIdentifier(this.getIdentifier());
    return builder.build();
  }

}
