/*
 * Routes a request to the controller action registered for its runtime class and runs it through a
 * staged pipeline of filters, validation, authorization, conversion and invocation. dispatch finds
 * the DispatchTarget, and dispatchInternal resolves the action filters, exception filters and
 * optional result converter through the DependencyResolver. It then runs the onEnter hooks, then
 * dispatchCore, and finally the onExit hooks in a finally block. One DispatchTargetFilterContext
 * per request carries the request, command, result, error, stage and response through every hook.
 * When a filter hook leaves a result in that context, the stages after it are skipped, and any
 * exception that the exception filters do not recover from ends as an ErrorDispatchResult.
 */
package com.vallalor.querypolicy.requestpipeline.dispatching;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.vallalor.querypolicy.application.exceptions.NotAuthorizedException;
import com.vallalor.querypolicy.common.exceptions.ExceptionBase;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.ApplicationController;
import com.vallalor.querypolicy.requestpipeline.application.AuthorizeFor;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import com.vallalor.querypolicy.requestpipeline.application.TargetActionFilter;
import com.vallalor.querypolicy.requestpipeline.application.TargetExceptionFilter;
import com.vallalor.querypolicy.requestpipeline.application.TargetFilter;
import com.vallalor.querypolicy.requestpipeline.configuration.DispatchTargetProvider;
import com.vallalor.querypolicy.requestpipeline.exceptions.RequestDispatchException;
import com.vallalor.querypolicy.requestpipeline.exceptions.ValidationException;
import com.vallalor.querypolicy.requestpipeline.validation.ErrorValidationResult;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DefaultRequestDispatcher<TRequest, TResponse> implements RequestDispatcher<TRequest, TResponse>
{
    /**
     * Maps request classes to targets, and dispatch looks the target up by the request's exact
     * runtime class.
     */
    private final DispatchTargetProvider dispatchTargetProvider;
    /**
     * Consulted only when the target carries authorizeFor operations.
     */
    private final Authorizer authorizer;
    /**
     * Supplies the resource id passed to the authorizer; it is only called when authorization is
     * required.
     */
    private final ResourceIdResolver<TRequest> idResolver;
    /**
     * Asked on every dispatch for the controller, validator, converters and filters; whether
     * instances are shared is left to the resolver.
     */
    private final DependencyResolver dependencyResolver;

    /**
     * All four collaborators are required, and Guava's checkNotNull throws NullPointerException on
     * a null argument.
     */
    public DefaultRequestDispatcher(
            DispatchTargetProvider dispatchTargetProvider,
            Authorizer authorizer,
            ResourceIdResolver<TRequest> idResolver,
            DependencyResolver dependencyResolver)
    {
        Preconditions.checkNotNull(dispatchTargetProvider);
        Preconditions.checkNotNull(authorizer);
        Preconditions.checkNotNull(idResolver);
        Preconditions.checkNotNull(dependencyResolver);

        this.dispatchTargetProvider = dispatchTargetProvider;
        this.authorizer = authorizer;
        this.idResolver = idResolver;
        this.dependencyResolver = dependencyResolver;
    }

    /*
     * Because of the nature of how "Command" is raw typed everywhere, IntelliJ can't do a good job of figuring out the generic used.
     * So just suppress these error for now.
     * TODO: Fix all raw Command types so we have a better intellij experience (where we don't need noinspection.)
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public <TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult>
    DispatchResult<TResponse> dispatch(TRequest request, RequestContext<TResponse> requestContext)
    {
        // Any Exception thrown here, including a failed lookup, a validation or authorization
        // failure, or an error a filter leaves unrecovered, is returned as an ErrorDispatchResult
        // instead of propagating.
        try {
            DispatchTarget<TRequest, TCommand, TCommandResult, TResponse> target = dispatchTargetProvider.getAllTargets().getOrDefault(request.getClass(), null);

            if (target == null) {
                throw new RequestDispatchException("Couldn't dispatch request. Target lookup failure. Is there a public method on the controller annotated with `@DispatchTargetFor` the request?");
            }

            Optional<TResponse> result = dispatchInternal(request, target, requestContext);
            // An empty Optional, because the target has no result converter or the converter
            // returned null, becomes a void success.
            return result.isPresent() ? new SuccessDispatchResult<>(result.get()) : new SuccessVoidDispatchResult<>();
        }
        catch (Exception error) {
            return new ErrorDispatchResult<>(error);
        }
    }

    private <TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult>
    Optional<TResponse> dispatchInternal(
            TRequest request,
            DispatchTarget<TRequest, TCommand, TCommandResult, TResponse> target,
            RequestContext<TResponse> requestContext) throws Exception
    {
        List<DispatchTarget.ActionFilterDescriptor<TRequest, TCommand, TCommandResult, TResponse>> controllerLevelActionFilterDescriptors = target.controllerLevelActionFilterDescriptors;
        List<DispatchTarget.ActionFilterDescriptor<TRequest, TCommand, TCommandResult, TResponse>> actionLevelActionFilterDescriptors = target.actionLevelActionFilterDescriptors;
        // Action-level filters come first and controller-level filters last, each group ordered by
        // descending scopeLevel; onEnter walks this list in reverse and the other hooks walk it
        // forward.
        List<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> targetActionFilters = compileActionFilterList(controllerLevelActionFilterDescriptors, actionLevelActionFilterDescriptors);
        List<TargetExceptionFilter<TRequest, TResponse, TCommand, TCommandResult>> targetExceptionFilters;
        targetExceptionFilters = target.exceptionFilterClasses.stream()
                .map(dependencyResolver::resolve)
                .collect(Collectors.toList());
        // When no converter is configured, every path through convertResult yields Optional.empty,
        // so the dispatch reports a void success.
        Optional<ResultConverter<TCommandResult, TResponse>> resultConverter = target.resultConverterClass.map(dependencyResolver::resolve);
        // The context starts at stage beforeEntered with no command, result, error or response.
        DispatchTargetFilterContext<TRequest, TResponse, TCommand, TCommandResult> filterContext = new DispatchTargetFilterContext<>(request, requestContext);
        Optional<TResponse> response;

        try {
            // Pre-Entered Stage
            Optional<TCommandResult> earlyResult = callActionFilters(targetActionFilters, TargetActionFilter::onEnter,
                    ActionFilterCallingOrder.Reverse, filterContext, false);
            // The stage advances only if every onEnter hook completed without throwing or leaving
            // an error.
            filterContext.setStage(TargetFilter.ExecutionStage.afterEntered);

            // Shortcut Case
            if (earlyResult.isPresent()) {
                // A result from onEnter skips dispatchCore entirely, which means validation,
                // authorization and the controller action are all bypassed.
                response = convertResult(earlyResult.get(), resultConverter, requestContext);
            }
            else {
                response = dispatchCore(request, requestContext, target, targetActionFilters, filterContext, resultConverter);
            }
        }
        catch(Exception error) {
            // Failures from onEnter, dispatchCore or result conversion go to the exception
            // filters, which either supply a recovered response or rethrow.
            response = callExceptionFilters(requestContext, resultConverter, targetExceptionFilters, filterContext, error);
        }
        finally {
            // Exit stage, always executed
            callActionFilters(targetActionFilters, TargetActionFilter::onExit, filterContext, true);
        }

        // Reached only after the finally block has run onExit in direct order; with
        // isExecutingOnExit true, an error still held in the context does not stop those hooks,
        // and the response chosen above is returned as is.
        return response;
    }

    /**
     * Runs the stages between entering and exiting in a fixed order. These stages are pre-validate
     * filters, validation, authorization, pre-convert filters, request conversion, pre-action
     * filters, the controller call, pre-result-convert filters and result conversion; a result
     * from any pre-stage filter returns early through convertResult.
     */
    @SuppressWarnings("unchecked")
    private <TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult>
    Optional<TResponse> dispatchCore(
            TRequest request,
            RequestContext<TResponse> requestContext,
            DispatchTarget<TRequest, TCommand, TCommandResult, TResponse> target,
            List<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> targetFilters,
            DispatchTargetFilterContext<TRequest, TResponse, TCommand, TCommandResult> filterContext,
            Optional<ResultConverter<TCommandResult, TResponse>> resultConverter)
            throws Exception
    {
        // resolve dependencies
        RequestValidator<TRequest> requestValidator = dependencyResolver.resolve(target.requestValidatorClass);
        RequestConverter<TRequest, TCommand> requestConverter = dependencyResolver.resolve(target.requestConverterClass);

        // pre-request validate
        Optional<TCommandResult> earlyResult = callActionFilters(targetFilters, TargetActionFilter::onPreRequestValidate,
                                                                 filterContext, false);
        if(earlyResult.isPresent()) {
            return convertResult(earlyResult.get(), resultConverter, requestContext);
        }

        // validate
        ValidationResult validationResult = requestValidator.validate(request, requestContext);
        // The stage is set before the error check, so exception filters see afterRequestValidated
        // even when validation failed.
        filterContext.setStage(TargetFilter.ExecutionStage.afterRequestValidated);
        // Relies on any result with errors being an ErrorValidationResult, because another type
        // would raise ClassCastException here. Authorization happens only after validation passes.
        if (validationResult.hasErrors()) {
            throw new ValidationException(String.format("[%s.%s]: Request validation failed.", requestContext.serviceName, requestContext.operationName),
                    (ErrorValidationResult) validationResult);
        }

        // authorize
        authorize(request, requestContext.actor.userLuid.toString(), target.authorizeFor);

        // pre-request convert
        earlyResult = callActionFilters(targetFilters, TargetActionFilter::onPreCommandConvert, filterContext,false);
        if(earlyResult.isPresent()) {
            return convertResult(earlyResult.get(), resultConverter, requestContext);
        }

        // convert
        TCommand command = requestConverter.convert(request, requestContext);
        // Stored so that later hooks, and exception filters reached after this point, can read the
        // command.
        filterContext.setCommand(command);

        // pre controller-action
        earlyResult = callActionFilters(targetFilters, TargetActionFilter::onPreActionExecute, filterContext,false);
        if(earlyResult.isPresent()) {
            return convertResult(earlyResult.get(), resultConverter, requestContext);
        }

        // call controller
        TCommandResult commandResult = null;
        // The action is invoked reflectively with the command as its only argument, and the stage
        // reaches afterActionExecuted only if invoke returns normally.
        try {
            ApplicationController controller = dependencyResolver.resolve(target.controllerClass);
            commandResult = (TCommandResult) target.action.invoke(controller, command);
            filterContext.setStage(TargetFilter.ExecutionStage.afterActionExecuted);
        }
        catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            // unwrapAndThrowCause always throws, so execution never continues past a failed
            // invocation.
            unwrapAndThrowCause(e);
        }

        // post controller-action
        filterContext.setResult(commandResult);
        // Because the action's result is already in the context, onPreResultConvert always sees a
        // result; earlyResult is either a filter's replacement or that same result.
        earlyResult = callActionFilters(targetFilters, TargetActionFilter::onPreResultConvert, filterContext, false);
        commandResult = earlyResult.orElse(commandResult);

        // convert
        Optional<TResponse> convertedResult = convertResult(commandResult, resultConverter, requestContext);

        // post-convert
        filterContext.setStage(TargetFilter.ExecutionStage.afterResultConverted);
        // The context stage reaches afterResultConverted and the context response is set only on
        // this full path; the early-return paths leave both unchanged.
        filterContext.setResponse(convertedResult);
        return convertedResult;
    }

    /**
     * Builds the flat filter list, for example controller filters C1 at scopeLevel 1 and C2 at 2
     * plus action filter A1 at 1 give A1, C2, C1 here and C1, C2, A1 for onEnter. Stream.sorted is
     * stable on a list stream, so equal scope levels keep their declared order.
     */
    private <TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult>
    List<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> compileActionFilterList(
            List<DispatchTarget.ActionFilterDescriptor<TRequest, TCommand, TCommandResult, TResponse>> controllerLevelActionFilterDescriptors,
            List<DispatchTarget.ActionFilterDescriptor<TRequest, TCommand, TCommandResult, TResponse>> actionLevelActionFilterDescriptors)
    {
        Stream<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> controllerFilters =
                controllerLevelActionFilterDescriptors
                        .stream()
                        .sorted(Collections.reverseOrder(Comparator.comparingInt(x -> x.scopeLevel)))
                        .map(x -> dependencyResolver.resolve(x.filterClass));

        Stream<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> actionFilters =
                actionLevelActionFilterDescriptors
                        .stream()
                        .sorted(Collections.reverseOrder(Comparator.comparingInt(x -> x.scopeLevel)))
                        .map(x -> dependencyResolver.resolve(x.filterClass));

        // Concatenate and materialize the list.
        List<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> allFilters = Stream.concat(actionFilters, controllerFilters).collect(Collectors.toList());

        return allFilters;
    }

    /**
     * Overload for every hook except onEnter, calling the filters in list order.
     */
    private <TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult>
    Optional<TCommandResult> callActionFilters(
            List<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> actionFilters,
            BiConsumer<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>, TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult>> filterHook,
            DispatchTargetFilterContext<TRequest, TResponse, TCommand, TCommandResult> filterContext,
            boolean isExecutingOnExit) throws Exception {
        return callActionFilters(actionFilters, filterHook, ActionFilterCallingOrder.Direct, filterContext, isExecutingOnExit);
    }

    /**
     * Every filter in the list runs even after one sets a result. What is returned is whatever
     * result the context holds after the last filter, or empty if none was set.
     */
    private <TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult>
    Optional<TCommandResult> callActionFilters(
            List<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> actionFilters,
            BiConsumer<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>, TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult>> filterHook,
            ActionFilterCallingOrder callingOrder,
            DispatchTargetFilterContext<TRequest, TResponse, TCommand, TCommandResult> filterContext,
            boolean isExecutingOnExit)
            throws Exception
    {
        // Guava's Lists.reverse returns a reversed view, so the list is not copied.
        List<TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult>> actionFiltersCallList =
                callingOrder == ActionFilterCallingOrder.Reverse ? Lists.reverse(actionFilters) : actionFilters;

        Optional<TCommandResult> currentResult = Optional.empty();
        for(TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult> actionFilter : actionFiltersCallList) {
            filterHook.accept(actionFilter, filterContext);
            // A filter may fail by setting an error instead of throwing; that aborts the stage at
            // once, except during onExit, where all hooks must still run.
            if(filterContext.getError().isPresent() && !isExecutingOnExit) {
                throw filterContext.getError().get();
            }
            Optional<TCommandResult> result = filterContext.getResult();
            if(result.isPresent()) {
                currentResult = result;
            }
        }

        return currentResult;
    }

    /**
     * Offers the failure to each exception filter in order. A filter recovers by clearing the
     * error and leaving a result, which is converted and returned without consulting later
     * filters; a result already in the context from before the failure also counts.
     */
    private <TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult>
    Optional<TResponse> callExceptionFilters(
            RequestContext<TResponse> requestContext,
            Optional<ResultConverter<TCommandResult, TResponse>> resultConverter,
            List<TargetExceptionFilter<TRequest, TResponse, TCommand, TCommandResult>> exceptionFilters,
            DispatchTargetFilterContext<TRequest, TResponse, TCommand, TCommandResult> filterContext,
            Exception originalException)
            throws Exception {
        filterContext.setError(originalException);

        // A filter may also replace the error with a different exception, and the next filter then
        // sees the replacement.
        for(TargetExceptionFilter<TRequest, TResponse, TCommand, TCommandResult> exceptionFilter : exceptionFilters) {
            exceptionFilter.onException(filterContext);
            Optional<Exception> error = filterContext.getError();
            if(!error.isPresent()) {
                Optional<TCommandResult> commandResult = filterContext.getResult();
                if(commandResult.isPresent()) {
                    return convertResult(commandResult.get(), resultConverter, requestContext);
                }
            }
        }

        // When the last filter leaves an error, that exception is thrown, which may differ from
        // the original.
        Optional<Exception> error = filterContext.getError();
        if(error.isPresent()) {
            throw error.get();
        }

        // Reached when the error was cleared but no result was supplied, so the original failure
        // is restored in the context and rethrown.
        filterContext.setError(originalException);
        throw originalException;
    }

    /**
     * Returns empty when no converter is configured, and also when the converter returns null,
     * because Optional.map maps null to empty.
     */
    private <TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult>
    Optional<TResponse> convertResult(
            TCommandResult result,
            Optional<ResultConverter<TCommandResult, TResponse>> resultConverter,
            RequestContext<TResponse> requestContext)
    {
        TCommandResult finalCommandResult = result;
        Optional<TResponse> convertedResult = resultConverter.map(converter -> converter.convert(finalCommandResult, requestContext));

        return convertedResult;
    }

    /**
     * Authorization for controller-action
     *
     * @param operations when this parameter is not absent, it means there's a need to do authorization check.
     * Basically, if this parameter contains something, it means we should do authorization(since this is explicitly
     * asked for by the code.).
     */
    private void authorize(TRequest request, String userId, Optional<AuthorizeFor.Operation[]> operations) {
        // An absent value skips authorization. A present but empty array still calls the
        // authorizer.
        if (!operations.isPresent()) {
            return;
        }
        String resourceId = idResolver.resolve(request);

        boolean authorized = authorizer.isAuthorized(userId, resourceId, operations.get());
        if (!authorized) {
            // This unchecked exception propagates through dispatchCore to the exception filters
            // like any other failure.
            throw new NotAuthorizedException("User not authorized.", resourceId, operations.get());
        }
    }

    /**
     * Always throws. An ExceptionBase cause, such as one thrown by the action itself, is rethrown
     * unchanged, while any other cause, or none, is wrapped in a RequestDispatchException that
     * keeps the reflective exception.
     */
    private void unwrapAndThrowCause(Exception e)
    {
        Throwable cause = e.getCause();
        if (cause instanceof ExceptionBase) {
            throw (ExceptionBase)cause;
        }
        else {
            throw new RequestDispatchException("Couldn't dispatch request. Target invocation failure.", e);
        }
    }

    /**
     * Reverse is used only for onEnter, so that the entry hooks run in the opposite order to every
     * other hook.
     */
    private enum ActionFilterCallingOrder {
        Direct,
        Reverse
    }
}
