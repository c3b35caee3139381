package com.vallalor.querypolicy.requestpipeline.dispatching;

import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;

/**
 * A Dispatcher takes all the request stages objects and invokes specific target to do its job.
 *
 * @param <TRequest> Request type
 * @param <TResponse> Response type
 */
public interface RequestDispatcher<TRequest, TResponse> {
    <TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult>
    DispatchResult<TResponse> dispatch(TRequest request, RequestContext<TResponse> requestContext);
}
