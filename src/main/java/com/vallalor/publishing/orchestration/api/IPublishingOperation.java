package com.vallalor.publishing.orchestration.api;

/**
 * The interface that should be used by every concrete implementation of this library.
 */
public interface IPublishingOperation<TInput, TOutput, TAuthenticatedUser, TLanguageCode>
{
    /**
     * publish returns the workflow output directly. publishAsync returns only the job reference
     * produced by the async executor.
     */
    TOutput publish(TAuthenticatedUser user, TInput params, TLanguageCode languageCode) throws Exception;

    PublishingJobModel publishAsync(TAuthenticatedUser user, TInput params, TLanguageCode languageCode)
            throws Exception;
}
