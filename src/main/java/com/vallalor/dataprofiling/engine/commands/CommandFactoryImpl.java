/*
 * Maps each parameter type to the command that executes it, building every command over the single
 * DataProfilingEngine passed in at construction. A caller passes the params to create, then hands
 * the same params to the returned command's execute. The column retrieval command, for one, casts
 * them back to the type matched here. Unknown parameter types end in UnrecognizedCommandException
 * rather than a default command.
 */
package com.vallalor.dataprofiling.engine.commands;

import com.vallalor.dataprofiling.engine.DataProfilingEngine;
import com.vallalor.dataprofiling.engine.commands.base.Command;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.commands.histogram.ColumnRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.histogram.ImmutableColumnRetrievalCommand;
import com.vallalor.dataprofiling.engine.commands.histogram.ImmutableSummaryQueryCommand;
import com.vallalor.dataprofiling.engine.commands.histogram.ImmutableSummaryRetrievalCommand;
import com.vallalor.dataprofiling.engine.commands.histogram.SummaryQueryParams;
import com.vallalor.dataprofiling.engine.commands.histogram.SummaryRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.ImmutableInOutColumnRetrievalCommand;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.ImmutableInOutSummaryQueryCommand;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.ImmutableInOutSummaryRetrievalCommand;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutColumnRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutSummaryQueryParams;
import com.vallalor.dataprofiling.engine.commands.inoutvisualization.InOutSummaryRetrievalParams;
import com.vallalor.dataprofiling.engine.commands.interfaces.CommandFactory;
import com.vallalor.dataprofiling.engine.exceptions.UnrecognizedCommandException;

/**
 * Picks the command for the kind of its parameters; every command runs on the one engine.
 */
public class CommandFactoryImpl implements CommandFactory {
  /**
   * Shared by every command this factory creates; the factory holds no other state.
   */
  private final DataProfilingEngine dataProfilingEngine;

  public CommandFactoryImpl(DataProfilingEngine dataProfilingEngine) {
    this.dataProfilingEngine = dataProfilingEngine;
  }

  @Override
  public Command create(CommandParams commandParams) throws UnrecognizedCommandException {
    // The checks run in order and the first instanceof match wins. If one params class ever
    // extended another, the subclass would have to be tested before its parent.
    if (commandParams instanceof SummaryQueryParams) {
      return ImmutableSummaryQueryCommand.of(dataProfilingEngine);
    } else if (commandParams instanceof SummaryRetrievalParams) {
      return ImmutableSummaryRetrievalCommand.of(dataProfilingEngine);
    } else if (commandParams instanceof ColumnRetrievalParams) {
      return ImmutableColumnRetrievalCommand.of(dataProfilingEngine);
    } else if (commandParams instanceof InOutSummaryQueryParams) {
      return ImmutableInOutSummaryQueryCommand.of(dataProfilingEngine);
    } else if (commandParams instanceof InOutSummaryRetrievalParams) {
      return ImmutableInOutSummaryRetrievalCommand.of(dataProfilingEngine);
    } else if (commandParams instanceof InOutColumnRetrievalParams) {
      return ImmutableInOutColumnRetrievalCommand.of(dataProfilingEngine);
    }
    // Reached for any params class not listed above, and also for null, since instanceof is false
    // for null.
    throw new UnrecognizedCommandException();
  }
}
