/*
 * Returns the outcome of activating an invited user as a SingularResponse whose payload is the
 * nested ActivateUserRecord. The Builder makes a response from a copy of another response, from a
 * record, or from ZeusError values. The record carries the invitee's name and email plus the
 * site's name, login URL and domain URI. It checks itself as soon as its public constructor has
 * set them.
 */
package com.vallalor.zeus.message.user.invitation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.message.SingularResponse;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import org.apache.commons.lang3.StringUtils;

public class ActivateUserResponse extends SingularResponse<ActivateUserResponse.ActivateUserRecord>
{
	private static final long serialVersionUID = 1L;

	protected ActivateUserResponse(final ActivateUserResponse.Builder builder)
	{
		super(builder);
	}

	@SuppressWarnings("unused")
	protected ActivateUserResponse()
	{
		// NOP
	}

	public static final class Builder extends SingularResponse.Builder<ActivateUserRecord, ActivateUserResponse, ActivateUserResponse.Builder>
	{
		public Builder(final ActivateUserResponse response)
		{
			super(response);
		}

		public Builder(final ActivateUserRecord record)
		{
			super(record);
		}

		public Builder(final ZeusError... errors)
		{
			super(errors);
		}

		@Override
		protected ActivateUserResponse construct()
		{
			return new ActivateUserResponse(this);
		}
	}

	public static class ActivateUserRecord extends Response.Record
	{
		private static final long serialVersionUID = 1L;

		private String inviteeFirstName;

		private String inviteeLastName;

		private String inviteeEmail;

		private String serverSiteName;

		/**
		 * Only the JSON name changes: this field is read and written as "serverSiteLoginUrl", and
		 * domainURI below as "domainUri".
		 */
		@JsonProperty("serverSiteLoginUrl")
		private String serverSiteLoginURL;

		@JsonProperty("domainUri")
		private String domainURI;

		/**
		 * validate runs after all six fields are assigned, so the checks see the final values. The
		 * protected no-argument constructor skips it and leaves every field null.
		 */
		public ActivateUserRecord(final String firstName, final String lastName, final String email, final String siteName, final String siteLoginURL, final String domainURI)
		{
			this.inviteeFirstName = firstName;
			this.inviteeLastName = lastName;
			this.inviteeEmail = email;
			this.serverSiteName = siteName;
			this.serverSiteLoginURL = siteLoginURL;
			this.domainURI = domainURI;

			validate();
		}

		@SuppressWarnings("unused")
		protected ActivateUserRecord()
		{
			// NOP
		}

		public String getInviteeFirstName()
		{
			return this.inviteeFirstName;
		}

		public String getInviteeLastName()
		{
			return this.inviteeLastName;
		}

		public String getInviteeEmail()
		{
			return this.inviteeEmail;
		}

		public String getServerSiteName()
		{
			return this.serverSiteName;
		}

		public String getServerSiteLoginURL()
		{
			return this.serverSiteLoginURL;
		}

		public String getDomainURI()
		{
			return this.domainURI;
		}

		/**
		 * The names, the site name and the login URL only need to be non-blank, so null, empty and
		 * whitespace-only values fail. The login URL is never checked as a URI; the email and the
		 * domain URI go through Validate.email and Validate.uri instead.
		 */
		@Override
		public ValidationState buildValidationState()
		{
			return ValidationState.forObj(this)
					.update(StringUtils.isNotBlank(this.inviteeFirstName), "The 'inviteeFirstName' (" + this.inviteeFirstName + ") was blank.")
					.update(StringUtils.isNotBlank(this.inviteeLastName), "The 'inviteeLastName' (" + this.inviteeLastName + ") was blank.")
					.update(Validate.email(this.inviteeEmail), "The 'inviteeEmail' (" + this.inviteeEmail + ") was not a valide email.")
					.update(StringUtils.isNotBlank(this.serverSiteName), "The 'serverSiteName' (" + this.serverSiteName + ") was blank.")
					.update(StringUtils.isNotBlank(this.serverSiteLoginURL), "The 'serverSiteLoginURL' (" + this.serverSiteLoginURL + ") was blank.")
					.update(Validate.uri(this.domainURI), "The 'domainURI' (" + this.domainURI + ") was not a valid URI.");
		}
	}
}
