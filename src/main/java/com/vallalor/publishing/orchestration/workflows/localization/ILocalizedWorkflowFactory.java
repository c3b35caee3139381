package com.vallalor.publishing.orchestration.workflows.localization;

import com.vallalor.publishing.orchestration.api.IWorkflow;

/**
 * Basic object to create a workflow wrapped with localization.
 * @param <TInput> input type of the workflow
 * @param <TOutput> output type of the workflow
 * @param <TLanguageCode> type of the language code
 */
@FunctionalInterface
public interface ILocalizedWorkflowFactory<TInput, TOutput, TLanguageCode> {
    /**
     * Create an instance of workflow with extra information about
     * the current language being used.
     *
     * @param workflow workflow to wrap
     * @param languageCode language being used for the current request (e.g. en-us)
     * @return localized workflow
     */
    IWorkflow<TInput, TOutput> create(
            IWorkflow<TInput, TOutput> workflow,
            TLanguageCode languageCode);
}
