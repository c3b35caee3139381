/*
 * Describes an invitation for someone to join a server site: invitee and inviter details, an
 * invite token with two expiry times, created/activated/cancelled flags, and the target site. The
 * nested Builder collects values in grouped setters and construct() passes itself to the protected
 * constructor, which copies them; Jackson instead uses the no-argument constructor, with both
 * expiry times written and read as epoch seconds. buildValidationState adds five required-field
 * checks to whatever the superclass reports.
 */
package com.vallalor.zeus.domain.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.domain.ZeusObject;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.EpochSecondsToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToEpochSeconds;

import java.time.OffsetDateTime;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class UserInvitation extends ZeusObject
{
	private static final long serialVersionUID = 1L;
	
	private String inviteeEmail;
	/**
	 * Serialized under the key "inviteeSsoUid"; validation does not require it.
	 */
	@JsonProperty("inviteeSsoUid") private String inviteeSSOUID;
	private String inviterEmail;
	private String inviterName;
	private String token;
	/**
	 * Written as epoch seconds under "tokenExpireTimestamp", unlike User, which uses ISO-8601 text
	 * for its time field.
	 */
	@JsonSerialize(using = OffsetDateTimeToEpochSeconds.class)
    @JsonDeserialize(using = EpochSecondsToOffsetDateTime.class)
	@JsonProperty("tokenExpireTimestamp")
	private OffsetDateTime tokenExpireDateTime;
	/**
	 * Not checked by buildValidationState, so it may remain null in a valid invitation.
	 */
	@JsonSerialize(using = OffsetDateTimeToEpochSeconds.class)
    @JsonDeserialize(using = EpochSecondsToOffsetDateTime.class)
	@JsonProperty("ssoActivateTokenExpireTimestamp")
	private OffsetDateTime ssoActivateTokenExpireDateTime;
	/**
	 * All three status flags default to false unless the builder sets them.
	 */
	private boolean ssoUserCreated;
	private boolean activated; 
	private boolean cancelled;
	@JsonProperty("serverSiteId") private UUID serverSiteID;
	private String serverSiteName;
	@JsonProperty("serverSiteLoginUrl") private String serverSiteLoginURL;

	
	/**
	 * Copies all thirteen builder fields after the superclass takes its share of the builder.
	 */
	protected UserInvitation(UserInvitation.Builder builder)
	{
		super(builder);
		
		this.inviteeEmail = builder.inviteeEmail;
		this.inviteeSSOUID = builder.inviteeSSOUID;
		this.inviterEmail = builder.inviterEmail;
		this.inviterName = builder.inviterName;
		this.token = builder.token;
		this.tokenExpireDateTime = builder.tokenExpireDateTime;
		this.ssoActivateTokenExpireDateTime = builder.ssoActivateTokenExpireDateTime;
		this.ssoUserCreated = builder.ssoUserCreated;
		this.activated = builder.activated;
		this.cancelled = builder.cancelled;
		this.serverSiteID = builder.serverSiteID;
		this.serverSiteName = builder.serverSiteName;
		this.serverSiteLoginURL = builder.serverSiteLoginURL;
	}

	// Jackson
	protected UserInvitation()
	{
		super();
	}


	public String getInviteeEmail() {
		return this.inviteeEmail;
	}
	
	public String getInviteeSSOUID() {
		return this.inviteeSSOUID;
	}
	
	public String getInviterEmail() {
		return this.inviterEmail;
	}
	
	public String getInviterName() {
		return this.inviterName;
	}
	
	public String getToken() {
		return this.token;
	}
	
	public OffsetDateTime getTokenExpireDateTime() {
		return this.tokenExpireDateTime;
	}
	
	public OffsetDateTime getSSOActivateTokenExpireDateTime() {
		return this.ssoActivateTokenExpireDateTime;
	}
	
	public boolean isSSOUserCreated() {
		return this.ssoUserCreated;
	}
	
	public boolean isActivated() {
		return this.activated;
	}
	
	public boolean isCancelled() {
		return this.cancelled;
	}
	
	public UUID getServerSiteID() {
		return this.serverSiteID;
	}
	
	public String getServerSiteName() {
		return this.serverSiteName;
	}
	
	public String getServerSiteLoginURL() {
		return this.serverSiteLoginURL;
	}
	

	@Override
	public ValidationState buildValidationState() 
    {
    	// Each update pairs a condition with the message reported when it is false. Required: a
    	// non-blank invitee email, a token accepted by Validate.tableauUID, a non-null token
    	// expiry, a non-null site ID and a non-blank login URL. isNotBlank also rejects
    	// whitespace-only strings, and a null value appears as 'null' inside its message. Inviter
    	// details, the SSO UID, the site name and the SSO expiry are not checked.
    	return ValidationState.forObj(this).updateSuper( super.buildValidationState() )
    			.update( StringUtils.isNotBlank(this.inviteeEmail),    		          "The inviteeEmail ('" + this.inviteeEmail + "') cannot be blank.")
    			.update( Validate.tableauUID(this.token),                "The token ('" + this.token + "') must be a valid Tableau UID." )
    			.update( Objects.nonNull(this.tokenExpireDateTime),                "The tokenExpireDateTime ('" + this.tokenExpireDateTime + "') cannot be null.")               
    			.update( Objects.nonNull(this.serverSiteID),       		  "The serverSiteID ('" + this.serverSiteID + "') cannot be null.")
    			.update( StringUtils.isNotBlank(this.serverSiteLoginURL), "The serverSiteLoginURL ('" + this.serverSiteLoginURL + "') cannot be blank.");
    }
	

	/**
	 * Builder for constructing new immutable UserInvitation instances.
	 */
	public static final class Builder extends ZeusObject.Builder<UserInvitation, UserInvitation.Builder>
	{	
		protected String inviteeEmail;
		protected String inviteeSSOUID;
		protected String inviterEmail;
		protected String inviterName;
		protected String token;
		protected OffsetDateTime tokenExpireDateTime;
		protected OffsetDateTime ssoActivateTokenExpireDateTime;
		protected boolean ssoUserCreated;
		protected boolean activated; 
		protected boolean cancelled;
		protected UUID serverSiteID;
		protected String serverSiteName;
		protected String serverSiteLoginURL;

		/**
		 * Only the UUID is required here; every other field stays at its default until a setter
		 * runs.
		 */
		public Builder(final UUID uuid) { super(uuid); }
		
		public Builder withInvitee(final String inviteeEmail, final String inviteeSSOUID){
			this.inviteeEmail = inviteeEmail;
			this.inviteeSSOUID = inviteeSSOUID;
			return this;
		}
		
		public Builder withInviter(final String inviterEmail, final String inviterName){
			this.inviterEmail = inviterEmail;
			this.inviterName = inviterName;
			return this;
		}

		/**
		 * Sets the token and both expiry times in one call; a null SSO expiry is accepted, while a
		 * null token expiry later fails validation.
		 */
		public Builder withToken(final String inviteToken, 
								 final OffsetDateTime expireDateTime, 
								 final OffsetDateTime ssoActivateTokenExpireDateTime)
		{
			this.token = inviteToken;
			this.tokenExpireDateTime = expireDateTime;
			this.ssoActivateTokenExpireDateTime = ssoActivateTokenExpireDateTime;
			return this;
		}
		
		public Builder withSSOUserCreated(final boolean ssoUserCreated) { this.ssoUserCreated=ssoUserCreated; return this; }
		
		public Builder withActivated(final boolean activated) { this.activated=activated; return this; }
		
		public Builder withCancelled(final boolean cancelled) { this.cancelled = cancelled; return this; }
		
		/**
		 * The siteURL argument becomes serverSiteLoginURL, which validation requires to be
		 * non-blank.
		 */
		public Builder withServerSite(final UUID siteID, final String siteName, final String siteURL) { 
			this.serverSiteID = siteID;
			this.serverSiteName = siteName;
			this.serverSiteLoginURL = siteURL;
			return this; 
		}

		/**
		 * Passes this builder to the protected constructor, which copies its fields.
		 */
		@Override protected UserInvitation construct() { return new UserInvitation( this ); }
	}
}
