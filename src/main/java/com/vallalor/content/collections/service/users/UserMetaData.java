/*
 * Read-only holder of one user's identity fields, built either from a gRPC User message or from
 * explicit values. It satisfies IUserAndSiteId by returning id as the user id and a site id parsed
 * from the site URI.
 */
package com.vallalor.content.collections.service.users;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.content.collections.common.types.IUserAndSiteId;
import com.vallalor.domain.content.v1.UserOuterClass;

/**
 * Collections UserMetaData
 */
public final class UserMetaData implements IUserAndSiteId {
    private String id;
    private String luid;
    private String username;
    private String siteId;
    private String domain;
    private String email;
    private String displayName;

    /**
     * Only these five fields are set here; luid and email stay null.
     */
    @VisibleForTesting
    public UserMetaData(
            String siteId,
            String userId,
            String username,
            String domain,
            String displayName) {
        this.siteId = siteId;
        this.id = userId;
        this.username = username;
        this.domain = domain;
        this.displayName = displayName;
    }

    /**
     * Copies each field from the message one to one, except the site id, which is parsed below.
     */
    public UserMetaData(UserOuterClass.User u) {
        this.id = u.getVizportalId();
        this.luid = u.getLuid();
        this.username = u.getUsername();
        this.domain = u.getDomain();
        this.email = u.getEmail();
        this.displayName = u.getDisplayName();
        // extract the siteid from site uri
        String[] splits = u.getSiteUri().split("/");
        // Split drops trailing empty strings, so "/abc" and "/abc/" both give ["", "abc"] and
        // siteId "abc". "abc" gives one part and "a/b/c" three parts, and both yield "".
        this.siteId = splits.length == 2 ? splits[1] : "";
    }

    public String getId() {
        return id;
    }

    public String getLuid() {
        return luid;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String getUserId() {
        return getId();
    }

    @Override
    public String getSiteId() {
        return siteId;
    }

    public String getDomain() {
        return domain;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
