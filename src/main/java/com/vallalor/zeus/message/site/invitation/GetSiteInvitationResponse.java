/*
 * Returns the single SiteInvitation found by a get request, through SingularResponse. The Builder
 * starts from an earlier response, from the invitation, or from one or more ZeusError values, and
 * construct() feeds the builder to the protected constructor.
 */
package com.vallalor.zeus.message.site.invitation;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.SiteInvitation;
import com.vallalor.zeus.message.SingularResponse;

public class GetSiteInvitationResponse extends SingularResponse<SiteInvitation> {
    private static final long serialVersionUID = 1L;

    protected GetSiteInvitationResponse(GetSiteInvitationResponse.Builder builder) {
        super(builder);
    }

    protected GetSiteInvitationResponse() {
    }

    public static final class Builder extends SingularResponse.Builder<SiteInvitation, GetSiteInvitationResponse, Builder> {

        public Builder(GetSiteInvitationResponse response) {
            super(response);
        }

        public Builder(SiteInvitation record) {
            super(record);
        }

        public Builder(ZeusError... error) {
            super(error);
        }

        @Override
        protected GetSiteInvitationResponse construct() {
            return new GetSiteInvitationResponse(this);
        }
    }
}
