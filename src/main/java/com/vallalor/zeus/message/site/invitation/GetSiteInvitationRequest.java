/*
 * Names one invitation by the site's UUID and the invitation's own UUID. Both are required: the
 * constructor calls validate(), and the validation state gives each null value its own message.
 */
package com.vallalor.zeus.message.site.invitation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

/**
 * This request contains two UUIDs to directly get one SiteInvitation
 */
public class GetSiteInvitationRequest extends Request {
    private static final long serialVersionUID = 1L;

    /**
     * Carried in JSON as siteUuid, while the invitation id keeps the plain name uuid.
     */
    @JsonProperty("siteUuid")
    private UUID siteUUID;

    private UUID uuid;

    public GetSiteInvitationRequest(UUID siteUUID, UUID uuid) {
        this.siteUUID = siteUUID;
        this.uuid = uuid;
        validate();
    }

    protected GetSiteInvitationRequest() {
    }

    public UUID getSiteUUID() {
        return siteUUID;
    }

    public UUID getUUID() {
        return uuid;
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
                .update(Objects.nonNull(siteUUID), "The 'siteUUID' is null.")
                .update(Objects.nonNull(uuid), "The 'uuid' is null.");
    }
}
