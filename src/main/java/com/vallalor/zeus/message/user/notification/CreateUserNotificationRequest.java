/*
 * Holds the site id, site-user id, user name, role, timestamp, domain name, instance id and auth
 * id of a create-notification request. The public constructor stores all eight values and then
 * calls the inherited validate(). buildValidationState lists the non-null checks, and the getters
 * return the stored values unchanged.
 */
package com.vallalor.zeus.message.user.notification;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.domain.user.Role;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.Objects;
import java.util.UUID;

public class CreateUserNotificationRequest extends Request {

    private static final long serialVersionUID = 1L;

    private UUID serverSiteId;
    private UUID serverSiteUserId;
    private String serverSiteUserName;
    private Role serverSiteUserRole;
    /**
     * The timestamp is written and read through the named custom Jackson serializer and
     * deserializer rather than Jackson's default OffsetDateTime handling.
     */
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    private OffsetDateTime timestamp;
    private String domainName;
    private String instanceId;
    private String userAuthId;

    public CreateUserNotificationRequest(UUID serverSiteId, UUID serverSiteUserId, String serverSiteUserName, Role role, OffsetDateTime timestamp, String domainName, String instanceId, String userAuthId) {
        this.serverSiteId = serverSiteId;
        this.serverSiteUserId = serverSiteUserId;
        this.serverSiteUserName = serverSiteUserName;
        this.serverSiteUserRole = role;
        this.timestamp = timestamp;
        this.domainName = domainName;
        this.instanceId = instanceId;
        this.userAuthId = userAuthId;

        // Runs only after all eight fields are assigned, so any check sees the final values rather
        // than the nulls left from construction.
        validate();
    }

    /**
     * Leaves every field null and runs no validation, unlike the public constructor.
     */
    @SuppressWarnings("unused")
    protected CreateUserNotificationRequest() {
	}

	public String getInstanceId() { return instanceId; }

    public UUID getServerSiteId() {
        return serverSiteId;
    }

    public UUID getServerSiteUserId() {
        return serverSiteUserId;
    }
    
    public String getServerSiteUserName() {
        return serverSiteUserName;
    }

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
        // Seven non-null checks, one for every field except userAuthId, which may therefore be
        // null; the role is checked through serverSiteUserRole, the field that stores the
        // constructor's role argument.
        return ValidationState.forObj(this).
                update(Objects.nonNull(serverSiteId),  "The 'serverSiteId' is null.").
                update(Objects.nonNull(serverSiteUserName), "The 'serverSiteUserName' is null.").
                update(Objects.nonNull(serverSiteUserId), "The 'serverSiteUserId' was null.").
                update(Objects.nonNull(serverSiteUserRole), "The 'serverSiteUserRole' was null.").
                update(Objects.nonNull(timestamp), "The 'timestamp' is null.").
                update(Objects.nonNull(domainName), "The 'domainName' is null.").
                update(Objects.nonNull(instanceId), "The 'instanceId' is null.");
    }
}
