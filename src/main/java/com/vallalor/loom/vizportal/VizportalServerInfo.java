/*
 * Immutable value holding the version, platform and deployment details of a server, with a nested
 * builder for assembling it field by field. Equality and hash code both cover all six fields, so
 * two instances built from the same values compare equal and can serve as map keys.
 */
package com.vallalor.loom.vizportal;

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
     * Parameter order differs from field order: restApiVersion is third and
     * prepConductorSoftwareVersion fifth. Positional callers must follow this signature, as
     * Builder.build does.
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

    public String getProductVersion() {
        return productVersion;
    }

    public String getProductVersionBuild() {
        return productVersionBuild;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRestApiVersion() {
        return restApiVersion;
    }

    public String getPrepConductorSoftwareVersion() {
        return prepConductorSoftwareVersion;
    }

    public boolean getIsOnPrem() {
        return isOnPrem;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Rejects objects of other types. An instance of a subclass passes this test and is then
        // compared on the six fields below.
        if (!(obj instanceof VizportalServerInfo)) {
            return false;
        }

        final VizportalServerInfo other = (VizportalServerInfo) obj;
        // Strings are compared null-safely with equals, so two null versions count as equal, and
        // isOnPrem is compared by value.
        return new EqualsBuilder()
                .append(this.productVersionBuild, other.productVersionBuild)
                .append(this.productVersion, other.productVersion)
                .append(this.platform, other.platform)
                .append(this.restApiVersion, other.restApiVersion)
                .append(this.prepConductorSoftwareVersion, other.prepConductorSoftwareVersion)
                .append(this.isOnPrem, other.isOnPrem)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same six fields as equals, so equal objects always get equal hash codes. A
        // field added to one method must be added to the other to keep that true.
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
     * Each setter returns the same builder so calls chain. build can be called repeatedly, and
     * each call gives a new immutable instance from the builder's current values.
     */
    public static class Builder {
        /**
         * Unset fields stay null and isOnPrem stays false, so build never fails on a partly filled
         * builder.
         */
        private String productVersionBuild;
        private String productVersion;
        private String prepConductorSoftwareVersion;
        private String restApiVersion;
        private String platform;
        private boolean isOnPrem;

        public Builder() {
        }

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
         * Passes values in the constructor's parameter order rather than field order.
         */
        public VizportalServerInfo build() {
            return new VizportalServerInfo(productVersionBuild, productVersion, restApiVersion,
                    platform, prepConductorSoftwareVersion, isOnPrem);
        }
    }
}
