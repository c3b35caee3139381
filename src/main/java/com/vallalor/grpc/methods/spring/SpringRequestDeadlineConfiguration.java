package com.vallalor.grpc.methods.spring;

import com.vallalor.grpc.methods.configuration.AbstractRequestDeadlineConfiguration;

import java.time.Duration;

import javax.annotation.Nullable;

import org.springframework.core.env.PropertyResolver;

/**
 * Extracts default deadline configuration from a PropertyResolver
 */
public class SpringRequestDeadlineConfiguration extends AbstractRequestDeadlineConfiguration
{
    private final PropertyResolver m_propertyResolver;
    private static final StringToDurationConverter STRING_TO_DURATION_CONVERTER = new StringToDurationConverter();

    /**
     * Construct a deadline configuration from a PropertyResolver,
     * which is used to look up deadline configuration.
     * @param propertyResolver Source of deadline configuration.
     */
    public SpringRequestDeadlineConfiguration(PropertyResolver propertyResolver)
    {
        m_propertyResolver = propertyResolver;
        // Must come after the assignment above, because the lookup reads m_propertyResolver. The
        // base class leaves the default null until this call.
        updateDefaultDeadline();
    }

    /**
     * Return a duration from the PropertyResolver differentiated by a lookup key
     * @param configurationKey Key to fetch duration from the PropertyResolver
     * @return Duration if found from the PropertyResolver, null otherwise
     */
    @Override
    @Nullable
    public Duration getConfiguredDeadline(final String configurationKey)
    {
        // A missing key gives null from the resolver, which is passed to the shared converter
        // unchanged.
        return STRING_TO_DURATION_CONVERTER.convert(m_propertyResolver.getProperty(configurationKey, String.class));
    }
}
