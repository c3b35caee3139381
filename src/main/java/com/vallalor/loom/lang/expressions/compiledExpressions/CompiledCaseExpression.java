/*
 * Holds a compiled CASE or IF as a flat child list: operand, WHEN and result pairs, then ELSE.
 * Builders append children through addChildExpression, which also merges each child's field
 * dependencies into this expression's own. copy shares the child objects, while
 * deepCopyWithResolvedTypes copies every child recursively and wraps the type provider with
 * ResolvedTypeProvider.create.
 */
package com.vallalor.loom.lang.expressions.compiledExpressions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.aqlFormat.CaseExpType;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.ResolvedTypeProvider;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The compiled form of CASE and IF. The children are the case operand (true for IF), then WHEN
 * value and result pairs, then the ELSE result.
 */
public class CompiledCaseExpression extends CaseExpType implements ExpressionWithChildren {

  public CompiledCaseExpression() {
    super();
  }

  @JsonCreator
  public CompiledCaseExpression(
      @JsonProperty("fieldDependencies") Set<String> fieldDependencies,
      @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
      @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
      @JsonProperty("collation") String collation,
      @JsonProperty("logicalExp") List<CompiledExpression> logicalExp) {
    super(fieldDependencies, fieldOutputs, typeProvider, collation, logicalExp);
  }

  @Override
  @JsonIgnore
  public List<CompiledExpression> getChildren() {
    // This is the live logical-expression list, so changes made through either one show in the
    // other.
    return getLogicalExp();
  }

  /** Adds a child and takes over its field dependencies. */
  public void addChildExpression(CompiledExpression child) {
    // Dependencies are merged before the child is appended, so every child added this way is
    // reflected in getFieldDependencies.
    getFieldDependencies().addAll(child.getFieldDependencies());
    getLogicalExp().add(child);
  }

  public void addChildExpressions(CompiledExpression[] children) {
    for (CompiledExpression child : children) {
      addChildExpression(child);
    }
  }

  @Override
  public void replaceChildren(Collection<CompiledExpression> newChildren) {
    // Only the child list is swapped; the field dependencies stay as they were before the call.
    getLogicalExp().clear();
    getLogicalExp().addAll(newChildren);
  }

  /** A shallow copy: the children are shared. */
  @Override
  public CompiledExpression copy() {
    CompiledCaseExpression retVal = new CompiledCaseExpression();
    retVal.setTypeProvider(getTypeProvider());
    retVal.setCollation(getCollation());
    // The copy gets the same dependency, output and child entries; the child objects themselves
    // are the original's.
    retVal.getFieldDependencies().addAll(getFieldDependencies());
    retVal.getFieldOutputs().addAll(getFieldOutputs());
    retVal.getLogicalExp().addAll(getLogicalExp());
    return retVal;
  }

  @Override
  public CompiledExpression deepCopyWithResolvedTypes() {
    List<CompiledExpression> children = getLogicalExp().stream()
        .map(CompiledExpression::deepCopyWithResolvedTypes)
        .collect(Collectors.toList());
    // Only the children and the type provider are new here; the field sets and collation are
    // passed in as they stand.
    return new CompiledCaseExpression(fieldDependencies, fieldOutputs,
        ResolvedTypeProvider.create(typeProvider), collation, children);
  }
}
