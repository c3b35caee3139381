package com.vallalor.loom.rest.api;

import com.vallalor.loom.common.security.SensitiveInfoSanitizer;

import java.util.Locale;

import org.springframework.stereotype.Component;

/**
 * Cleans an error message before it leaves the service: secrets that a driver or a server put in
 * its message (a password=... pair) are masked. The locale is the one the message was written in.
 */
@Component
public class ErrorSanitizer {
    public String sanitize(String message, Locale locale) {
        return SensitiveInfoSanitizer.sanitizeText(message);
    }
}
