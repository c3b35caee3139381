/*
 * Returns a fetched UserInvitation as a SingularResponse. The Builder starts from a copy of
 * another response, from the invitation itself, or from ZeusError values when the lookup failed.
 * construct passes the builder through the protected constructor to SingularResponse.
 */
package com.vallalor.zeus.message.user.invitation;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.user.UserInvitation;
import com.vallalor.zeus.message.SingularResponse;

public class GetUserInvitationResponse extends SingularResponse<UserInvitation>
{
	private static final long serialVersionUID = 1L;

	protected GetUserInvitationResponse(final GetUserInvitationResponse.Builder builder)
	{
		super(builder);
	}

	@SuppressWarnings("unused")
	protected GetUserInvitationResponse()
	{
		// NOP
	}

	public static final class Builder extends SingularResponse.Builder<UserInvitation, GetUserInvitationResponse, GetUserInvitationResponse.Builder>
	{
		public Builder(final GetUserInvitationResponse response)
		{
			super(response);
		}

		public Builder(final UserInvitation invitation)
		{
			super(invitation);
		}

		public Builder(final ZeusError... errors)
		{
			super(errors);
		}

		@Override
		protected GetUserInvitationResponse construct()
		{
			return new GetUserInvitationResponse(this);
		}
	}
}
