package com.vallalor.querypolicy.requestpipeline.dispatching;

import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;
import com.vallalor.querypolicy.requestpipeline.application.TargetFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Provides a stateful container for a particular execution instance of the dispatching system.
 *
 * This enables passing context across filter-hooks. Use this to pass data and provide runtime maneuver ability to filters.
 * 
 * @param <TRequest> Request type for the controller action.
 * @param <TResponse> Final response type for the client.
 * @param <TCommand> Command type for this controller action.
 * @param <TCommandResult> Result of executing the handler for this controller action.
 */
class DispatchTargetFilterContext<TRequest, TResponse, TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult> implements TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult> {
    private final TRequest request;
    private final RequestContext<TResponse> requestContext;
    private Optional<TCommand> command;
    private Optional<TCommandResult> result;
    private Optional<Exception> error;
    private Optional<TResponse> response;
    private TargetFilter.ExecutionStage stage;
    /**
     * A fresh HashMap per dispatch, shared by every filter of that dispatch and not synchronized.
     */
    public final Map<Object, Object> veryDangerousTrashBin;

    public DispatchTargetFilterContext(TRequest request, RequestContext<TResponse> requestContext) {
        this(request, Optional.empty(), requestContext);
    }

    /**
     * Result, error and response start empty, and the stage starts at beforeEntered.
     */
    public DispatchTargetFilterContext(TRequest request, Optional<TCommand> command, RequestContext<TResponse> requestContext) {
        this.request = request;
        this.command = command;
        this.result = Optional.empty();
        this.error = Optional.empty();
        this.requestContext = requestContext;
        this.response = Optional.empty();
        this.stage = TargetFilter.ExecutionStage.beforeEntered;
        this.veryDangerousTrashBin = new HashMap<>();
    }

    /**
     * The incoming request
     *
     * @return the request
     */
    @Override
    public TRequest getRequest() {
        return request;
    }

    /**
     * The converted command.
     *
     * @return Command resulted from converting the request through the request converter.
     */
    @Override
    public Optional<TCommand> getCommand() {
        return command;
    }

    public void setCommand(TCommand command) {
        // Optional.of rejects null, so a null command throws NullPointerException.
        this.command = Optional.of(command);
    }

    /**
     * The result after the controller function is called.
     *
     * <p>Important: you should probably use {@link #getResult()} to retrieve the result even in the pre-result-convert stage,
     * instead of relying on onPreResultConvert's result parameter.
     *
     * <p>The returned result is then connected to the result converter.
     *
     * @return command result if it's called yet, empty otherwise.
     */
    public Optional<TCommandResult> getResult() { return result; }

    @Override
    public RequestContext<TResponse> getRequestContext() { return requestContext; }

    /**
     * Optional.of rejects null. Nothing clears a result once it is set, so later hooks and
     * exception filters still see it.
     */
    @Override
    public void setResult(TCommandResult result) { this.result = Optional.of(result); }

    /**
     * The exception filter can receive the error through this function.
     *
     * @return Optional Exception
     */
    @Override
    public Optional<Exception> getError() { return error; }

    /**
     * the exception filter can set it so that it can be handled by later filters
     *
     * <p>
     *     Setting {@code null} clears the error.
     * </p>
     *
     * @param error exceptions to set
     */
    @Override
    public void setError(Exception error) { this.error = Optional.ofNullable(error); }

    /**
     * @return at which filter stage we are in
     */
    @Override
    public TargetFilter.ExecutionStage getStage() { return stage; }

    /**
     * Only the dispatcher advances the stage; filters read it through getStage.
     */
    public void setStage(TargetFilter.ExecutionStage stage) { this.stage = stage; }

    /**
     * The final response.
     *
     * <p>
     *     Only after the stage passes afterResultConverted should this object be non-empty.
     * </p>
     *
     * @return response from the dispatcher after the result conversion has taken place.
     */
    @Override
    public Optional<TResponse> getResponse() {
        return response;
    }

    public void setResponse(Optional<TResponse> response) {
        this.response = response;
    }
}
