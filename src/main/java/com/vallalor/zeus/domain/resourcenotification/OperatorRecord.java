/*
 * Identifies who performed an operation by object type, server site id and server site user id,
 * with an optional external auth user id. Validation requires the object type and both UUIDs. The
 * external id is never checked, and the three-argument constructor leaves it null. All fields are
 * final, so an instance cannot change after construction.
 */
package com.vallalor.zeus.domain.resourcenotification;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

@SuppressWarnings("unused")
public class OperatorRecord extends Response.Record {

    private static final long serialVersionUID = 1L;

    private final ObjectType objectType;

    private final UUID serverSiteId;

    private final UUID serverSiteUserId;

    /**
     * Written and read under the JSON name "uid" rather than the field name.
     */
    @JsonProperty("uid")
    private final String externalAuthUserID;

    /**
     * Same as the four-argument form, but without an external auth user id.
     */
    public OperatorRecord(ObjectType objectType, UUID serverSiteId, UUID serverSiteUserId) {
        this.objectType = objectType;
        this.serverSiteId = serverSiteId;
        this.serverSiteUserId = serverSiteUserId;
        this.externalAuthUserID = null;
        validate();
    }

    public OperatorRecord(ObjectType objectType, UUID serverSiteId, UUID serverSiteUserId, String externalAuthUserID) {
        this.objectType = objectType;
        this.serverSiteId = serverSiteId;
        this.serverSiteUserId = serverSiteUserId;
        this.externalAuthUserID = externalAuthUserID;
        validate();
    }

    /**
     * Deserialization Constructor
     */
    @SuppressWarnings("unused")
    protected OperatorRecord() {
        // Every final field must be assigned here, so all start null, and validate() is skipped
        // because Jackson fills in the values afterwards.
        this.objectType = null;
        this.serverSiteId = null;
        this.serverSiteUserId = null;
        this.externalAuthUserID = null;
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public UUID getServerSiteId() {
        return serverSiteId;
    }

    public UUID getServerSiteUserId() {
        return serverSiteUserId;
    }

    public String getExternalAuthUserID() {
        return externalAuthUserID;
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
                .update(Objects.nonNull(objectType)
                                && Objects.nonNull(serverSiteId)
                                && Objects.nonNull(serverSiteUserId),
                        "Must provide an objectType, serverSiteId and serverSiteUserId");
    }
}
