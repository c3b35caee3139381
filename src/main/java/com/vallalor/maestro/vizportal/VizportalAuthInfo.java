/*
 * Holds one signed-in session's server hosts, tokens, site and user identity, document version and
 * a data-role flag as an immutable value object. Instances come from one of the public
 * constructors or from the nested Builder, and every path ends in the 14-argument constructor.
 * Callers then read the values through getters. Equality and hashing cover all fourteen fields, so
 * two separately built instances with the same values are interchangeable as map keys or in
 * comparisons.
 */
package com.vallalor.maestro.vizportal;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VizportalAuthInfo {
    /**
     * Shared instance with every string null and the flag false, built through the private
     * constructor. Because equality is by value, new Builder().build() compares equal to it.
     */
    public static final VizportalAuthInfo empty = new VizportalAuthInfo();

    private final String internalServerHost;
    private final String externalServerHost;
    private final String xsrfToken;
    private final String siteName;
    private final String workgroupSessionId;
    private final String siteLuid;
    private final String userName;
    private final String userId;
    private final String role;
    private final String accessToken;
    private final String refreshToken;
    private final String vizportalDocumentVersion;
    /**
     * Primitive, so it is false whenever a caller does not supply it: the 11-argument constructor,
     * the private constructor and an unset Builder field all give false.
     */
    private final boolean isDataRoleServerAvailable;
    private final String siteUrlName;

    /**
     * Stores the arguments as given, with no checks, so any of the strings may be null. The
     * argument order here is the one Builder.build() must follow.
     */
    public VizportalAuthInfo(String internalServerHost, String externalServerHost, String xsrfToken, String siteName, String workgroupSessionId, String siteLuid, String userName, String userId, String role, String accessToken, String refreshToken, String vizportalDocumentVersion, boolean isDataRoleServerAvailable, String siteUrlName) {
        this.internalServerHost = internalServerHost;
        this.externalServerHost = externalServerHost;
        this.xsrfToken = xsrfToken;
        this.siteName = siteName;
        this.workgroupSessionId = workgroupSessionId;
        this.siteLuid = siteLuid;
        this.userName = userName;
        this.userId = userId;
        this.role = role;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.vizportalDocumentVersion = vizportalDocumentVersion;
        this.siteUrlName = siteUrlName;
        this.isDataRoleServerAvailable = isDataRoleServerAvailable;
    }

    /**
     * Delegates to the full constructor with userId and accessToken set to null and
     * isDataRoleServerAvailable set to false. Callers that need any of those three values must use
     * the full constructor or the Builder.
     */
    public VizportalAuthInfo(String internalServerHost, String externalServerHost, String xsrfToken, String siteName, String workgroupSessionId, String siteLuid, String userName, String role, String refreshToken, String vizportalDocumentVersion, String siteUrlName) {
        this(internalServerHost, externalServerHost, xsrfToken, siteName, workgroupSessionId, siteLuid, userName, null, role, null, refreshToken, vizportalDocumentVersion, false, siteUrlName);
    }

    /**
     * Reached only through the empty constant. It passes eleven nulls to the 11-argument
     * constructor, which in turn supplies the remaining nulls and false.
     */
    private VizportalAuthInfo() {
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    public String getInternalServerHost() {
        return this.internalServerHost;
    }
    public String getExternalServerHost() {
        return this.externalServerHost;
    }
    public String getXsrfToken() {
        return this.xsrfToken;
    }
    public String getSiteName() {
        return this.siteName;
    }
    public String getWorkgroupSessionId() {
        return this.workgroupSessionId;
    }
    public String getSiteLuid() { return this.siteLuid; }
    public String getUserName() {
        return this.userName;
    }
    public String getUserId() { return this.userId; }
    public String getRole() {
        return this.role;
    }
    public String getAccessToken() { return this.accessToken; }
    public String getRefreshToken() { return this.refreshToken; }
    public String getVizportalDocumentVersion() { return this.vizportalDocumentVersion; }
    public boolean getIsDataRoleServerAvailable() { return this.isDataRoleServerAvailable; }
    public String getSiteUrlName() { return this.siteUrlName; }

    /**
     * Identity and null are settled first. The instanceof test then lets a subclass instance
     * compare equal when all fourteen field values match. Strings are compared with their own
     * equals, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (obj == null) {
            return false;
        }
        else if (!(obj instanceof VizportalAuthInfo)) {
            return false;
        }

        final VizportalAuthInfo other = (VizportalAuthInfo)obj;

        return new EqualsBuilder()
                .append(this.internalServerHost, other.internalServerHost)
                .append(this.externalServerHost, other.externalServerHost)
                .append(this.xsrfToken, other.xsrfToken)
                .append(this.siteName, other.siteName)
                .append(this.workgroupSessionId, other.workgroupSessionId)
                .append(this.siteLuid, other.siteLuid)
                .append(this.accessToken, other.accessToken)
                .append(this.refreshToken, other.refreshToken)
                .append(this.userName, other.userName)
                .append(this.userId, other.userId)
                .append(this.role, other.role)
                .append(this.vizportalDocumentVersion, other.vizportalDocumentVersion)
                .append(this.isDataRoleServerAvailable, other.isDataRoleServerAvailable)
                .append(this.siteUrlName, other.siteUrlName)
                .isEquals();
    }

    /**
     * Appends the same fourteen fields that equals compares, so objects that are equal always
     * share a hash code. Keep both lists in step when adding or removing a field.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(this.internalServerHost)
                .append(this.externalServerHost)
                .append(this.xsrfToken)
                .append(this.siteName)
                .append(this.workgroupSessionId)
                .append(this.siteLuid)
                .append(this.accessToken)
                .append(this.refreshToken)
                .append(this.userName)
                .append(this.userId)
                .append(this.role)
                .append(this.vizportalDocumentVersion)
                .append(this.isDataRoleServerAvailable)
                .append(this.siteUrlName)
                .toHashCode();
    }

    /**
     * A mutable staging area with one setter per field, each returning this so calls can be
     * chained. Unset strings stay null and the flag stays false. The builder can be reused: each
     * build() call makes a new immutable instance from whatever values are current.
     */
    public static class Builder {
        private String internalServerHost;
        private String externalServerHost;
        private String xsrfToken;
        private String siteName;
        private String workgroupSessionId;
        private String siteLuid;
        private String userName;
        private String userId;
        private String role;
        private String accessToken;
        private String refreshToken;
        private String vizportalDocumentVersion;
        private boolean isDataRoleServerAvailable;
        private String siteUrlName;

        public Builder setInternalServerHost(String internalServerHost) {
            this.internalServerHost = internalServerHost;
            return this;
        }
        public Builder setExternalServerHost(String externalServerHost) {
            this.externalServerHost = externalServerHost;
            return this;
        }
        public Builder setXsrfToken(String xsrfToken) {
            this.xsrfToken = xsrfToken;
            return this;
        }
        public Builder setSiteName(String siteName) {
            this.siteName = siteName;
            return this;
        }
        public Builder setWorkgroupSessionId(String workgroupSessionId) {
            this.workgroupSessionId = workgroupSessionId;
            return this;
        }
        public Builder setSiteLuid(String siteLuid) {
            this.siteLuid = siteLuid;
            return this;
        }
        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }
        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }
        public Builder setRole(String role) {
            this.role = role;
            return this;
        }
        public Builder setAccessToken(String accessToken) { this.accessToken = accessToken; return this; }
        public Builder setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; return this; }
        public Builder setVizportalDocumentVersion(String vizportalDocumentVersion) {
            this.vizportalDocumentVersion = vizportalDocumentVersion;
            return this;
        }
        public Builder setIsDataRoleServerAvailable(boolean isDataRoleServerAvailable) {
            this.isDataRoleServerAvailable = isDataRoleServerAvailable;
            return this;
        }
        public Builder setSiteUrlName(String siteUrlName) {
            this.siteUrlName = siteUrlName;
            return this;
        }

        /**
         * Passes the fields in the full constructor's parameter order. Swapping two adjacent
         * String arguments would still compile but would silently misfile values.
         */
        public VizportalAuthInfo build() {
            return new VizportalAuthInfo(
                    this.internalServerHost,
                    this.externalServerHost,
                    this.xsrfToken,
                    this.siteName,
                    this.workgroupSessionId,
                    this.siteLuid,
                    this.userName,
                    this.userId,
                    this.role,
                    this.accessToken,
                    this.refreshToken,
                    this.vizportalDocumentVersion,
                    this.isDataRoleServerAvailable,
                    this.siteUrlName);
        }
    }
}
