package com.vallalor.querypolicy.requestpipeline.dispatching;

import com.vallalor.querypolicy.requestpipeline.application.CommandResult;

/**
 * Base interface for all the commands.
 * Command is how we represent all the business function. Every service request will be eventually
 * converted into one command. A handler is registered to process the command.
 * <p><b>Best Practice</b>: Commands must be immutable
 *
 * @param <TCommandResult> Result type of the command.
 */
public interface Command<TCommandResult extends CommandResult> {
}
