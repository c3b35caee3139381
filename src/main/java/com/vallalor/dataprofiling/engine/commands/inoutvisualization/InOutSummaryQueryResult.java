/*
 * Result of starting a summary query, adding the query token that the retrieval commands parse as
 * the job id.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.vallalor.dataprofiling.engine.commands.base.CommandResult;

import org.immutables.value.Value;

@Value.Immutable
public abstract class InOutSummaryQueryResult implements CommandResult {
  public abstract String queryToken();
}
