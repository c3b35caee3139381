/*
 * Carries a request to update one user within one site, identified by the user and site UUIDs,
 * with the role as the only changeable field. Callers go through the nested Builder, which fixes
 * both UUIDs when it is created and sets the role optionally. buildValidationState then checks for
 * a missing UUID or an update with nothing in it.
 */
package com.vallalor.zeus.message.user;

import com.vallalor.zeus.domain.user.Role;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

public class UpdateUserRequest extends Request
{
	private static final long serialVersionUID = 1L;

	private UUID uuid;

	private UUID siteUUID;

	private Role serverSiteUserRole;

	protected UpdateUserRequest(final Builder builder)
	{
		this.uuid = builder.uuid;

		this.siteUUID = builder.siteUUID;

		this.serverSiteUserRole = builder.serverSiteUserRole;
	}

	@SuppressWarnings("unused")
	protected UpdateUserRequest()
	{
		// NOP
	}

	public UUID getUUID()
	{
		return this.uuid;
	}

	public UUID getSiteUUID()
	{
		return this.siteUUID;
	}

	public Role getServerSiteUserRole()
	{
		return this.serverSiteUserRole;
	}

	/**
	 * Both UUIDs must be non-null. The role is the only value given to Validate.notAllNull, so a
	 * request built without setRole fails the last check.
	 */
	@Override
	public ValidationState buildValidationState()
	{
		return ValidationState.forObj(this)
				.update(Objects.nonNull(this.uuid), "The 'uuid' is null.")
				.update(Objects.nonNull(this.siteUUID), "The 'siteUUID' is null.")
				.update(Validate.notAllNull(this.serverSiteUserRole), "No updatable field was specified. At least one field must have a value set for update.");
	}

	public static final class Builder extends ValidatingBuilder<UpdateUserRequest>
	{
		protected final UUID uuid;

		protected final UUID siteUUID;

		protected Role serverSiteUserRole;

		public Builder(final UUID uuid, final UUID siteUUID)
		{
			this.uuid = uuid;

			this.siteUUID = siteUUID;
		}

		public Builder setRole(final Role role)
		{
			this.serverSiteUserRole = role;

			return this;
		}

		@Override
		protected UpdateUserRequest construct()
		{
			return new UpdateUserRequest(this);
		}
	}
}
