package com.vallalor.dataprofiling.engine.commands.interfaces;

import com.vallalor.dataprofiling.engine.commands.base.Command;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.exceptions.UnrecognizedCommandException;

/**
 * Builds a Command from its parameters. Parameters no implementation recognizes are reported with
 * UnrecognizedCommandException.
 */
public interface CommandFactory {

  /**
   * Factory method for command.
   *
   * @param commandParams the command parameters
   * @return the command
   * @throws UnrecognizedCommandException the unrecognized command exception
   */
  public Command create(CommandParams commandParams) throws UnrecognizedCommandException;

}
