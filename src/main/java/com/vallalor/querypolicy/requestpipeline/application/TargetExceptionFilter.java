package com.vallalor.querypolicy.requestpipeline.application;

import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

/**
 * Defines the contract that handles any exception thrown from a dispatch target.
 */
public interface TargetExceptionFilter<
        TRequest,
        TResponse,
        TCommand extends Command<TCommandResult>,
        TCommandResult extends CommandResult>
    extends TargetFilter {

    /**
     * The error is read from context.getError(); the provider lists the action-level filter before
     * the controller-level one.
     */
    void onException(Context<TRequest, TResponse, TCommand, TCommandResult> context);
}
