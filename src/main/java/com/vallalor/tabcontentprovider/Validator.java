/*
 * Checks that named values are non-null before a node is modelled, returning false and logging one
 * warning that lists every null key.
 */
package com.vallalor.tabcontentprovider;

import com.elverel.instrumentation.Instrumented;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Validator {

    private static final Logger LOGGER = LoggerFactory.getLogger(Validator.class);

    @SafeVarargs
    @Instrumented("microservice.tabContentProvider.validate")
    public static boolean validate(final String type, final Pair<String, Object>... params) {
        boolean res = true;

        StringBuilder loggingMessage = new StringBuilder();
        for (Pair<String, Object> pair : params) {
            // The loop does not stop at the first null, so every missing key is collected into a
            // single message.
            if (pair.getValue() == null) {
                loggingMessage.append("with null requirement: ").append(pair.getKey()).append(". ");
                res = false;
            }
        }
        if (!res) {
            // For type "Column" with a null "name", the warning reads "Attempted to model invalid
            // Node: Column with null requirement: name. ".
            loggingMessage.insert(0, "Attempted to model invalid Node: " + type + " ");
            LOGGER.warn(loggingMessage.toString());
        }

        return res;
    }
}
