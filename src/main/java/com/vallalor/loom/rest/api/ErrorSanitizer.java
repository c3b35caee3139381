package com.vallalor.loom.rest.api;

import com.vallalor.loom.common.security.SensitiveInfoSanitizer;

import java.util.Locale;

import org.springframework.stereotype.Component;

/**
 * Cleans an error message before it leaves the service. The locale is the one the message was
 * written in.
 */
@FunctionalInterface
public interface ErrorSanitizer {
    String sanitize(String message, Locale locale);

    /** The service's sanitizer: secrets that a driver or a server put in a message (a password=... pair) are masked. */
    @Component
    class SecretMasking implements ErrorSanitizer {
        @Override
        public String sanitize(String message, Locale locale) {
            return SensitiveInfoSanitizer.sanitizeText(message);
        }
    }
}
