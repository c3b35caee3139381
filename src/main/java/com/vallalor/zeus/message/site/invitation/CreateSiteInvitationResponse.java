/*
 * Returns the single SiteInvitation produced by creating an invitation, through SingularResponse.
 * The Builder can start from an earlier response, from the invitation itself, or from one or more
 * ZeusError values, and construct() passes the builder to the protected constructor.
 */
package com.vallalor.zeus.message.site.invitation;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.SiteInvitation;
import com.vallalor.zeus.message.SingularResponse;

public class CreateSiteInvitationResponse extends SingularResponse<SiteInvitation> {
    private static final long serialVersionUID = 1L;

    protected CreateSiteInvitationResponse(CreateSiteInvitationResponse.Builder builder) {
        super(builder);
    }

    protected CreateSiteInvitationResponse() {
    }

    public static final class Builder extends SingularResponse.Builder<SiteInvitation, CreateSiteInvitationResponse, Builder> {

        public Builder(CreateSiteInvitationResponse response) {
            super(response);
        }

        public Builder(SiteInvitation record) {
            super(record);
        }

        public Builder(ZeusError... error) {
            super(error);
        }

        @Override
        protected CreateSiteInvitationResponse construct() {
            return new CreateSiteInvitationResponse(this);
        }
    }
}
