/*
 * Copies the message of each node warning, in the server's order, into a fresh list and wraps it
 * in the response; only the node-warning block is read, and flowWarnings itself must not be null.
 */
package com.vallalor.loom.rest.vizportal;

import com.vallalor.loom.vizportal.restApi.v34.FlowWarningsListContainerType;
import com.vallalor.loom.vizportal.restApi.v34.WarningType;

import java.util.ArrayList;
import java.util.List;

/** Turns the server's pre-check warnings into the response; no node warnings give an empty list. */
public class PublishFlowPreCheckResponseBuilder {
    public static PublishFlowPreCheckResponse getPublishFlowPreCheckResponse(FlowWarningsListContainerType flowWarnings) {
        List<String> messages = new ArrayList<>();
        if (flowWarnings.getNodeWarnings() != null) {
            for (WarningType warning : flowWarnings.getNodeWarnings().getWarning()) {
                // A warning without a message adds null to the list.
                messages.add(warning.getMessage());
            }
        }
        return new PublishFlowPreCheckResponse(messages);
    }
}
