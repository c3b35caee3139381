/*
 * Authenticates a request by its REQUEST_SECRET header, accepting a match with the provider's
 * current, previous or pending secret. A match returns the default Actor, which carries no user or
 * site, and anything else returns null.
 */
package com.vallalor.session;

import com.google.common.base.Strings;
import com.vallalor.microservices.common.v1.Actor;
import com.vallalor.session.secrets.ISecretsProvider;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SharedKeySessionValidator {
    private static final Logger LOGGER = LoggerFactory.getLogger(SharedKeySessionValidator.class);
    private static final String REQUEST_SECRET_HEADER = "REQUEST_SECRET";
    private final ISecretsProvider secretsProvider;

    public SharedKeySessionValidator(ISecretsProvider secretsProvider) {
        this.secretsProvider = secretsProvider;
    }

    public Actor getSessionFromSharedKey(HttpServletRequest request) {
        String secretFromHeader = request.getHeader(REQUEST_SECRET_HEADER);
        if (validateSecret(secretFromHeader)) {
            return Actor.getDefaultInstance();
        }

        return null;
    }

    /**
     * Takes linear time based on the number of bytes in each secret being compared.
     */
    private boolean validateSecret(String secret) {
        // A missing or empty header fails before the provider is consulted.
        if (Strings.isNullOrEmpty(secret)) {
            return false;
        }

        // Secrets are checked in the order current, previous, pending, and the first match
        // returns; null or empty provider secrets never match.
        if (secretsAreProvidedAndEqual(secret, secretsProvider.getCurrentSecret())) {
            LOGGER.debug("Current is equal");


            return true;
        }

        if (secretsAreProvidedAndEqual(secret, secretsProvider.getPreviousSecret())) {
            LOGGER.debug("Previous is equal");

            return true;
        }

        if (secretsAreProvidedAndEqual(secret, secretsProvider.getPendingSecret())) {
            LOGGER.debug("Pending is equal");

            return true;
        }

        return false;
    }

    private static boolean secretsAreProvidedAndEqual(String firstSecret, String secondSecret) {
        if (Strings.isNullOrEmpty(firstSecret) || Strings.isNullOrEmpty(secondSecret)) {
            return false;
        }

        // Both strings are encoded with the platform default charset, so equal strings give equal
        // bytes.
        byte[] secretBytes1 = firstSecret.getBytes();
        byte[] secretBytes2 = secondSecret.getBytes();

        // Differences are OR-ed together instead of returning at the first mismatch. "abc" against
        // "abd" leaves diff nonzero from the last byte, and "ab" against "abc" is nonzero from the
        // length XOR, 2 ^ 3 = 1.
        int diff = secretBytes1.length ^ secretBytes2.length;
        for (int i = 0; i < secretBytes1.length && i < secretBytes2.length; i++) {
            diff |= secretBytes1[i] ^ secretBytes2[i];
        }
        return (0 == diff);
    }
}
