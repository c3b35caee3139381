/*
 * Represents a compiled lookup expression made of up to five optional parts: a logical operation,
 * indices, a schema, an output value and a default value. children() lists the non-null parts in
 * that fixed order for traversal, and createExternalRepresentation takes one already built element
 * per non-null part off a stack, checked in the same order, to assemble the external form through
 * LookupExpressionBuilder. Copies share the parts with the original, and hashing switches from
 * reflective recomputation on every call to a stored value once cacheHashCode() has been called.
 */
package com.vallalor.loom.lang.expressions.compiledExpressions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.aqlFormat.DefaultValue;
import com.vallalor.loom.aqlFormat.ExpDomainTypeEnum;
import com.vallalor.loom.aqlFormat.Indices;
import com.vallalor.loom.aqlFormat.LogicalOpBase;
import com.vallalor.loom.aqlFormat.LookupExpType;
import com.vallalor.loom.aqlFormat.OutputValue;
import com.vallalor.loom.aqlFormat.Schema;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.LookupExpressionBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Set;
import java.util.Stack;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The compiled form of a lookup expression. Hashing is reflective unless cacheHashCode() has been
 * called; equality is reflective either way.
 */
public class CompileLookupExpression extends LookupExpType {

  /**
  * Supports empty construction for visitors/transformers.
  */
  public CompileLookupExpression() {
    super();
  }
  
  @JsonCreator
  public CompileLookupExpression(
    @JsonProperty("fieldDependencies") Set<String> fieldDependencies,
    @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
    @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
    @JsonProperty("collation") String collation, @JsonProperty("logicalOp") LogicalOpBase logicalOp,
    @JsonProperty("indices") Indices indices, @JsonProperty("schema") Schema schema,
    @JsonProperty("outputValue") OutputValue outputValue,
    @JsonProperty("defaultValue") DefaultValue defaultValue,
    @JsonProperty("domain") ExpDomainTypeEnum domain) {
    super(fieldDependencies, fieldOutputs, typeProvider, collation, logicalOp, indices, schema,
          outputValue, defaultValue, domain);
  }

  /**
   * Creates a shallow copy of this expression.
   * @return A shallow copy of the expression.
   */
  @Override
  public CompiledExpression copy() {
    // Shares the child objects. The field sets are copied into the copy's own sets.
    CompileLookupExpression retVal = new CompileLookupExpression();
    retVal.setTypeProvider(this.getTypeProvider());
    retVal.setCollation(this.getCollation());
    retVal.getFieldDependencies().addAll(this.getFieldDependencies());
    retVal.getFieldOutputs().addAll(this.getFieldOutputs());

    retVal.setDefaultValue(this.getDefaultValue());
    retVal.setDomain(this.getDomain());
    retVal.setLogicalOp(this.getLogicalOp());
    retVal.setOutputValue(this.getOutputValue());
    // indices and schema are assigned through the fields directly while the other parts go through
    // setters; either way the copy points at the same part objects as the original.
    retVal.indices = this.indices;
    retVal.schema = this.schema;

    return retVal;
  }

  /**
   * Not supported: types must be resolved before any CompileLookupExpression is created.
   */
  @Override
  public CompiledExpression deepCopyWithResolvedTypes() {
    // Any caller that deep-copies a tree with resolved types fails at the first lookup node it
    // reaches.
    throw new UnsupportedOperationException(
        "Type resolution is expected to occur before any CompileLookupExpression type creation"
        + " during AQL compile");
  }

  /**
   * While false, every hashCode and equals call recomputes the hash reflectively; only
   * cacheHashCode() turns it on.
   */
  @XmlTransient
  private boolean cacheHashCode = false;

  /**
   * Zero means not yet computed, so an object whose reflective hash really is 0 is recomputed on
   * every call.
   */
  @XmlTransient
  private int hash = 0;

  private void updateHashCode() {
    if (hash == 0) {
      this.hash = HashCodeBuilder.reflectionHashCode(this);
    }
  }

  /**
   * Once caching is on, the stored hash is kept even if fields change later, until cacheHashCode()
   * resets it.
   */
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
      // The stored hash acts as a quick reject: an object with a different hashCode is unequal
      // without the field-by-field check, and null is rejected before obj.hashCode() could throw.
      // The reflective check also compares cacheHashCode and hash themselves, since they are not
      // Java-transient.
      return (obj != null && hash == obj.hashCode() && EqualsBuilder.reflectionEquals(this, obj));
    } else {
      return EqualsBuilder.reflectionEquals(this, obj);
    }
  }

  /**
   * Caches the hash code.
   */
  public void cacheHashCode() {
    // Resetting to 0 makes the next hashCode or equals recompute from the fields as they are at
    // that moment.
    this.hash = 0;
    this.cacheHashCode = true;
  }

  public Deque<Visitable> children() {
    // The order logicalOp, indices, schema, outputValue, defaultValue must match the pop order in
    // createExternalRepresentation.
    Deque<Visitable> deque = new ArrayDeque<Visitable>();

    if (logicalOp != null) {
      deque.add(logicalOp);
    }
    if (indices != null) {
      deque.add(indices);
    }
    if (schema != null) {
      deque.add(schema);
    }
    if (outputValue != null) {
      deque.add(outputValue);
    }
    if (defaultValue != null) {
      deque.add(defaultValue);
    }
    return deque;
  }


  public Element createExternalRepresentation(Stack<Element> children) {
    final LookupExpressionBuilder builder = new LookupExpressionBuilder();
    // Each non-null part takes exactly one element from the stack; if fewer elements are present,
    // pop() throws EmptyStackException.
    if (logicalOp != null) {
      builder.addChild(children.pop());
    }
    if (indices != null) {
      builder.addChild(children.pop());
    }
    if (schema != null) {
      builder.addChild(children.pop());
    }
    if (outputValue != null) {
      builder.addChild(children.pop());
    }
    if (defaultValue != null) {
      builder.addChild(children.pop());
    }

    // domain must be set here, otherwise value() throws NullPointerException; the builder receives
    // its string form.
    builder.setDomain(this.domain.value());
    return builder.build();
  }

}
