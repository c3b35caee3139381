/*
 * Carries a paginated search over a site's user invitations, with optional filters on text fields,
 * Boolean flags and date-time ranges. The Builder takes the site UUID and starts on the first
 * page; chained setters add each filter and forPage picks the page. The constructed request passes
 * its pagination to PaginatedRequest. Only the site UUID is validated, and fieldsAndValuesAsMap
 * flattens pagination and filters into named values, splitting each range into minimum and maximum
 * entries.
 */
package com.vallalor.zeus.message.user.invitation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.PaginatedRequest;
import com.vallalor.zeus.message.Pagination;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.OffsetDateTimeToEpochSeconds;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.Range;

public class ListUserInvitationsRequest extends PaginatedRequest
{
	private static final long serialVersionUID = 1L;

	private UUID siteUUID;

	private String inviteeEmail;

	@JsonProperty("inviteeSsoUid")
	private String inviteeSSOUID;

	private String inviterEmail;

	private String inviterName;

	private String token;

	/**
	 * This range and the SSO one below are sent as epoch seconds. The created and updated ranges
	 * are sent as ISO-8601 strings instead.
	 */
	private Range<OffsetDateTime> tokenExpireDateTimeRange;

	private Range<OffsetDateTime> ssoActivateTokenExpireDateTimeRange;

	/**
	 * Boolean rather than boolean, so this flag, like activated and cancelled, can be left null.
	 * Null is then what fieldsAndValuesAsMap puts under its key.
	 */
	private Boolean ssoUserCreated;

	private Boolean activated;

	private Boolean cancelled;

	private Range<OffsetDateTime> createdDateTimeRange;

	private Range<OffsetDateTime> updatedDateTimeRange;

	protected ListUserInvitationsRequest(final Builder builder)
	{
		super(builder.pagination);

		this.siteUUID = builder.siteUUID;

		this.inviteeEmail = builder.inviteeEmail;

		this.inviteeSSOUID = builder.inviteeSSOUID;

		this.inviterEmail = builder.inviterEmail;

		this.inviterName = builder.inviterName;

		this.token = builder.token;

		this.tokenExpireDateTimeRange = builder.tokenExpireDateTimeRange;

		this.ssoActivateTokenExpireDateTimeRange = builder.ssoActivateTokenExpireDateTimeRange;

		this.ssoUserCreated = builder.ssoUserCreated;

		this.activated = builder.activated;

		this.cancelled = builder.cancelled;

		this.createdDateTimeRange = builder.createdDateTimeRange;

		this.updatedDateTimeRange = builder.updatedDateTimeRange;
	}

	@SuppressWarnings("unused")
	protected ListUserInvitationsRequest()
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

	public String getInviteeSSOUID()
	{
		return this.inviteeSSOUID;
	}

	public String getInviterEmail()
	{
		return this.inviterEmail;
	}

	public String getInviterName()
	{
		return this.inviterName;
	}

	public String getToken()
	{
		return this.token;
	}

	public Range<OffsetDateTime> getTokenExpireDateTimeRange()
	{
		return this.tokenExpireDateTimeRange;
	}

	public Range<OffsetDateTime> getSSOActivatedTokenExpireDateTimeRange()
	{
		return this.ssoActivateTokenExpireDateTimeRange;
	}

	public Boolean getSSOUserCreated()
	{
		return this.ssoUserCreated;
	}

	public Boolean getActivated()
	{
		return this.activated;
	}

	public Boolean getCancelled()
	{
		return this.cancelled;
	}

	public Range<OffsetDateTime> getCreatedDateTimeRange()
	{
		return this.createdDateTimeRange;
	}

	public Range<OffsetDateTime> getUpdatedDateTimeRange()
	{
		return this.updatedDateTimeRange;
	}

	/**
	 * Every filter is optional, so a request holding only the site UUID and pagination passes.
	 * Ranges get no check here beyond what Range itself keeps: its minimum never exceeds its
	 * maximum.
	 */
	@Override
	public ValidationState buildValidationState()
	{
		return ValidationState.forObj(this)
				.update(Objects.nonNull(this.siteUUID), "The 'siteUUID' is null.");
	}

	/**
	 * Fills a HashMap, which accepts null values, with one entry per key whether or not the filter
	 * is set, so the map always holds the same 19 keys. Keys use "Uuid" and "Sso" casing, as the
	 * JsonProperty on inviteeSSOUID does.
	 */
	@Override
	public Map<String, Object> fieldsAndValuesAsMap()
	{
		final Map<String, Object> result = new HashMap<>();

		// Page and page size come from the Pagination handed to PaginatedRequest in the
		// constructor. The Builder can only choose it through Pagination.firstPage or
		// Pagination.forPage.
		result.put("page", this.pagination.getPage());
		result.put("pageSize", this.pagination.getPageSize());
		result.put("siteUuid", this.siteUUID);
		result.put("inviteeEmail", this.inviteeEmail);
		result.put("inviteeSsoUid", this.inviteeSSOUID);
		result.put("inviterEmail", this.inviterEmail);
		result.put("inviterName", this.inviterName);
		result.put("token", this.token);
		// A null range puts null under both its minimum and maximum keys. Otherwise each endpoint
		// is converted on its own, so one range gives two epoch-second entries.
		result.put("minTokenExpireTimestamp", Objects.nonNull(this.tokenExpireDateTimeRange) ? OffsetDateTimeToEpochSeconds.SERIALIZE_FUNC.apply(this.tokenExpireDateTimeRange.getMinimum()) : null);
		result.put("maxTokenExpireTimestamp", Objects.nonNull(this.tokenExpireDateTimeRange) ? OffsetDateTimeToEpochSeconds.SERIALIZE_FUNC.apply(this.tokenExpireDateTimeRange.getMaximum()) : null);
		result.put("minSsoActivateTokenExpireTimestamp", Objects.nonNull(this.ssoActivateTokenExpireDateTimeRange) ? OffsetDateTimeToEpochSeconds.SERIALIZE_FUNC.apply(this.ssoActivateTokenExpireDateTimeRange.getMinimum()) : null);
		result.put("maxSsoActivateTokenExpireTimestamp", Objects.nonNull(this.ssoActivateTokenExpireDateTimeRange) ? OffsetDateTimeToEpochSeconds.SERIALIZE_FUNC.apply(this.ssoActivateTokenExpireDateTimeRange.getMaximum()) : null);
		result.put("ssoUserCreated", this.ssoUserCreated);
		result.put("activated", this.activated);
		result.put("cancelled", this.cancelled);
		// Created and updated bounds use the ISO-8601 serializer rather than epoch seconds. Their
		// keys say Create and Update, not Created and Updated.
		result.put("minCreateTimestamp", Objects.nonNull(this.createdDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.createdDateTimeRange.getMinimum()) : null);
		result.put("maxCreateTimestamp", Objects.nonNull(this.createdDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.createdDateTimeRange.getMaximum()) : null);
		result.put("minUpdateTimestamp", Objects.nonNull(this.updatedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.updatedDateTimeRange.getMinimum()) : null);
		result.put("maxUpdateTimestamp", Objects.nonNull(this.updatedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.updatedDateTimeRange.getMaximum()) : null);

		return result;
	}

	public static final class Builder extends ValidatingBuilder<ListUserInvitationsRequest>
	{
		/**
		 * Starts as Pagination.firstPage() and is replaced whole by forPage.
		 */
		protected Pagination pagination;

		protected UUID siteUUID;

		protected String inviteeEmail;

		protected String inviteeSSOUID;

		protected String inviterEmail;

		protected String inviterName;

		protected String token;

		protected Range<OffsetDateTime> tokenExpireDateTimeRange;

		protected Range<OffsetDateTime> ssoActivateTokenExpireDateTimeRange;

		protected Boolean ssoUserCreated;

		protected Boolean activated;

		protected Boolean cancelled;

		protected Range<OffsetDateTime> createdDateTimeRange;

		protected Range<OffsetDateTime> updatedDateTimeRange;

		/**
		 * The site UUID is stored even when null; the non-null check waits for
		 * buildValidationState.
		 */
		public Builder(final UUID siteUUID)
		{
			this.siteUUID = siteUUID;

			this.pagination = Pagination.firstPage();
		}

		/**
		 * Replaces the whole Pagination with the one Pagination.forPage builds, so repeated calls
		 * keep only the last page.
		 */
		public Builder forPage(final long page)
		{
			this.pagination = Pagination.forPage(page);

			return this;
		}

		public Builder withInviteeEmailPrefix(final String email)
		{
			this.inviteeEmail = email;

			return this;
		}

		public Builder withInviteeSSOUIDPrefix(final String uid)
		{
			this.inviteeSSOUID = uid;

			return this;
		}

		public Builder withInviterEmailPrefix(final String email)
		{
			this.inviterEmail = email;

			return this;
		}

		public Builder withInviterNamePrefix(final String name)
		{
			this.inviterName = name;

			return this;
		}

		public Builder withTokenPrefix(final String inviteToken)
		{
			this.token = inviteToken;

			return this;
		}

		/**
		 * Keeps the Range as given. Passing null clears an earlier range and gives null map
		 * entries.
		 */
		public Builder tokenExpireDateTimeIn(final Range<OffsetDateTime> range)
		{
			this.tokenExpireDateTimeRange = range;

			return this;
		}

		public Builder ssoActivateTokenExpireDateTimeIn(final Range<OffsetDateTime> range)
		{
			this.ssoActivateTokenExpireDateTimeRange = range;

			return this;
		}

		/**
		 * Passing null clears this flag filter, since the field is a Boolean.
		 */
		public Builder isSSOUserCreated(final Boolean isCreated)
		{
			this.ssoUserCreated = isCreated;

			return this;
		}

		public Builder isActivated(final Boolean isActivated)
		{
			this.activated = isActivated;

			return this;
		}

		public Builder isCancelled(final Boolean isCancelled)
		{
			this.cancelled = isCancelled;

			return this;
		}

		public Builder createdDateTimeIn(final Range<OffsetDateTime> range)
		{
			this.createdDateTimeRange = range;

			return this;
		}

		public Builder updatedDateTimeIn(final Range<OffsetDateTime> range)
		{
			this.updatedDateTimeRange = range;

			return this;
		}

		@Override
		protected ListUserInvitationsRequest construct()
		{
			return new ListUserInvitationsRequest(this);
		}
	}
}
