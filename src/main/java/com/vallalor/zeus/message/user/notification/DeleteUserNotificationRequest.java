/*
 * Holds the instance id, site id, site-user id and timestamp of a delete-notification request. The
 * public constructor stores all four values and then calls the inherited validate().
 * buildValidationState requires each of the four to be non-null. The no-argument constructor
 * leaves them null and skips that step.
 */
package com.vallalor.zeus.message.user.notification;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.Objects;
import java.util.UUID;

public class DeleteUserNotificationRequest extends Request {

    private static final long serialVersionUID = 1L;

    private UUID serverSiteUserId;
    private UUID serverSiteId;
    private String instanceId;

    /**
     * Serialized and parsed with the named custom Jackson converters instead of the default
     * OffsetDateTime handling.
     */
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    private OffsetDateTime timestamp;

    /**
     * Mind the argument order: instance id first, then site id, then site-user id, which is the
     * reverse of the field declarations; the two UUIDs can be swapped without a compile error.
     */
    public DeleteUserNotificationRequest(String instanceId, UUID serverSiteId, UUID serverSiteUserId, OffsetDateTime timestamp) {
        this.instanceId = instanceId;
        this.serverSiteId = serverSiteId;
        this.serverSiteUserId = serverSiteUserId;
        this.timestamp = timestamp;

        // Called last, so all four fields are set when they are checked.
        validate();
    }

    @SuppressWarnings("unused")
    protected DeleteUserNotificationRequest() {
	}

	public String getInstanceId() { return instanceId; }

    public UUID getServerSiteUserId() {
        return serverSiteUserId;
    }
    
    public UUID getServerSiteId() { return serverSiteId; }

    public OffsetDateTime getTimestamp() {
        return timestamp;
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this).
                update(Objects.nonNull(serverSiteUserId), "The 'serverSiteUserId' is null.").
                update(Objects.nonNull(timestamp), "The 'timestamp' is null.").
                update(Objects.nonNull(serverSiteId), "The 'serverSiteId' is null.").
                update(Objects.nonNull(instanceId), "The 'instanceId' is null.");
    }
}
