package com.vallalor.publishing.orchestration.api;

/**
 * This context is the unit of run for every single publishing request being done by the client. Every ad-hoc class
 * that is
 * built should extend this class and be injected to a publishing work-flow.
 */
public class PublishingContext<TInput, TAuthenticatedUser, TLanguageCode>
{
    /**
     * Final, but neither copied nor null-checked. A mutable input stays shared with whoever built
     * the context.
     */
    private final TInput m_input;
    private final TAuthenticatedUser m_authenticatedUser;
    private final TLanguageCode m_languageCode;

    /**
     * Order is input, user, languageCode, which differs from IPublishingContextFactory.create.
     */
    public PublishingContext(TInput input, TAuthenticatedUser authenticatedUser, TLanguageCode languageCode)
    {
        m_input = input;
        m_authenticatedUser = authenticatedUser;
        m_languageCode = languageCode;
    }

    public TInput getInput()
    {
        return m_input;
    }

    public TAuthenticatedUser getAuthenticatedUser() {
        return m_authenticatedUser;
    }

    public TLanguageCode getLanguageCode()
    {
        return m_languageCode;
    }
}
