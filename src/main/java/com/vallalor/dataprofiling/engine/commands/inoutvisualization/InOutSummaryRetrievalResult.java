/*
 * Result of a multi-column retrieval: the table name taken from the job's spec, how many columns
 * were requested, and the columns built.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.vallalor.dataprofiling.engine.commands.base.CommandResult;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public abstract class InOutSummaryRetrievalResult implements CommandResult {
  public abstract String tableId();

  public abstract int columnCount();

  public abstract List<InOutDataColumn> columns();
}
