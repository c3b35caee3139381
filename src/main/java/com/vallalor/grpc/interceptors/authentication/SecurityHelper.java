/*
 * Supplies the request and response shared secrets and checks a submitted secret against them.
 * Each secret has primary, pending and previous values, read through an ISecretKeySupplier. The
 * injected constructor builds a supplier from Spring properties that reads each property at the
 * moment it is asked for, not once. getRequestSecret and getResponseSecret wrap the matching
 * supplier methods in a SharedSecret, whose validate compares the sent value with primary, then
 * pending, then previous, and either returns which one matched or throws.
 */
package com.vallalor.grpc.interceptors.authentication;

import java.util.function.Supplier;

import javax.inject.Inject;

import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

@Component
public class SecurityHelper
{
    private static final String REQUEST_SECRET_PROPERTY_KEY = "grpc.request.secret";
    private static final String RESPONSE_SECRET_PROPERTY_KEY = "grpc.response.secret";
    /**
     * The previous and pending keys are the base key with a prefix, giving for example
     * previous.grpc.request.secret and pending.grpc.response.secret.
     */
    private static final String REQUEST_SECRET_PREVIOUS_PROPERTY_KEY = "previous." + REQUEST_SECRET_PROPERTY_KEY;
    private static final String RESPONSE_SECRET_PREVIOUS_PROPERTY_KEY = "previous." + RESPONSE_SECRET_PROPERTY_KEY;
    private static final String REQUEST_SECRET_PENDING_PROPERTY_KEY = "pending." + REQUEST_SECRET_PROPERTY_KEY;
    private static final String RESPONSE_SECRET_PENDING_PROPERTY_KEY = "pending." + RESPONSE_SECRET_PROPERTY_KEY;

    private final ISecretKeySupplier m_secretKeySupplier;

    @Inject
    public SecurityHelper(final PropertyResolver propertyResolver)
    {
        // Each method queries the PropertyResolver on every call, so a later property change is
        // seen without rebuilding this helper.
        this(new ISecretKeySupplier()
        {
            @Override
            public String getRequestSecretKey()
            {
                final String secret = propertyResolver.getProperty(REQUEST_SECRET_PROPERTY_KEY);
                // The primary secrets are required: a missing or empty property throws
                // IllegalStateException when the secret is read, not at construction.
                if (secret == null || secret.isEmpty())
                {
                    throw new IllegalStateException("Configuration for " + REQUEST_SECRET_PROPERTY_KEY + " is not set");
                }
                return secret;
            }

            @Override
            public String getResponseSecretKey()
            {
                final String secret = propertyResolver.getProperty(RESPONSE_SECRET_PROPERTY_KEY);
                if (secret == null || secret.isEmpty())
                {
                    throw new IllegalStateException("Configuration for " + RESPONSE_SECRET_PROPERTY_KEY + " is not set");
                }
                return secret;
            }

            @Override
            public String getPreviousRequestSecretKey()
            {
                // Previous and pending secrets are optional and may come back null; the comparison
                // code treats null and empty as absent.
                return propertyResolver.getProperty(REQUEST_SECRET_PREVIOUS_PROPERTY_KEY);
            }

            @Override
            public String getPreviousResponseSecretKey()
            {
                return propertyResolver.getProperty(RESPONSE_SECRET_PREVIOUS_PROPERTY_KEY);
            }

            @Override
            public String getPendingRequestSecretKey()
            {
                return propertyResolver.getProperty(REQUEST_SECRET_PENDING_PROPERTY_KEY);
            }

            @Override
            public String getPendingResponseSecretKey()
            {
                return propertyResolver.getProperty(RESPONSE_SECRET_PENDING_PROPERTY_KEY);
            }
        });
    }

    /**
     * Lets callers supply the secret values from a source other than Spring properties.
     */
    public SecurityHelper(final ISecretKeySupplier secretKeySupplier)
    {
        m_secretKeySupplier = secretKeySupplier;
    }

    /**
     * Timing resistant equals function.
     */
    private static boolean slowEquals(byte[] a, byte[] b)
    {
        // Starts non-zero whenever the lengths differ, so a prefix still fails even though the
        // loop compares only the shorter length. For example, lengths 2 and 3 give 2 ^ 3 = 1.
        int diff = a.length ^ b.length;
        for (int i = 0; i < a.length && i < b.length; i++)
        {
            // ORs in every byte difference without stopping at the first mismatch; diff stays 0
            // only when all compared bytes and both lengths match.
            diff |= a[i] ^ b[i];
        }
        return diff == 0;
    }

    public ISharedSecret getRequestSecret()
    {
        // The method references defer every lookup until a SharedSecret getter runs, so the
        // wrapper holds no secret values itself.
        return new SharedSecret(
                m_secretKeySupplier::getRequestSecretKey,
                m_secretKeySupplier::getRequestSecretAlternateKey,
                m_secretKeySupplier::getPreviousRequestSecretKey,
                m_secretKeySupplier::getPendingRequestSecretKey);
    }

    public ISharedSecret getResponseSecret()
    {
        return new SharedSecret(
                m_secretKeySupplier::getResponseSecretKey,
                m_secretKeySupplier::getResponseSecretAlternateKey,
                m_secretKeySupplier::getPreviousResponseSecretKey,
                m_secretKeySupplier::getPendingResponseSecretKey);
    }

    /**
     * Immutable holder of four suppliers; every getter, and validate, reads the current values
     * through them.
     */
    private static final class SharedSecret implements ISharedSecret
    {
        private final Supplier<String> m_secretValueSupplier;
        private final Supplier<String> m_secretAlternativeValueSupplier;
        private final Supplier<String> m_secretPreviousValueSupplier;
        private final Supplier<String> m_secretPendingValueSupplier;

        private SharedSecret(final Supplier<String> secretValueSupplier,
                             final Supplier<String> secretAlternativeValueSupplier,
                             final Supplier<String> secretPreviousValueSupplier,
                             final Supplier<String> secretPendingValueSupplier)
        {
            m_secretValueSupplier = secretValueSupplier;
            m_secretAlternativeValueSupplier = secretAlternativeValueSupplier;
            m_secretPreviousValueSupplier = secretPreviousValueSupplier;
            m_secretPendingValueSupplier = secretPendingValueSupplier;
        }

        @Override
        public String get()
        {
            return m_secretValueSupplier.get();
        }

        @Override
        public String getAlternate()
        {
            return m_secretAlternativeValueSupplier.get();
        }

        @Override
        public String getPrevious()
        {
            return m_secretPreviousValueSupplier.get();
        }

        @Override
        public String getPending()
        {
            return m_secretPendingValueSupplier.get();
        }

        @Override
        public ISharedSecret.ValidationType validate(final String actual)
        {
            // All three expected values are read before any comparison. For request secrets built
            // from properties, a missing primary therefore throws IllegalStateException here.
            return authenticatePassword(get(), getPending(), getPrevious(), actual);
        }

        /*
         * Checks the sent password against the primary, pending and previous passwords, in that order.
         */
        private ISharedSecret.ValidationType authenticatePassword(
                final String expectedPassword,
                final String expectedPasswordPending,
                final String expectedPasswordPrevious,
                final String actualPassword)
        {
            // A null or empty submitted value is rejected with IllegalArgumentException before any
            // comparison.
            if (actualPassword == null || actualPassword.isEmpty())
            {
                throw new IllegalArgumentException("No password sent with request or response.");
            }

            // Configuration counts as missing only when both primary and pending are absent: a
            // pending secret alone is enough, but a previous secret alone is not.
            if ((expectedPassword == null || expectedPassword.isEmpty()) &&
                (expectedPasswordPending == null || expectedPasswordPending.isEmpty()))
            {
                throw new IllegalStateException("No password found in configuration.");
            }
            else if (comparePasswords(expectedPassword, actualPassword))
            {
                // use the primary password
                return ISharedSecret.ValidationType.PRIMARY;
            }
            else if (comparePasswords(expectedPasswordPending, actualPassword))
            {
                // Pending is checked before previous, so when both hold the same value the result
                // is PENDING. For example, primary "a", pending "b", previous "b" and sent "b"
                // gives PENDING.
                return ISharedSecret.ValidationType.PENDING;
            }
            else if (comparePasswords(expectedPasswordPrevious, actualPassword))
            {
                return ISharedSecret.ValidationType.PREVIOUS;
            }
            // Any value that matches nothing ends in a plain RuntimeException, which the
            // interceptors turn into an unauthenticated status.
            throw new RuntimeException("Password is invalid.");
        }

        private boolean comparePasswords(final String expectedPassword,
                                         final String actualPassword)
        {
            // Absent expected values never match. getBytes uses the platform default charset, so
            // both sides are encoded alike within one JVM.
            return expectedPassword != null &&
                !expectedPassword.isEmpty() &&
                slowEquals(expectedPassword.getBytes(), actualPassword.getBytes());
        }
    }
}
