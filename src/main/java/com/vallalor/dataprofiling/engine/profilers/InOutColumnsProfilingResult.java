/*
 * Result with nothing of its own beyond the version, errors and query context from
 * ProfilingResult; one constructor starts a fresh result and the other rebuilds it from JSON.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.dataprofiling.engine.exceptions.UserException;
import com.vallalor.dataprofiling.engine.query.QueryContext;

import java.util.List;

public class InOutColumnsProfilingResult extends ProfilingResult
{
  public InOutColumnsProfilingResult(final QueryContext queryContext)
  {
    super(queryContext);
  }

  public InOutColumnsProfilingResult(@JsonProperty("version") final long version,
                                         @JsonProperty("errors") final List<UserException> errors,
                                         @JsonProperty("queryContext") final QueryContext queryContext
                                         ) {
    super(version, errors, queryContext);
  }
}
