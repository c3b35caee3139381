package com.vallalor.querypolicy.requestpipeline.application;

import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

/**
 * Defines the base for any converter that converts a request of type TRequest to a command of type TCommand.
 */
public interface RequestConverter<TRequest, TCommand extends Command<? extends CommandResult>>
    extends Converter<TRequest, TCommand> {
}
