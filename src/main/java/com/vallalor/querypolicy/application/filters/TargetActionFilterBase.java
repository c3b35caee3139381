/*
 * Supplies empty implementations of all six TargetActionFilter callbacks, from onEnter through
 * onExit, so a subclass overrides only the stages it needs, as the logging filter does with
 * onEnter and onExit. Every method ignores its filter context and returns at once, so an instance
 * of this class alone changes nothing in the pipeline.
 */
package com.vallalor.querypolicy.application.filters;

import com.vallalor.querypolicy.requestpipeline.application.CommandResult;
import com.vallalor.querypolicy.requestpipeline.application.TargetActionFilter;
import com.vallalor.querypolicy.requestpipeline.application.TargetFilter;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

/**
 * Base class with default implementation of all target action filters
 */
public class TargetActionFilterBase<TRequest, TResponse, TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult> implements TargetActionFilter<TRequest, TResponse, TCommand, TCommandResult> {

    @Override
    public void onEnter(TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult> filterContext) {

    }

    @Override
    public void onPreRequestValidate(TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult> filterContext) {

    }

    @Override
    public void onPreCommandConvert(TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult> filterContext) {
    }

    @Override
    public void onPreActionExecute(TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult> filterContext) {

    }

    @Override
    public void onPreResultConvert(TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult> filterContext) {

    }

    @Override
    public void onExit(TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult> filterContext) {

    }
}
