/*
 * Returns one page of a site's invitations as a list, through PaginatedResponse, which handles the
 * paging and the list. The Builder starts from an earlier response, from a list of invitations, or
 * from one or more ZeusError values, and construct() gives the builder to the protected
 * constructor.
 */
package com.vallalor.zeus.message.site.invitation;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.SiteInvitation;
import com.vallalor.zeus.message.PaginatedResponse;

import java.util.List;

/**
 * Returns a list of all the invitations for a given site depending on filters sent to the request.
 */
public class ListSiteInvitationsResponse extends PaginatedResponse<SiteInvitation> {
    private static final long serialVersionUID = 1L;

    protected ListSiteInvitationsResponse(ListSiteInvitationsResponse.Builder builder) {
        super(builder);
    }

    protected ListSiteInvitationsResponse() {
    }

    public static final class Builder extends PaginatedResponse.Builder<SiteInvitation, ListSiteInvitationsResponse, Builder> {

        public Builder(ListSiteInvitationsResponse response) {
            super(response);
        }

        public Builder(List<SiteInvitation> record) {
            super(record);
        }

        public Builder(ZeusError... error) {
            super(error);
        }

        @Override
        protected ListSiteInvitationsResponse construct() {
            return new ListSiteInvitationsResponse(this);
        }
    }
}
