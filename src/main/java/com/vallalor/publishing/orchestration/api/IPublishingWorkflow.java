package com.vallalor.publishing.orchestration.api;

/**
 * Extension of the Workflow implementation class.
 * This is the main glue that binds the logic of the application to the infrastructure concerns of the library (such as
 * monitoring and best practices).
 * It's important that implementation of this interface only focuses on implementing business concerns. None of the
 * infrastructure logic should reside here.
 */
public interface IPublishingWorkflow<TInput,
        TContext extends PublishingContext<TInput, TAuthenticatedUser, TLanguageCode>, TAuthenticatedUser,
        TLanguageCode, TOutput> extends
        IWorkflow<TContext, TOutput> {
}
