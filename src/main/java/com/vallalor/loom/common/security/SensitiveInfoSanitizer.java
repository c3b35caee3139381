package com.vallalor.loom.common.security;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps secrets (passwords, tokens, keys) out of what the flow service stores or shows: a
 * connection attribute whose name tells of a secret is dropped, and such a name=value pair in a
 * text is masked.
 */
public final class SensitiveInfoSanitizer {
    private static final Set<String> SENSITIVE_WORDS = Set.of("password", "secret", "token", "apikey", "api_key");
    private static final Pattern SENSITIVE_PAIR = Pattern.compile(
            "(?i)\\b(\\w*(?:password|secret|token|apikey|api_key)\\w*)(\\s*[=:]\\s*)([^\\s;,&\"']+)");
    static final String MASK = "********";

    private SensitiveInfoSanitizer() {
    }

    public static boolean isSensitive(String attributeName) {
        String name = attributeName.toLowerCase(Locale.ROOT);
        return SENSITIVE_WORDS.stream().anyMatch(name::contains);
    }

    /** Drops the attributes that hold secrets, in place. */
    public static void sanitizeConnectionAttributes(Map<String, String> connectionAttrs) {
        connectionAttrs.keySet().removeIf(SensitiveInfoSanitizer::isSensitive);
    }

    /** The text with the value of every secret name=value pair masked. */
    public static String sanitizeText(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = SENSITIVE_PAIR.matcher(text);
        return matcher.replaceAll(m -> Matcher.quoteReplacement(m.group(1) + m.group(2) + MASK));
    }
}
