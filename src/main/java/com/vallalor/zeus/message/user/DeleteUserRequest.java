/*
 * Holds a user UUID and a site UUID for a delete-user request. The public constructor assigns both
 * and then calls validate(). The protected no-argument constructor leaves them null for
 * deserialization, and buildValidationState checks that neither is null.
 */
package com.vallalor.zeus.message.user;

import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

public class DeleteUserRequest extends Request
{

    private static final long serialVersionUID = 1L;
    private UUID uuid;
    private UUID siteUUID;

    /**
     * Initialize the request with the required field values
     * @param uuid
     * @param siteUUID
     */
    public DeleteUserRequest(UUID uuid, UUID siteUUID)
    {
        this.uuid = uuid;
        this.siteUUID = siteUUID;
        // Runs after both assignments so that the checks see the given values.
        validate();
    }
    
    /**
     * Deserialization Constructor
     */
    protected DeleteUserRequest() {}
    
    public UUID getUUID()
    {
        return this.uuid;
    }
    
    public UUID getSiteUUID()
    {
        return this.siteUUID;
    }

    /**
     * @see com.vallalor.zeus.message.Request#buildValidationState()
     */
    @Override
    public ValidationState buildValidationState()
    {
        // Each UUID has its own check and message, so a failure names the field that is null.
        return ValidationState.forObj(this)
            .update(Objects.nonNull(this.uuid), "The 'uuid' is null.")
            .update(Objects.nonNull(this.siteUUID), "The 'siteUUID' is null.");
    }

}
