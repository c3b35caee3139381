/*
 * Holds a compiled FIXED level of detail expression: one aggregate call plus the group-by
 * expressions it is computed over. copy builds new dependency and output sets but shares the
 * aggregate and group-by objects. deepCopyWithResolvedTypes copies each group-by and the aggregate
 * recursively and wraps the type provider with ResolvedTypeProvider.create.
 */
package com.vallalor.loom.lang.expressions.compiledExpressions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.aqlFormat.FixedGroupBysType;
import com.vallalor.loom.aqlFormat.FixedType;
import com.vallalor.loom.aqlFormat.FuncallType;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.ResolvedTypeProvider;

import java.util.HashSet;
import java.util.Set;

/** The compiled form of a FIXED level of detail expression: an aggregate over group-by fields. */
public class CompiledFixedExpression extends FixedType {

  public CompiledFixedExpression() {
    super();
  }

  @JsonCreator
  public CompiledFixedExpression(
      @JsonProperty("fieldDependencies") Set<String> fieldDependencies,
      @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
      @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
      @JsonProperty("collation") String collation,
      @JsonProperty("funcallExp") FuncallType funcallExp,
      @JsonProperty("fixedGroupBys") FixedGroupBysType fixedGroupBys) {
    super(fieldDependencies, fieldOutputs, typeProvider, collation, funcallExp, fixedGroupBys);
  }

  /** A shallow copy: the aggregate and the group-bys are shared. */
  @Override
  public CompiledExpression copy() {
    // The new HashSets let the copy's dependencies and outputs change without touching the
    // original's.
    return new CompiledFixedExpression(new HashSet<>(getFieldDependencies()),
        new HashSet<>(getFieldOutputs()), getTypeProvider(),
        getCollation(), getFuncallExp(), getFixedGroupBys());
  }

  @Override
  public CompiledExpression deepCopyWithResolvedTypes() {
    FixedGroupBysType groupBys = new FixedGroupBysType();
    // Group-bys are copied in their order into a fresh container, so the copy shares none of them.
    for (CompiledExpression groupBy : getFixedGroupBys().getLogicalExp()) {
      groupBys.getLogicalExp().add(groupBy.deepCopyWithResolvedTypes());
    }
    // The cast assumes the aggregate's deep copy is still a FuncallType; anything else fails with
    // ClassCastException.
    return new CompiledFixedExpression(fieldDependencies, fieldOutputs,
        ResolvedTypeProvider.create(typeProvider), collation,
        (FuncallType) getFuncallExp().deepCopyWithResolvedTypes(), groupBys);
  }
}
