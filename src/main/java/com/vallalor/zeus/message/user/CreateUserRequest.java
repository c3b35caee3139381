/*
 * Carries the data for creating a user on a site: a site UUID, a user name that must pass an email
 * check, and a role. The public constructor assigns all three fields and then calls validate().
 * The protected no-argument constructor leaves them null for deserialization.
 */
package com.vallalor.zeus.message.user;

import com.vallalor.zeus.domain.user.Role;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

public class CreateUserRequest extends Request
{

    private static final long serialVersionUID = 1L;
    private UUID siteUUID;    
    private String serverSiteUserName;
    private Role serverSiteUserRole;

    /**
     * Initialize the request with the required field values
     * @param siteUUID
     * @param serverSiteUserName
     * @param serverSiteUserRole
     */
    public CreateUserRequest(UUID siteUUID, String serverSiteUserName, Role serverSiteUserRole)
    {
        this.siteUUID = siteUUID;
        this.serverSiteUserName = serverSiteUserName;
        this.serverSiteUserRole = serverSiteUserRole;
        // Called last so that any check reached through it sees all three assigned fields.
        validate();
    }
    
    /**
     * Deserialization Constructor
     */
    protected CreateUserRequest() {}

    public UUID getSiteUUID()
    {
        return this.siteUUID;
    }
    
    public String getServerSiteUserName()
    {
        return this.serverSiteUserName;
    }
    
    public Role getServerSiteUserRole()
    {
        return this.serverSiteUserRole;
    }

    /**
     * @see com.vallalor.zeus.message.Request#buildValidationState()
     */
    @Override
    public ValidationState buildValidationState()
    {
        // Three separate checks, each with its own message; the email message embeds the raw name,
        // so a null name shows up as the text null.
        return ValidationState.forObj(this)
                .update(Objects.nonNull(this.siteUUID), "The 'siteUUID' is null.")
                .update(Validate.email(this.serverSiteUserName) , "The 'serverSiteUserName' (" + this.serverSiteUserName + ") is not a valid email.")                
                .update(Objects.nonNull(this.serverSiteUserRole), "The 'serverSiteUserRole' was null.");
    }
}
