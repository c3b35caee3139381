/*
 * Request that names one instance by UUID, written to JSON under the key instanceUuid. The public
 * constructor validates at once, and the only rule is that the UUID is not null.
 */
package com.vallalor.zeus.message.instance;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

public final class GetInstanceRequest extends Request {
    private static final long serialVersionUID = 1L;

    @JsonProperty("instanceUuid")
    private UUID instanceUUID;

    public GetInstanceRequest(UUID instanceUUID) {
        this.instanceUUID = instanceUUID;
        // Called only after the field is set, so a check that reads instanceUUID sees the given
        // value.
        this.validate();
    }

    protected GetInstanceRequest() {
    }

    public UUID getInstanceUUID() {
        return this.instanceUUID;
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
            .update(Objects.nonNull(this.instanceUUID), "The 'instanceUUID' is null.");
    }

}
