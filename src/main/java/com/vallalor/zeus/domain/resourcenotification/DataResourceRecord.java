/*
 * Describes one user resource by friendly name, LUID, domain, site role and auth user id, and
 * requires every one of them to be present. Three fields use snake_case JSON names, while luid and
 * domain keep their field names.
 */
package com.vallalor.zeus.domain.resourcenotification;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.domain.user.Role;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class DataResourceRecord extends Response.Record {

    private static final long serialVersionUID = 1L;

    @JsonProperty("friendly_name")
    private String friendlyName;

    private UUID luid;

    private String domain;

    @JsonProperty("site_role")
    private Role siteRole;

    @JsonProperty("auth_user_id")
    private String authUserId;

    /**
     * All five arguments are assigned before validate() runs, and none of them is optional.
     */
    public DataResourceRecord(String friendlyName, UUID luid, String domain, Role siteRole, String authUserId) {
        this.friendlyName = friendlyName;
        this.luid = luid;
        this.domain = domain;
        this.siteRole = siteRole;
        this.authUserId = authUserId;
        validate();
    }

    @SuppressWarnings("unused")
    protected DataResourceRecord() {
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public UUID getLuid() {
        return luid;
    }

    public String getDomain() {
        return domain;
    }

    public Role getSiteRole() {
        return siteRole;
    }

    public String getAuthUserId() {
        return authUserId;
    }

    /**
     * Strings are tested with isNotBlank, so null, empty and whitespace-only values all fail; for
     * example a domain of "  " fails while "local" passes. luid and siteRole only need to be
     * non-null, and every failure shares one message.
     */
    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
                .update(StringUtils.isNotBlank(friendlyName) && Objects.nonNull(luid)
                                && StringUtils.isNotBlank(domain)
                                && Objects.nonNull(siteRole) && StringUtils.isNotBlank(authUserId),
                        "All properties on DataResourceRecord must be set.");
    }
}
