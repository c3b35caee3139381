/*
 * The usual command result (request id, job status, errors) plus the one column's histogram.
 */
package com.vallalor.dataprofiling.engine.commands.histogram;

import com.vallalor.dataprofiling.engine.commands.base.CommandResult;

import org.immutables.value.Value;

@Value.Immutable
public abstract class ColumnRetrievalResult implements CommandResult {
  public abstract HistogramDataColumn column();
}
