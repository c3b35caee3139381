package com.vallalor.querypolicy.application.filters;

import com.vallalor.querypolicy.requestpipeline.application.CommandResult;
import com.vallalor.querypolicy.requestpipeline.application.TargetFilter;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

/**
 * Example target action filter built on the default implementation
 */
public class ExampleTargetActionFilter<TRequest, TResponse, TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult>  extends TargetActionFilterBase<TRequest, TResponse, TCommand, TCommandResult> {

    // add custom logic to the callback handlers as necessary
    @Override
    public void onPreCommandConvert(TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult> filterContext) {
    }
}
