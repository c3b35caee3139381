/*
 * Wraps a workflow so that every failure leaving validate or execute is an unchecked exception in
 * a known form. A client publishing exception is passed, with the stored language code, to the
 * localizer function, and the localizer's result is thrown. Any other PublishingException is
 * rethrown unchanged, and every other exception is wrapped in an InternalPublishingException with
 * a phase message. Because of this translation, neither method declares checked exceptions.
 */
package com.vallalor.publishing.orchestration.workflows.localization;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.orchestration.api.IWorkflow;
import com.vallalor.publishing.orchestration.api.exceptions.ClientPublishingException;
import com.vallalor.publishing.orchestration.api.exceptions.InternalPublishingException;
import com.vallalor.publishing.orchestration.api.exceptions.PublishingException;

import static java.util.Objects.requireNonNull;
import java.util.function.BiFunction;

public final class LocalizedWorkflow<TInput, TOutput, TLanguageCode> implements IWorkflow<TInput, TOutput> {
    private final IWorkflow<TInput, TOutput> delegateWorkflow;
    private final TLanguageCode languageCode;
    private final BiFunction<ClientPublishingException, TLanguageCode, RuntimeException> exceptionLocalizer;

    /**
     * Calls an inner client facing workflow.
     *
     * @param delegateWorkflow      workflow executed as part of this one
     * @param languageCode          language code to use (e.g. en_us)
     * @param exceptionLocalizer    maps client exceptions to localized exceptions
     */
    public LocalizedWorkflow(
            IWorkflow<TInput, TOutput> delegateWorkflow,
            TLanguageCode languageCode,
            BiFunction<ClientPublishingException, TLanguageCode, RuntimeException> exceptionLocalizer) {
        this.delegateWorkflow = requireNonNull(delegateWorkflow, "delegateWorkflow cannot be null.");
        this.exceptionLocalizer = requireNonNull(exceptionLocalizer, "localizedStrings cannot be null.");
        this.languageCode = requireNonNull(languageCode, "languageCode cannot be null.");
    }

    @Override
    public void validate(IMetric metric, TInput input) {
        try {
            delegateWorkflow.validate(metric, input);
        } catch (ClientPublishingException error) {
            throw localizedException(error);
        } catch (Exception e) {
            throw mapAllUnexpectedToInternalPublishingExceptions("Validate failed", e);
        }
    }

    @Override
    public TOutput execute(IMetric metric, TInput input) {
        try {
            return delegateWorkflow.execute(metric, input);
        } catch (ClientPublishingException error) {
            throw localizedException(error);
        } catch (Exception e) {
            throw mapAllUnexpectedToInternalPublishingExceptions("Execute failed", e);
        }
    }

    /**
     * The localizer alone decides the thrown type; the callers throw whatever RuntimeException it
     * returns.
     */
    private RuntimeException localizedException(ClientPublishingException exception) {
        return exceptionLocalizer.apply(exception, languageCode);
    }

    private PublishingException mapAllUnexpectedToInternalPublishingExceptions(String message, Exception e) {
        // A PublishingException is returned as it is, so it is never wrapped twice. For example,
        // an IOException from execute becomes an InternalPublishingException that carries "Execute
        // failed" and the IOException.
        return (e instanceof PublishingException)
            ? (PublishingException)e
            : new InternalPublishingException(message, e);
    }
}
