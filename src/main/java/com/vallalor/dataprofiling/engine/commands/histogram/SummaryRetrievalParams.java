/*
 * Input for SummaryRetrievalCommand: queryToken must parse as a UUID, and columns lists histograms
 * to return in order.
 */
package com.vallalor.dataprofiling.engine.commands.histogram;

import com.vallalor.dataprofiling.engine.commands.base.CommandParams;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public abstract class SummaryRetrievalParams extends CommandParams {
  public abstract List<String> columns();

  public abstract String queryToken();
}
