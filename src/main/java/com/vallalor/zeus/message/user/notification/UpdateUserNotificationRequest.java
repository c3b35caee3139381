/*
 * Holds the instance id, site id, site-user id, role, timestamp, domain name and auth id of an
 * update-notification request. The public constructor only stores the seven values and calls no
 * validation itself. buildValidationState chains the checks, and the getters return the stored
 * values.
 */
package com.vallalor.zeus.message.user.notification;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.domain.user.Role;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.Objects;
import java.util.UUID;

public class UpdateUserNotificationRequest extends Request {

    private static final long serialVersionUID = 1L;

    private String instanceId;
    private UUID serverSiteUserId;
    private UUID serverSiteId;
    /**
     * Set from the constructor's role argument and reported under the name 'role' in its
     * validation message.
     */
    private Role serverSiteUserRole;
    private String domainName;
    private String userAuthId;

    /**
     * The timestamp goes through the named custom Jackson serializer and deserializer.
     */
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    private OffsetDateTime timestamp;


    /**
     * Two UUID arguments sit side by side, site id before site-user id, so swapping them still
     * compiles but stores the wrong ids.
     */
    public UpdateUserNotificationRequest(String instanceId, UUID serverSiteId, UUID serverSiteUserId, Role role, OffsetDateTime timestamp, String domainName, String userAuthId) {
        this.instanceId = instanceId;
        this.serverSiteId = serverSiteId;
        this.serverSiteUserId = serverSiteUserId;
        this.serverSiteUserRole = role;
        this.timestamp = timestamp;
        this.domainName = domainName;
        this.userAuthId = userAuthId;
    }

    @SuppressWarnings("unused")
    protected UpdateUserNotificationRequest() {
	}

	public String getInstanceId() { return instanceId; }

    public UUID getServerSiteUserId() {
        return serverSiteUserId;
    }

    public UUID getServerSiteId() { return serverSiteId; }

    public Role getServerSiteUserRole() {
        return serverSiteUserRole;
    }

    public OffsetDateTime getTimestamp() {
        return timestamp;
    }

    public String getDomainName() { return domainName; }

    public String getUserAuthId() { return userAuthId; }

    @Override
    public ValidationState buildValidationState() {
        // Six checks. serverSiteUserId, serverSiteId, instanceId, domainName and userAuthId must
        // be non-null, while the role goes through Validate.notAllNull instead of Objects.nonNull.
        // The timestamp is not checked, so it may be null.
        return ValidationState.forObj(this).
                update(Objects.nonNull(serverSiteUserId), "The 'serverSiteUserId' is null.").
                update(Objects.nonNull(serverSiteId), "The 'serverSiteId' is null.").
                update(Validate.notAllNull(serverSiteUserRole), "The 'role' is null.").
                update(Objects.nonNull(instanceId), "The 'instanceId' is null. ").
                update(Objects.nonNull(domainName), "The 'domainName' is null.").
                update(Objects.nonNull(userAuthId), "The 'userAuthId' is null.");
    }
}
