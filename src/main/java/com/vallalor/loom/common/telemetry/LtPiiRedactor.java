/*
 * Redacts telemetry text in two regex passes: email addresses first, then the folder name after
 * Users or home.
 */
package com.vallalor.loom.common.telemetry;

import java.util.regex.Pattern;

/**
 * Removes personal data (email addresses, user names in home folder paths) from telemetry text.
 */
public final class LtPiiRedactor {
    static final String REDACTED = "<redacted>";

    private static final Pattern EMAIL =
        Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final Pattern USER_FOLDER =
        Pattern.compile("(?i)([\\\\/](?:Users|home)[\\\\/])[^\\\\/;=\\s]+");

    private LtPiiRedactor() {}

    public static String redact(String text) {
        // Null and empty text come back unchanged.
        if (text == null || text.isEmpty()) {
            return text;
        }
        String result = EMAIL.matcher(text).replaceAll(REDACTED);
        return USER_FOLDER.matcher(result).replaceAll("$1" + REDACTED);
    }
}
