/*
 * Asks for one invitation by site UUID and invitation UUID. Unlike the builder-based requests, it
 * is created directly. The public constructor runs validate right after storing both values, so
 * the two non-null checks happen at construction and the protected no-argument constructor skips
 * them.
 */
package com.vallalor.zeus.message.user.invitation;

import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

public class GetUserInvitationRequest extends Request
{
	private static final long serialVersionUID = 1L;

	private UUID siteUUID;

	private UUID invitationUUID;

	public GetUserInvitationRequest(final UUID siteUUID, final UUID invitationUUID)
	{
		super();

		this.siteUUID = siteUUID;
		this.invitationUUID = invitationUUID;

		validate();
	}

	@SuppressWarnings("unused")
	protected GetUserInvitationRequest()
	{
		// NOP
	}

	public UUID getSiteUUID()
	{
		return this.siteUUID;
	}

	public UUID getInvitationUUID()
	{
		return this.invitationUUID;
	}

	@Override
	public ValidationState buildValidationState()
	{
		return ValidationState.forObj(this)
				.update(Objects.nonNull(this.siteUUID), "The 'siteUUID' is null.")
				.update(Objects.nonNull(this.invitationUUID), "The 'invitationUUID' is null.");
	}
}
