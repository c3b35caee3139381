/*
 * Builds the per-request publishing context from the user, input and language code.
 */
package com.vallalor.publishing.orchestration.api;

@FunctionalInterface
public interface IPublishingContextFactory<TInput, TContext, TAuthenticatedUser, TLanguageCode> {
    TContext create(TAuthenticatedUser user, TInput input, TLanguageCode languageCode);
}
