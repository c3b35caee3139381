/*
 * Holds the outcome of an id check, a validity flag and a list of messages, set only through
 * Builder.
 */
package com.vallalor.voltron.location;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IdValidResult {
    /**
     * With these defaults, a result built with no calls is invalid and has no errors.
     */
    private boolean isValid = false;
    private List<String> errors = Collections.emptyList();

    private IdValidResult() {
    }

    public List<String> getErrors() {
        return errors;
    }

    public boolean isValid() {
        return isValid;
    }

    public static class Builder {
        /**
         * Builder edits a single instance and build returns it, so with* calls made after build
         * still change that result.
         */
        private IdValidResult result;

        public Builder() {
            result = new IdValidResult();
        }

        public IdValidResult build() {
            return result;
        }

        public Builder withIsValid(boolean isValid) {
            result.isValid = isValid;
            return this;
        }

        public Builder withErrors(String ...errors) {
            // Replaces any earlier errors; the list is fixed-size.
            result.errors = Arrays.asList(errors);
            return this;
        }
    }
}
