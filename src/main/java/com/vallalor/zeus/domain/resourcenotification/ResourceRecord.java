/*
 * Points at a server site, or at a user within a server site, as selected by objectType. The user
 * id is required only when objectType is serverSiteUser.
 */
package com.vallalor.zeus.domain.resourcenotification;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

@SuppressWarnings("unused")
public class ResourceRecord extends Response.Record {

    private static final long serialVersionUID = 1L;

    private final ObjectType objectType;

    /**
     * The JSON names end in "Id" while the fields end in "ID"; the annotations keep the wire names
     * fixed.
     */
    @JsonProperty("serverSiteId")
    private final UUID serverSiteID;

    @JsonProperty("serverSiteUserId")
    private final UUID serverSiteUserID;

    /**
     * Leaves serverSiteUserID null, so the record passes validation only with objectType
     * serverSite; with serverSiteUser the conditional rule fails.
     */
    public ResourceRecord(ObjectType objectType, UUID serverSiteID) {
        this.objectType = objectType;
        this.serverSiteID = serverSiteID;
        this.serverSiteUserID = null;
        validate();
    }

    public ResourceRecord(ObjectType objectType, UUID serverSiteID, UUID serverSiteUserID) {
        this.objectType = objectType;
        this.serverSiteID = serverSiteID;
        this.serverSiteUserID = serverSiteUserID;
        validate();
    }

    public ObjectType getObjectType() {
        return objectType;
    }

    public UUID getServerSiteID() {
        return serverSiteID;
    }

    public UUID getServerSiteUserID() {
        return serverSiteUserID;
    }

    @Override
    public ValidationState buildValidationState() {
        ValidationState vs = ValidationState.forObj(this)
                .update(Objects.nonNull(objectType), "ObjectType must not be null")
                .update(Objects.nonNull(serverSiteID), "ServerSiteID cannot be null.");
        // For objectType serverSite, a null serverSiteUserID is accepted. For serverSiteUser, one
        // more condition is added that requires it.
        if (objectType == ObjectType.serverSiteUser) {
            vs.update(Objects.nonNull(serverSiteUserID), "ServerSiteUserID cannot be null if objectType is serverSiteUser");
        }
        return vs;
    }
}
