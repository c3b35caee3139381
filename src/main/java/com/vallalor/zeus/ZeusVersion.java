/*
 * Models an API version as major, minor and patch integers, built from numbers or parsed from a
 * dotted string through Builder. Versions are ordered field by field, and validation rejects any
 * version below the fixed minimum 4.16.0, which DEFAULT_VERSION equals. toAPIString gives a form
 * such as "v.4.16.0", while toString, equals and hashCode reflect over the three instance fields.
 */
package com.vallalor.zeus;

import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validatable;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public final class ZeusVersion implements Comparable<ZeusVersion>, Serializable, Validatable {

    private static final long serialVersionUID = 1L;

    /*
     * Minimum supported API version, used for validation.
     */
    static final ZeusVersion MINIMUM_VERSION = new ZeusVersion();
    static {
        // MINIMUM_VERSION gets its values by direct field writes on the no-arg instance instead of
        // through Builder. Java runs static initializers in source order, so this block finishes
        // before DEFAULT_VERSION is built below.
        MINIMUM_VERSION.major = 4;
        MINIMUM_VERSION.minor = 16;
        MINIMUM_VERSION.patch = 0;
    }

    // defaults to the minimum supported version; must be built after MINIMUM_VERSION is set
    public static final ZeusVersion DEFAULT_VERSION = new Builder(4, 16, 0).build();

    /**
     * Three integers joined by dots after a "v." prefix: 4, 16, 0 gives "v.4.16.0".
     */
    private static final String API_STRING_FMT = "v.%s.%s.%s";

    // -------------------------------------------------------------------------
    // private members
    private int major;
    private int minor;
    private int patch;

    // -------------------------------------------------------------------------
    // init
    protected ZeusVersion(Builder builder) {
        this.major = builder.major;
        this.minor = builder.minor;
        this.patch = builder.patch;
    }

    /**
     * Leaves all three fields at 0; above it is used for MINIMUM_VERSION before that instance's
     * fields are assigned.
     */
    protected ZeusVersion() {
    }

    // -------------------------------------------------------------------------
    // properties

    public int getMajor() { return major; }

    public int getMinor() { return minor; }

    public int getPatch() { return patch; }


    // -------------------------------------------------------------------------
    // methods

    @Override
    public ValidationState buildValidationState() {
        // Valid when this version is at least the minimum, with equality allowed: 4.16.0 passes,
        // while 4.15.9 fails because minor 15 < 16 makes compareTo negative.
        return ValidationState.forObj(this)
            .update(0 <= compareTo(MINIMUM_VERSION),
                    "This version ("+this+") is < "+MINIMUM_VERSION);
    }

    @Override
    public int compareTo(ZeusVersion that) {
        // Compares lexicographically and stops at the first part that differs: 4.16.2 against
        // 4.17.0 returns -1 at minor, so patch is never checked.
        int r = Integer.compare(major, that.major);
        if (0 != r) return r;
        r= Integer.compare(minor, that.minor);
        if (0 != r) return r;
        r= Integer.compare(patch, that.patch);
        return r;
    }

    public String toAPIString() {
        return String.format(API_STRING_FMT, major, minor, patch);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    @Override
    public boolean equals(Object obj) {
        // Major, minor and patch are the only instance fields, so two versions are equal exactly
        // when compareTo returns 0, which keeps ordering and equality consistent.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }


    // -------------------------------------------------------------------------
    // builder

    public static final class Builder extends ValidatingBuilder<ZeusVersion> {

        protected int major;
        protected int minor;
        protected int patch;

        public Builder(int major) {
            this(major, 0, 0);
        }

        public Builder(int major, int minor) {
            this(major, minor, 0);
        }

        public Builder(int major, int minor, int patch) {
            this.major = major;
            this.minor = minor;
            this.patch = patch;
        }

        public Builder(String version) {
            try {
                List<Integer> parts = Arrays.stream(version.split("\\."))
                    .map(Integer::valueOf)
                    .collect(Collectors.toList());
                if (parts.size() < 1 || parts.size() > 3) {
                    throw new ZeusException("Unable to parse version number " + version);
                }
                this.major = parts.get(0);
                if (parts.size() > 1) {
                    this.minor = parts.get(1);
                }
                if (parts.size() > 2) {
                    this.patch = parts.get(2);
                }
            } catch (NumberFormatException nfe) {
                throw new ZeusException("Unable to parse version number " + version, nfe);
            }
        }

        @Override
        protected ZeusVersion construct() {
            return new ZeusVersion(this);
        }

    };
}
