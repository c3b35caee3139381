/*
 * Result of a single-column retrieval, carrying one column summary beside the common command
 * result fields.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.vallalor.dataprofiling.engine.commands.base.CommandResult;

import org.immutables.value.Value;

@Value.Immutable
public abstract class InOutColumnRetrievalResult implements CommandResult {
  public abstract InOutDataColumn column();
}
