/*
 * Profiler with no sub-profilers whose result carries only the query context. update ignores its
 * input, so getResult always returns the InOutColumnsProfilingResult made in the constructor, with
 * its version 0 and an empty error list.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class InOutColumnsProfiler implements DataProfiler<InOutColumnsProfilingResult> {

  private final List<Field> fields;
  private final QueryContext queryContext;
  private final InOutColumnsProfilingResult result;
  private final int maxDistinctDomainValues;

  public InOutColumnsProfiler(
      final List<Field> fields, final QueryContext queryContext, final int maxDistinctDomainValues) {
    // Null fields or a null context fail at once with NullPointerException carrying these
    // messages.
    Objects.requireNonNull(fields, "Fields are mandatory");
    Objects.requireNonNull(queryContext, "queryContext is mandatory");
    this.fields = fields;
    this.queryContext = queryContext;
    result = new InOutColumnsProfilingResult(queryContext);
    this.maxDistinctDomainValues = maxDistinctDomainValues;
  }

  @Override
  public List<? extends DataProfiler> getSubProfilers()
  {
    // Returns an immutable empty list, so there are no child results for update to receive.
    return Collections.emptyList();
  }

  @Override
  public void update(final List<? extends ProfilingResult> subProfilerResults)
  {
  }

  @Override
  public InOutColumnsProfilingResult getResult()
  {
    return this.result;
  }

  @Override
  public boolean isCacheable()
  {
    return false;
  }

  @Override
  public String toString() {
    return "InOutColumnsProfiler{" +
        ", queryContext=" + queryContext +
        '}';
  }
}
