/*
 * Asks for a new site invitation for the site given by siteUUID, optionally with an admin email.
 * The constructor calls validate() straight away, so a null site UUID is caught when the object is
 * made, while the email is never checked.
 */
package com.vallalor.zeus.message.site.invitation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

/**
 * This request is used to create a new invite for a user to create a site.
 */
public class CreateSiteInvitationRequest extends Request {
    private static final long serialVersionUID = 1L;

    /**
     * Carried in JSON under the name siteUuid.
     */
    @JsonProperty("siteUuid")
    private UUID siteUUID;
    private String serverSiteAdminEmail;

    public CreateSiteInvitationRequest(UUID siteUUID) {
        // Delegates with a null admin email, which validation accepts.
        this(siteUUID, null);
    }

    public CreateSiteInvitationRequest(UUID siteUUID, String adminEmail) {
        this.siteUUID = siteUUID;
        this.serverSiteAdminEmail = adminEmail;
        validate();
    }

    protected CreateSiteInvitationRequest() {
    }

    public UUID getSiteUUID() {
        return siteUUID;
    }

    public String getServerSiteAdminEmail() {
        return serverSiteAdminEmail;
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
                .update(Objects.nonNull(siteUUID), "The 'siteUUID' is null.");
    }
}
