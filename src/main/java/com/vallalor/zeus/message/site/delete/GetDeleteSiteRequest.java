/*
 * Asks for one site deletion request by its UUID. The public constructor calls validate at once,
 * while the Jackson constructor skips that call.
 */
package com.vallalor.zeus.message.site.delete;

import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.UUID;

public class GetDeleteSiteRequest extends Request {

    private static final long serialVersionUID = 1L;

    private UUID uuid;

    public GetDeleteSiteRequest(UUID uuid) {
        this.uuid = uuid;

        this.validate();
    }

    protected GetDeleteSiteRequest() {
        //Constructor for Jackson
    }

    public UUID getUUID() {
        return this.uuid;
    }

    @Override
    public ValidationState buildValidationState() {
        // Adds no conditions of its own, so a null uuid is not rejected by this method.
        return ValidationState.forObj(this);
    }
}
