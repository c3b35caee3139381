/*
 * Logs the cause chain of an exception, but not the exception's own message. Each cause gets two
 * error lines indented by its nesting depth, and a null message is shown as <NO_MESSAGE>.
 */
package com.vallalor.querypolicy.common;

import org.slf4j.Logger;

public class NestedExceptionLogger {

    private NestedExceptionLogger() {

    }

    public static void log(Logger logger, Exception exception) {
        Throwable currentException = exception.getCause();

        int nestLevel = 1;
        while (currentException != null) {
            // Builds nestLevel NUL characters and turns each into two spaces, so level 3 gives six
            // spaces.
            String ident = new String(new char[nestLevel]).replace("\0", "  ");
            logger.error(String.format("%sInner exception [level %d]:", ident, nestLevel));
            String message = currentException.getMessage() != null ? currentException.getMessage() : "<NO_MESSAGE>";
            logger.error(String.format("%s%s", ident, message));
            currentException = currentException.getCause();
            nestLevel++;
        }

    }
}
