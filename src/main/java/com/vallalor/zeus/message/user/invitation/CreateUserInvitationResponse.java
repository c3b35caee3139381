/*
 * Returns a created UserInvitation as a SingularResponse. Its Builder starts from a copy of an
 * existing response, from the invitation itself, or from ZeusError values. construct passes that
 * builder to the protected constructor, which hands it to SingularResponse.
 */
package com.vallalor.zeus.message.user.invitation;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.user.UserInvitation;
import com.vallalor.zeus.message.SingularResponse;

public class CreateUserInvitationResponse extends SingularResponse<UserInvitation>
{
	private static final long serialVersionUID = 1L;

	protected CreateUserInvitationResponse(final CreateUserInvitationResponse.Builder builder)
	{
		super(builder);
	}

	@SuppressWarnings("unused")
	protected CreateUserInvitationResponse()
	{
		// NOP
	}

	public static final class Builder extends SingularResponse.Builder<UserInvitation, CreateUserInvitationResponse, CreateUserInvitationResponse.Builder>
	{
		public Builder(final CreateUserInvitationResponse response)
		{
			super(response);
		}

		public Builder(final UserInvitation customerSiteInvitation)
		{
			super(customerSiteInvitation);
		}

		public Builder(final ZeusError... errors)
		{
			super(errors);
		}

		@Override
		protected CreateUserInvitationResponse construct()
		{
			return new CreateUserInvitationResponse(this);
		}
	}
}
