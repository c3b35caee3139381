/*
 * Reports an output step that has no publishing server URL. The step id is both the single message
 * parameter and a field that callers read back through getOutputStepId.
 */
package com.vallalor.loom.floworchestration.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/** A publishing output step has no server URL to publish to. */
public class PublishingServerUrlMissingException extends FlowOrchestrationException {
    private final String outputStepId;

    public PublishingServerUrlMissingException(@Nonnull final ServerStatusInfo serverStatusInfo,
                                               final String outputStepId) {
        super(serverStatusInfo, outputStepId);
        this.outputStepId = outputStepId;
    }

    public String getOutputStepId() {
        return outputStepId;
    }
}
