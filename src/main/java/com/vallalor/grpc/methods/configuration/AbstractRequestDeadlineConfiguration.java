/*
 * Resolves a gRPC method's deadline from a configuration key built from its service and method
 * names. When that fails, it falls back to a default read from the key "grpc.timeout". Subclasses
 * supply getConfiguredDeadline and must call updateDefaultDeadline to load that fallback.
 */
package com.vallalor.grpc.methods.configuration;

import com.google.common.base.CaseFormat;
import com.google.common.base.Strings;
import com.vallalor.grpc.utils.Deadlines;

import java.time.Duration;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractRequestDeadlineConfiguration implements IRequestDeadlineConfiguration
{
    public static final String DEFAULT_DEADLINE_CONFIG = "grpc.timeout";

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractRequestDeadlineConfiguration.class);
    /**
     * Stays null until updateDefaultDeadline runs, so earlier lookups return null, which the
     * interface treats as no deadline.
     */
    protected Duration m_defaultTimeout = null;

    protected AbstractRequestDeadlineConfiguration()
    {
    }

    @Override
    public Duration getDeadlineDurationForMethod(final String serviceName, final String methodName)
    {
        if (!(Strings.isNullOrEmpty(serviceName) || Strings.isNullOrEmpty(methodName)))
        {
            // For example, service "pkg.Users" with method "GetUser" gives the key
            // "pkg.Users.getUser". A null or empty name skips straight to the default.
            final String javaMethodName = CaseFormat.UPPER_CAMEL.to(CaseFormat.LOWER_CAMEL, methodName);
            final String methodTimeoutKey = serviceName + "." + javaMethodName;
            final Duration timeout = getConfiguredDeadline(methodTimeoutKey);
            if (Deadlines.canBeCreatedWithDuration(timeout))
            {
                LOGGER.debug("Using generated deadline config name: {}", methodTimeoutKey);
                return timeout;
            }
        }
        return m_defaultTimeout;
    }

    @Nullable
    protected abstract Duration getConfiguredDeadline(final String configurationKey);

    protected void updateDefaultDeadline()
    {
        m_defaultTimeout = getConfiguredDeadline(DEFAULT_DEADLINE_CONFIG);
    }
}
