/*
 * Reply of SummaryRetrievalCommand; columnCount is the requested count, so it can exceed the size
 * of columns while the job is not COMPLETED.
 */
package com.vallalor.dataprofiling.engine.commands.histogram;

import com.vallalor.dataprofiling.engine.commands.base.CommandResult;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public abstract class SummaryRetrievalResult implements CommandResult {
  public abstract String tableId();

  public abstract int columnCount();

  public abstract List<HistogramDataColumn> columns();
}
