/*
 * Represents a compiled function call: a function name, an ordered list of operand expressions and
 * a shape. Operands added through addChildExpression bring their field dependencies up into the
 * call. Shape and collation are filled lazily: getShape falls back to the function type provider
 * when no shape is stored, and getCollation computes a collation from the operands on first
 * request for untyped or string-compatible results. children() lists the operands for traversal,
 * and createExternalRepresentation assembles the external function-call element from a stack of
 * elements built for them.
 */
package com.vallalor.loom.lang.expressions.compiledExpressions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.aqlFormat.FuncallType;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.common.CollationUtils;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.ResolvedTypeProvider;
import com.vallalor.loom.lang.api.Visitable;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.expressions.types.FunctionTypeProvider;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.FunCallExpressionBuilder;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class CompiledFuncallExpression extends FuncallType implements ExpressionWithChildren {

  /**
  * Supports empty construction for visitors/transformers.
  */
  public CompiledFuncallExpression() {
    super();
  }

  @JsonCreator
  public CompiledFuncallExpression(
      @JsonProperty("fieldDependencies") Set<String> fieldDependencies,
      @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
      @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
      @JsonProperty("collation") String collation,
      @JsonProperty("logicalExp") List<CompiledExpression> logicalExp,
      @JsonProperty("function") String function, @JsonProperty("shape") ShapeTypeEnum shape) {
    super(fieldDependencies, fieldOutputs, typeProvider, collation, logicalExp, function, shape);
  }

  /**
   * Returns the shape (aggregation, scalar, table)
   * @return A functional shape
   */
  @Override
  public ShapeTypeEnum getShape() {
    ShapeTypeEnum shape = super.getShape();
    // The fallback casts the provider to FunctionTypeProvider, so any other provider type throws
    // ClassCastException. The result is not stored, so the lookup repeats on every call while the
    // field stays null.
    if (shape == null && getTypeProvider() != null) {
      String shapeStr = ((FunctionTypeProvider) getTypeProvider()).getShape();
      shape = ShapeTypeEnum.fromValue(shapeStr);
    }
    return shape;
  }

  @Override
  @JsonIgnore
  public List<CompiledExpression> getChildren() {
    return this.getLogicalExp();
  }

  /**
   * Adds a {@code CompiledExpression} operand to the function and takes over its field
   * dependencies.
   */
  public void addChildExpression(CompiledExpression compiledLogicalExpression) {
    // Only dependencies are merged, not outputs; the operand is appended at the end, so the call
    // order of addChildExpression becomes the argument order.
    this.getFieldDependencies().addAll(compiledLogicalExpression.getFieldDependencies());
    this.getLogicalExp().add(compiledLogicalExpression);
  }

  /**
   * Adds each of an array of {@code CompiledExpression} expressions as an operand, in order.
   */
  public void addChildExpressions(CompiledExpression[] compiledLogicalExpression) {
    for (CompiledExpression le : compiledLogicalExpression) {
      addChildExpression(le);
    }
  }

  /**
   * Evaluates and sets the collation for the function expression
   */
  public void evaluateCollation() {
    // For $SYS_RECOLLATE$ the collation comes only from the second operand, which must be a
    // CompiledLiteralExpression whose value is the collation name; with fewer than two operands
    // get(1) throws IndexOutOfBoundsException.
    if (this.function != null && this.function.equals("$SYS_RECOLLATE$")) {
      CompiledLiteralExpression collationCastValue =
          ((CompiledLiteralExpression) this.getChildren().get(1));
      this.setCollation(collationCastValue.getValue());
    } else {
      // The operand collations are folded from "UNKNOWN": for operands c1, c2, c3 the result is
      // resolveCollation(resolveCollation(resolveCollation("UNKNOWN", c1), c2), c3), and a call
      // with no operands stores "UNKNOWN".
      String resolvedCollation = "UNKNOWN";
      for (CompiledExpression le : this.getLogicalExp()) {
        resolvedCollation = CollationUtils.resolveCollation(resolvedCollation, le.getCollation());
      }
      this.setCollation(resolvedCollation);
    }
  }

  @Override
  public String getCollation() {
    // A null type counts as possibly a string. A non-string type returns null even if a collation
    // was stored earlier, and evaluation repeats on each call as long as it leaves the stored
    // value null.
    if (this.getType() == null || this.getType().isSuperSetOf(BasicType.Str)) {
      if (super.getCollation() == null) {
        evaluateCollation();
      }
      return super.getCollation();
    } else {
      return null;
    }
  }

  @Override
  public void replaceChildren(Collection<CompiledExpression> newChildren) {
    // The operand list is changed in place; the field dependencies gathered by addChildExpression
    // are not recomputed from the new operands.
    this.getChildren().clear();
    this.getChildren().addAll(newChildren);
  }

  /**
   * Creates a shallow copy of this expression.
   * @return A shallow copy of the expression.
   */
  @Override
  public CompiledExpression copy() {
    // The new operand list holds the same operand objects, and field dependencies and outputs are
    // not copied. Reading getShape and getCollation here can trigger the lazy evaluation, which
    // stores a collation on this original object as well.
    CompiledFuncallExpression retVal = new CompiledFuncallExpression();
    retVal.setFunction(this.getFunction());
    retVal.setShape(this.getShape());
    retVal.setTypeProvider(this.getTypeProvider());
    retVal.getChildren().addAll(this.getChildren());
    retVal.setCollation(this.getCollation());
    return retVal;
  }

  /**
   * Creates a deep copy of this expression with resolved types.
   * @return A deep copy of the expression.
   */
  @Override
  public CompiledExpression deepCopyWithResolvedTypes() {
    // Each operand deep-copies itself in turn, so the whole subtree below this call is rebuilt
    // with resolved type providers.
    List<CompiledExpression> childrenWithResolvedTypes =
        this.getLogicalExp()
            .stream()
            .map(CompiledExpression::deepCopyWithResolvedTypes)
            .collect(Collectors.toList());
    // The stored shape field is passed, not the getShape fallback, and the dependency and output
    // sets are handed to the constructor as they are.
    return new CompiledFuncallExpression(fieldDependencies, fieldOutputs,
        ResolvedTypeProvider.create(typeProvider), collation, childrenWithResolvedTypes, function,
        shape);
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
      // A differing hashCode rejects at once; the reflective check then also compares
      // cacheHashCode and hash, since they are not Java-transient.
      return (obj != null && hash == obj.hashCode() && EqualsBuilder.reflectionEquals(this, obj));
    } else {
      return EqualsBuilder.reflectionEquals(this, obj);
    }
  }

  /**
   * Caches the hash code.
   */
  public void cacheHashCode() {
    // Resetting to 0 makes the next hashCode or equals recompute from the current fields, operands
    // included.
    this.hash = 0;
    this.cacheHashCode = true;
  }

  public Deque<Visitable> children() {
    Deque<Visitable> deque = new ArrayDeque<Visitable>();
    for (CompiledExpression exp : this.getLogicalExp()) {
      // Null operands are skipped here; ArrayDeque would throw NullPointerException on a null
      // element.
      if (exp != null) {
        ((Deque) deque).add(exp);
      }
    }
    return deque;
  }

  public Element createExternalRepresentation(Stack<Element> children) {
    final FunCallExpressionBuilder builder = new FunCallExpressionBuilder();

    // Pop one element per argument; the popped order is reversed afterwards to restore
    // argument order.
    for (final CompiledExpression exp : this.getLogicalExp()) {
      // For f(a, b) with b's element on top of the stack, the two pops give b then a, and
      // reverseLists below puts them back as a, b.
      builder.addChild(children.pop());
    }
    builder.reverseLists();
    builder.setFunction(this.function);
    // Uses the shape field directly, so it must be set or value() throws NullPointerException; the
    // collation is the stored field, not the lazily computed getCollation result.
    builder.setShape(this.shape.value());
    builder.setCollation(this.collation);

    return builder.build();
  }

}
