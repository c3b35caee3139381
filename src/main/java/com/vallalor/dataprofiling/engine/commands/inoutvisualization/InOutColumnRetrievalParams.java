/*
 * Input for a single-column retrieval: the query token identifying the job, the column name, and
 * an optional row start and page size.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.vallalor.dataprofiling.engine.commands.base.CommandParams;

import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
public abstract class InOutColumnRetrievalParams extends CommandParams {
  // The query token id used to retrieve the job
  public abstract String queryToken();

  public abstract String columnName();

  public abstract Optional<Integer> rowStart();

  public abstract Optional<Integer> pageSize();

}
