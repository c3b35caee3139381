/*
 * A paginated response that carries a list of user invitations, or errors in their place. Its
 * nested Builder can start from an existing response, a record list, or error values. Its
 * construct method makes the response by handing the builder to the protected constructor, which
 * passes it on to PaginatedResponse.
 */
package com.vallalor.zeus.message.user.invitation;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.user.UserInvitation;
import com.vallalor.zeus.message.PaginatedResponse;

import java.util.List;

public class ListUserInvitationsResponse extends PaginatedResponse<UserInvitation> {

    private static final long serialVersionUID = 1L;

    protected ListUserInvitationsResponse(Builder bldr) {
        super(bldr);
    }

    @SuppressWarnings("unused")
    protected ListUserInvitationsResponse() {
	}

	public static final class Builder extends
			PaginatedResponse.Builder<UserInvitation, ListUserInvitationsResponse, Builder> {

		public Builder(ListUserInvitationsResponse response) {
			super(response);
		}

		public Builder(List<UserInvitation> record) {
            super(record);
        }

        public Builder(ZeusError... errors) {
            super(errors);
        }

		@Override
		protected ListUserInvitationsResponse construct() {
			return new ListUserInvitationsResponse(this);
		}
	}
}
