package com.vallalor.dataprofiling.engine.commands.base;

/**
 * A request to the profiling engine; the command factory picks the command from its parameters.
 */
public abstract class Command {
  public abstract CommandResult execute(CommandParams commandParams);
}
