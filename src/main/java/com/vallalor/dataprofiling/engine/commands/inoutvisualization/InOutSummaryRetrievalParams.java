package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.vallalor.dataprofiling.engine.commands.base.CommandParams;

import java.util.List;

import org.immutables.value.Value;

/**
 * columns may be empty; the result then has no columns and a columnCount of zero.
 */
@Value.Immutable
public abstract class InOutSummaryRetrievalParams extends CommandParams {
  // The names of the columns to retrieve
  public abstract List<String> columns();

  // The query token id used to retrieve the job
  public abstract String queryToken();

}
