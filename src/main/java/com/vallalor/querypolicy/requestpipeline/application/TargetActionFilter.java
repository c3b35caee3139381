/*
 * Action filter with one hook for each point of dispatch: entry, before request validation, before
 * command conversion, before action execution, before result conversion, and exit. Every hook gets
 * the same Context, through which it can read the request, command and response and set a result
 * or an error.
 */
package com.vallalor.querypolicy.requestpipeline.application;

import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

/**
 * A dispatch action filter.
 */
public interface TargetActionFilter<
        TRequest,
        TResponse,
        TCommand extends Command<TCommandResult>,
        TCommandResult extends CommandResult>
    extends TargetFilter {

    void onEnter(Context<TRequest, TResponse, TCommand, TCommandResult> context);

    void onPreRequestValidate(Context<TRequest, TResponse, TCommand, TCommandResult> context);

    void onPreCommandConvert(Context<TRequest, TResponse, TCommand, TCommandResult> context);

    void onPreActionExecute(Context<TRequest, TResponse, TCommand, TCommandResult> context);

    void onPreResultConvert(Context<TRequest, TResponse, TCommand, TCommandResult> context);

    void onExit(Context<TRequest, TResponse, TCommand, TCommandResult> context);
}
