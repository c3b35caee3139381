package com.vallalor.querypolicy.requestpipeline.dispatching;

import com.google.common.base.Preconditions;
import com.vallalor.querypolicy.requestpipeline.application.ApplicationController;
import com.vallalor.querypolicy.requestpipeline.application.AuthorizeFor;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import com.vallalor.querypolicy.requestpipeline.application.TargetActionFilter;
import com.vallalor.querypolicy.requestpipeline.application.TargetExceptionFilter;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;

/**
 * Contains all the information derived from the metadata. Thus we could use this data to coordinate
 * what we should do with the incoming request object.
 *
 * <p>
 *     The target represents a chain of executions that need to happen for a single request. There is a 1-1
 *     relation between a DispatchTarget object and a controller-action (handler) for a request. Each DispatchTarget
 *     object is the result of parsing the metadata on a controller action method.
 * </p>
 *
 * DispatchTarget objects are immutable.
 *
 * The @DispatchTargetFor attribute denotes the request class for the DispatchTarget.
 *
 * @param <TRequest> The type of the request
 * @param <TCommand> The type of the command
 * @param <TCommandResult> The type of the command result
 * @param <TResponse> The type of the response
 */
public class DispatchTarget<TRequest, TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult, TResponse> {

    /**
     * Invoked on a resolved controller instance with the command as its single argument.
     */
    public final Method action;
    public final Class<? extends ApplicationController> controllerClass;
    public final Class<? extends RequestValidator<TRequest>> requestValidatorClass;
    public final Class<? extends RequestConverter<TRequest, TCommand>> requestConverterClass;
    /**
     * When empty, responses are always empty and dispatch yields SuccessVoidDispatchResult.
     */
    public final Optional<Class<? extends ResultConverter<TCommandResult, TResponse>>> resultConverterClass;
    /**
     * In forward hooks, action-level filters run before all controller-level filters.
     */
    public final List<ActionFilterDescriptor<TRequest, TCommand, TCommandResult, TResponse>> actionLevelActionFilterDescriptors;
    public final List<ActionFilterDescriptor<TRequest, TCommand, TCommandResult, TResponse>> controllerLevelActionFilterDescriptors;
    public final List<Class<? extends TargetExceptionFilter<TRequest, TResponse, TCommand, TCommandResult>>> exceptionFilterClasses;
    /**
     * Empty skips authorization. A present array, even an empty one, triggers an authorizer call.
     */
    public final Optional<AuthorizeFor.Operation[]> authorizeFor;

    /**
     * Controller-level descriptors come before action-level ones in this parameter list, the
     * reverse of the field order. Passing them swapped changes the filter calling order.
     */
    public DispatchTarget(Class<? extends ApplicationController> controllerClass,
                          Method action,
                          Class<? extends RequestValidator<TRequest>> requestValidatorClass,
                          Class<? extends RequestConverter<TRequest, TCommand>> requestConverterClass,
                          Optional<Class<? extends ResultConverter<TCommandResult, TResponse>>> resultConverterClass,
                          List<ActionFilterDescriptor<TRequest, TCommand, TCommandResult, TResponse>> controllerLevelActionFilterDescriptors,
                          List<ActionFilterDescriptor<TRequest, TCommand, TCommandResult, TResponse>> actionLevelActionFilterDescriptors,
                          List<Class<? extends TargetExceptionFilter<TRequest, TResponse, TCommand, TCommandResult>>> exceptionFilterClasses,
                          Optional<AuthorizeFor.Operation[]> authorizeFor) {

        // Only the references are checked. List elements and array contents are not.
        Preconditions.checkNotNull(controllerClass);
        Preconditions.checkNotNull(action);
        Preconditions.checkNotNull(requestValidatorClass);
        Preconditions.checkNotNull(requestConverterClass);
        Preconditions.checkNotNull(resultConverterClass);
        Preconditions.checkNotNull(actionLevelActionFilterDescriptors);
        Preconditions.checkNotNull(controllerLevelActionFilterDescriptors);
        Preconditions.checkNotNull(exceptionFilterClasses);
        Preconditions.checkNotNull(authorizeFor);

        this.controllerClass = controllerClass;
        this.action = action;
        this.requestValidatorClass = requestValidatorClass;
        this.requestConverterClass = requestConverterClass;
        this.resultConverterClass = resultConverterClass;
        this.controllerLevelActionFilterDescriptors = controllerLevelActionFilterDescriptors;
        this.actionLevelActionFilterDescriptors = actionLevelActionFilterDescriptors;
        this.exceptionFilterClasses = exceptionFilterClasses;
        this.authorizeFor = authorizeFor;
    }

    /**
     * Simple information details about the action filter.
     *
     * @param <TRequest> Request type for the controller action.
     * @param <TCommand> Command type for this controller action.
     * @param <TCommandResult> Result of executing the handler for this controller action.
     * @param <TResponse> Final response type for the client.
     */
    public static class ActionFilterDescriptor<TRequest, TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult, TResponse> {
        public final Class<? extends TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> filterClass;
        /**
         * Within its list, a higher value runs earlier in forward hooks and later in onEnter.
         * Equal values keep list order.
         */
        public final int scopeLevel;

        public ActionFilterDescriptor(Class<? extends TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> filterClass, int scopeLevel) {
            Preconditions.checkNotNull(filterClass);

            this.filterClass = filterClass;
            this.scopeLevel = scopeLevel;
        }
    }
}
