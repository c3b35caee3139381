/*
 * Wraps the updated User as a SingularResponse. Its nested Builder starts from a copy of an
 * existing response, from a User record, or from ZeusError values when the update failed.
 * construct hands the builder to the protected constructor, which passes it on to
 * SingularResponse.
 */
package com.vallalor.zeus.message.user;

import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.user.User;
import com.vallalor.zeus.message.SingularResponse;

public class UpdateUserResponse extends SingularResponse<User>
{
	private static final long serialVersionUID = 1L;

	protected UpdateUserResponse(final UpdateUserResponse.Builder builder)
	{
		super(builder);
	}

	@SuppressWarnings("unused")
	protected UpdateUserResponse()
	{
		// NOP
	}

	public static final class Builder extends SingularResponse.Builder<User, UpdateUserResponse, UpdateUserResponse.Builder>
	{
		public Builder(final UpdateUserResponse response)
		{
			super(response);
		}

		public Builder(final User record)
		{
			super(record);
		}

		public Builder(final ZeusError... errors)
		{
			super(errors);
		}

		@Override
		protected UpdateUserResponse construct()
		{
			return new UpdateUserResponse(this);
		}
	}
}
