/*
 * Binds one user and one language code to an asynchronous job executor, so that the executor can
 * be passed around as a plain function from a publishing job to its job model. Each apply call
 * hands the job, with the stored user and language code, to the executor and returns the model it
 * produces.
 */
package com.vallalor.publishing.orchestration.workflows.async;

import com.vallalor.publishing.orchestration.api.IAsyncJobExecutor;
import com.vallalor.publishing.orchestration.api.IAsyncJobExecutor.IAsyncPublishingJob;
import com.vallalor.publishing.orchestration.api.PublishingJobModel;

import static java.util.Objects.requireNonNull;
import java.util.function.Function;

public class AsyncJobExecutorFacade<TUser, TLanguageCode, TOutput>
        implements Function<IAsyncPublishingJob<TOutput>, PublishingJobModel> {

    private final IAsyncJobExecutor<TUser, TLanguageCode, TOutput> executor;
    private final TLanguageCode languageCode;
    private final TUser user;

    public AsyncJobExecutorFacade(
            IAsyncJobExecutor<TUser, TLanguageCode, TOutput> executor,
            TUser user,
            TLanguageCode languageCode) {
        // All three arguments are required, so a null one throws NullPointerException here rather
        // than when a job is applied.
        this.executor = requireNonNull(executor);
        this.languageCode = requireNonNull(languageCode);
        this.user = requireNonNull(user);
    }

    @Override
    public PublishingJobModel apply(IAsyncPublishingJob<TOutput> job) {
        return executor.execute(user, languageCode, job);
    }
}
