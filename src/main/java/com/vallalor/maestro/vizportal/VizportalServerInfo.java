/*
 * Holds a server's product version and build, REST API version, platform, Prep Conductor software
 * version and on-premises flag as an immutable value. It is built either directly or through the
 * nested Builder. Equality and hashing use all six fields.
 */
package com.vallalor.maestro.vizportal;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class VizportalServerInfo {
    private final String productVersionBuild;
    private final String productVersion;
    private final String prepConductorSoftwareVersion;
    private final String restApiVersion;
    private final String platform;
    private final boolean isOnPrem;

    /**
     * The parameter order (build, version, REST API version, platform, Prep Conductor version,
     * on-prem) differs from the field declaration order, so positional callers must follow this
     * signature rather than the field list.
     */
    public VizportalServerInfo(String productVersionBuild,
                               String productVersion,
                               String restApiVersion,
                               String platform,
                               String prepConductorSoftwareVersion,
                               boolean isOnPrem) {
        this.productVersionBuild = productVersionBuild;
        this.productVersion = productVersion;
        this.prepConductorSoftwareVersion = prepConductorSoftwareVersion;
        this.restApiVersion = restApiVersion;
        this.platform = platform;
        this.isOnPrem = isOnPrem;
    }

    public String getProductVersion() { return this.productVersion; }
    public String getProductVersionBuild() { return this.productVersionBuild; }
    public String getPlatform() { return this.platform; }
    public String getRestApiVersion() { return this.restApiVersion; }
    public String getPrepConductorSoftwareVersion() { return this.prepConductorSoftwareVersion; }
    public boolean getIsOnPrem() { return this.isOnPrem; }

    /**
     * Compares all six fields after the identity, null and instanceof checks. The instanceof test
     * means a subclass instance with matching values also counts as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        else if (obj == null) {
            return false;
        }
        else if (!(obj instanceof VizportalServerInfo)) {
            return false;
        }

        final VizportalServerInfo other = (VizportalServerInfo)obj;

        return new EqualsBuilder()
                .append(this.productVersionBuild, other.productVersionBuild)
                .append(this.productVersion, other.productVersion)
                .append(this.platform, other.platform)
                .append(this.restApiVersion, other.restApiVersion)
                .append(this.prepConductorSoftwareVersion, other.prepConductorSoftwareVersion)
                .append(this.isOnPrem, other.isOnPrem)
                .isEquals();
    }

    /**
     * Uses the same six fields as equals, which keeps equal objects' hash codes equal.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(this.productVersionBuild)
                .append(this.productVersion)
                .append(this.platform)
                .append(this.restApiVersion)
                .append(this.prepConductorSoftwareVersion)
                .append(this.isOnPrem)
                .toHashCode();
    }

    /**
     * Chainable setters. Unset strings stay null and isOnPrem stays false until set.
     */
    public static class Builder {
        private String productVersionBuild;
        private String productVersion;
        private String prepConductorSoftwareVersion;
        private String restApiVersion;
        private String platform;
        private boolean isOnPrem;

        public Builder setProductVersionBuild(String productVersionBuild) {
            this.productVersionBuild = productVersionBuild;
            return this;
        }
        public Builder setProductVersion(String productVersion) {
            this.productVersion = productVersion;
            return this;
        }
        public Builder setRestApiVersion(String restApiVersion) {
            this.restApiVersion = restApiVersion;
            return this;
        }
        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }
        public Builder setPrepConductorSoftwareVersion(String prepConductorSoftwareVersion) {
            this.prepConductorSoftwareVersion = prepConductorSoftwareVersion;
            return this;
        }
        public Builder setIsOnPrem(boolean isOnPrem) {
            this.isOnPrem = isOnPrem;
            return this;
        }

        /**
         * Reorders the builder's fields to match the constructor signature. Note that
         * restApiVersion comes before platform and prepConductorSoftwareVersion.
         */
        public VizportalServerInfo build() {
            return new VizportalServerInfo(this.productVersionBuild, this.productVersion,
                    this.restApiVersion, this.platform, this.prepConductorSoftwareVersion, this.isOnPrem);
        }

    }
}
