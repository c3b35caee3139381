/*
 * Carries a site user's identifiers, name, role, domain, a missing-from-server flag and deletion
 * time. Instances come either from the nested Builder, whose construct() passes itself to the
 * protected constructor that copies every field, or from Jackson through the no-argument
 * constructor and the field annotations. compareTo gives a total order of deleted state, then role
 * declaration order, then user name, so sorted lists show active users first.
 */
package com.vallalor.zeus.domain.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.domain.ZeusObject;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.Optional;
import java.util.UUID;

public final class User extends ZeusObject implements Comparable<User>
{
	private static final long serialVersionUID = 1L;

	/**
	 * The JsonProperty names fix the JSON keys, so these fields can be renamed without changing
	 * the wire format.
	 */
	@JsonProperty("serverSiteId") private UUID serverSiteID;
	@JsonProperty("serverSiteUserId") private UUID serverSiteUserID;
	@JsonProperty("serverSiteUserExternalAuthUserId") private String externalAuthUserID;
	private String serverSiteUserName;
	private Role serverSiteUserRole;
	private String domainName;
	@JsonProperty("serverIsMissing") private boolean missingFromServer;

    /**
     * A null deletion time means the user is not deleted, which compareTo relies on; a value is
     * written and read as an ISO-8601 string under the key "deletedDatetime".
     */
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
	@JsonProperty("deletedDatetime") private OffsetDateTime deletedDateTime;

	
	/**
	 * Copies each of the eight builder fields; the superclass constructor takes the builder first
	 * so inherited state is set before these.
	 */
	protected User(final User.Builder builder)
	{
		super(builder);
		
		this.serverSiteID = builder.serverSiteID;
		this.serverSiteUserID = builder.serverSiteUserID;
		this.externalAuthUserID = builder.externalAuthUserID;
		this.serverSiteUserName = builder.serverSiteUserName;
		this.serverSiteUserRole = builder.serverSiteUserRole;
		this.domainName = builder.domainName;
		this.missingFromServer = builder.missingFromServer;
		this.deletedDateTime = builder.deletedDateTime;
	}

	// Jackson
	protected User()
	{
		super();
	}
	

	public UUID getServerSiteID() {
		return this.serverSiteID;
	}
	
	public UUID getServerSiteUserID() {
		return this.serverSiteUserID;
	}
	
	public String getExternalAuthUserID() {
		return this.externalAuthUserID;
	}
	
	public String getServerSiteUserName() {
		return this.serverSiteUserName;
	}
	
	public Role getServerSiteUserRole() {
		return this.serverSiteUserRole;
	}
	
	public String getDomainName() {
		return this.domainName;
	}
	
	public boolean isMissingFromServer() {
		return this.missingFromServer;
	}
	
	public OffsetDateTime getDeletedDateTime() {
		return this.deletedDateTime;
	}
	

	/**
	 * Adds no User-specific checks, so the result is just the superclass validation state.
	 */
	@Override
	public ValidationState buildValidationState() 
    {
    	return ValidationState.forObj(this).updateSuper(super.buildValidationState());
    }

	
	
	/** 
	 * Compare the user to another user. Non-deleted users are considered less than deleted users. 
	 * If the deletion state matches then we compare by role; users without a role come first,
	 * the rest follow the declaration order of {@link Role}:
	 * 
	 * 	1. ServerAdministrator
	 * 	2. SiteAdministratorExplorer/SiteAdministratorCreator
	 * 	3. SupportUser
	 *  4. (every else)
	 *  
	 * If roles match then we compare by site user name.
	 */
	@Override
	public int compareTo(final User that) 
	{
		// Null is rejected up front because the fallback to a zero comparison would otherwise
		// report a null user as equal.
		if ( null == that ) throw new NullPointerException("Cannot meaningfully compare to a null user."); 
		if ( this == that ) return 0;  // Same instance.
		
		int comparison = 0;
		
		// Test whether deleted.
		if ( null == this.deletedDateTime ) comparison = (that.deletedDateTime == null)? 0 : -1; // not deleted < deleted.
		else                                comparison = (that.deletedDateTime == null)?  1 : 0; // deleted > not deleted.
		// Example: if this user is not deleted and that one is, comparison is -1 and is returned
		// here, so role and name are never consulted.
		if ( comparison != 0 ) 					 return comparison;                              // Comparison is sufficient.
		
		// Test by role + username.
		if ( null == this.serverSiteUserRole ) comparison = (null == that.serverSiteUserRole)?     0 : -1; // no role < some role.
        else                                   comparison = (null == that.serverSiteUserRole)?     1 :  // some role > no role
			this.serverSiteUserRole.compareTo(that.serverSiteUserRole); // enum declaration order.

		// Enum compareTo gives the ordinal difference, e.g. ServerAdministrator (0) against Guest
		// (10) yields -10. When roles tie, a null user name is treated as an empty string, so a
		// nameless user sorts before any named one and two nameless users compare equal.
		if ( comparison != 0 ) return comparison;
		
		
		// So far equal, compare by user name.
		return Optional.ofNullable(this.serverSiteUserName).orElse("").compareTo(Optional.ofNullable(that.serverSiteUserName).orElse(""));	
	}

	
	
	/**
	 * Builder for constructing new immutable User instances.
	 */
	public static final class Builder extends ZeusObject.Builder<User, Builder>
	{
		/**
		 * Unset fields stay null, and missingFromServer stays false.
		 */
		protected UUID serverSiteID;
		protected UUID serverSiteUserID;
		protected String externalAuthUserID;
		protected String serverSiteUserName;
		protected Role serverSiteUserRole;
		protected String domainName;
		protected boolean missingFromServer;
		protected OffsetDateTime deletedDateTime;
		
		/**
		 * Name and role are taken positionally but may be null; compareTo tolerates both.
		 */
		public Builder(final UUID uuid, final String userName, final Role role) { 
			super(uuid); 
			this.serverSiteUserName = userName;
			this.serverSiteUserRole = role;
		}
		
		public Builder withServerSiteIDs(final UUID siteID, final UUID siteUserID, final String externalAuthID){
			this.serverSiteID = siteID;
			this.serverSiteUserID = siteUserID;
			this.externalAuthUserID = externalAuthID;
			return this;
		}
		
		public Builder withDomainName(final String name) { this.domainName = name; return this; }
		
		public Builder withDeletedDateTime(final OffsetDateTime datetime) { this.deletedDateTime = datetime; return this; }
		
		/**
		 * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
		 */
		public Builder isMissingFromServer(final Boolean missing) { this.missingFromServer = missing; return this; }
		

		/**
		 * Hands this builder to the protected User constructor, which copies every field.
		 */
		@Override protected User construct() { return new User( this ); }
	}
}
