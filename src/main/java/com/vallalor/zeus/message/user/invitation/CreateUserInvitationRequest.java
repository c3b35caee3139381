/*
 * Carries a request to invite someone to a site: the site UUID, the invitee's email, the inviter's
 * email and name, and a flag for not sending email. The Builder takes the site UUID up front and
 * the rest through chained setters. buildValidationState then requires the site UUID, two valid
 * emails and a non-blank inviter name.
 */
package com.vallalor.zeus.message.user.invitation;

import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class CreateUserInvitationRequest extends Request
{
	private static final long serialVersionUID = 1L;

	private UUID siteUUID;

	private String inviteeEmail;

	private String inviterEmail;

	private String inviterName;

	/**
	 * False unless withNoEmail sets it, and it takes no part in validation.
	 */
	private boolean noEmail;

	protected CreateUserInvitationRequest(final Builder builder)
	{
		this.siteUUID = builder.siteUUID;

		this.inviteeEmail = builder.inviteeEmail;

		this.inviterEmail = builder.inviterEmail;

		this.inviterName = builder.inviterName;

		this.noEmail = builder.noEmail;
	}

	@SuppressWarnings("unused")
	protected CreateUserInvitationRequest()
	{
		// NOP
	}

	public UUID getSiteUUID()
	{
		return this.siteUUID;
	}

	public String getInviteeEmail()
	{
		return this.inviteeEmail;
	}

	public String getInviterEmail()
	{
		return this.inviterEmail;
	}

	public String getInviterName()
	{
		return this.inviterName;
	}

	public boolean isNoEmail()
	{
		return this.noEmail;
	}

	/**
	 * Every check applies whatever noEmail holds, so a request with the flag set still needs a
	 * valid invitee and inviter. Both emails and the name are echoed in their failure messages.
	 */
	@Override
	public ValidationState buildValidationState()
	{
		return ValidationState.forObj(this)
				.update(Objects.nonNull(this.siteUUID), "The 'siteUUID' is null.")
				.update(Validate.email(this.inviteeEmail), "The 'inviteeEmail' (" + this.inviteeEmail + ") is not a valid email.")
				.update(Validate.email(this.inviterEmail), "The 'inviterEmail' (" + this.inviterEmail + ") is not a valid email.")
				.update(StringUtils.isNotBlank(this.inviterName), "The 'inviterName' (" + this.inviterName + ") was blank.");
	}

	public static final class Builder extends ValidatingBuilder<CreateUserInvitationRequest>
	{
		protected UUID siteUUID;

		protected String inviteeEmail;

		protected String inviterEmail;

		protected String inviterName;

		protected boolean noEmail;

		public Builder(final UUID siteUUID)
		{
			this.siteUUID = siteUUID;
		}

		public Builder withInvitee(final String email)
		{
			this.inviteeEmail = email;

			return this;
		}

		/**
		 * Sets the inviter's email and name in one call, since validation needs both.
		 */
		public Builder withInviter(final String email, final String name)
		{
			this.inviterEmail = email;
			this.inviterName = name;

			return this;
		}

		public Builder withNoEmail(final boolean doNotEmail)
		{
			this.noEmail = doNotEmail;

			return this;
		}

		@Override
		protected CreateUserInvitationRequest construct()
		{
			return new CreateUserInvitationRequest(this);
		}
	}
}
