package com.vallalor.querypolicy.requestpipeline.application;

import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

import java.util.Optional;

/**
 * The dispatch filter contract, defining what context objects can a filter have access to.
 * ExecutionStage tells at which point of the request processing a filter's action is executed.
 */
public interface TargetFilter {

    /**
     * Stages are declared in the order request processing moves through them.
     */
    enum ExecutionStage {
        beforeEntered,

        afterEntered,

        afterRequestValidated,

        afterActionExecuted,

        afterResultConverted,

        afterExited
    }

    /**
     * The Context that is accessible in all method invocations of both TargetActionFilter and TargetExceptionFilter.
     */
    interface Context<
            TRequest,
            TResponse,
            TCommand extends Command<TCommandResult>,
            TCommandResult extends CommandResult> {

        TRequest getRequest();

        /**
         * Command, error and response are Optional because they may not exist yet at the current
         * stage.
         */
        Optional<TCommand> getCommand();

        Optional<Exception> getError();

        RequestContext<TResponse> getRequestContext();

        /**
         * These setters let a filter put a command result or an error into the pipeline.
         */
        void setResult(TCommandResult commandResult);

        void setError(Exception error);

        ExecutionStage getStage();

        Optional<TResponse> getResponse();
    }
}
