/*
 * Builds LocalizedWorkflow instances that share one exception localizer, with the workflow and
 * language code supplied on each call. Nothing is cached: each create returns a new wrapper, and
 * its constructor does the null checks on the workflow and language code.
 */
package com.vallalor.publishing.orchestration.workflows.localization;

import com.vallalor.publishing.orchestration.api.IWorkflow;
import com.vallalor.publishing.orchestration.api.exceptions.ClientPublishingException;

import static java.util.Objects.requireNonNull;
import java.util.function.BiFunction;

public class LocalizedWorkflowFactory<TInput, TOutput, TLanguageCode>
        implements ILocalizedWorkflowFactory<TInput, TOutput, TLanguageCode> {

    private final BiFunction<ClientPublishingException, TLanguageCode, RuntimeException> m_exceptionLocalizer;

    public LocalizedWorkflowFactory(BiFunction<ClientPublishingException, TLanguageCode, RuntimeException> exceptionLocalizer) {
        // The localizer is checked once here, so no created workflow can receive a null one.
        m_exceptionLocalizer = requireNonNull(exceptionLocalizer);
    }

    @Override
    public IWorkflow<TInput, TOutput> create(IWorkflow<TInput, TOutput> workflow, TLanguageCode languageCode) {
        return new LocalizedWorkflow<>(workflow, languageCode, m_exceptionLocalizer);
    }
}
