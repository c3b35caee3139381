/*
 * Holds an immutable pair of major and minor version numbers and orders pairs by major first,
 * using minor only to break a tie. The three comparison methods and equals all follow that rule,
 * and hashCode uses the same two fields so that equal versions hash alike.
 */
package com.vallalor.loom.doc.versioning.migrator;

import java.util.Objects;

/**
 * A numerical version represented with a major version number and a minor version number.
 *
 */
public class NumericalVersion extends Version {
    private final int majorVersion;
    private final int minorVersion;

    public NumericalVersion(int majorVersion, int minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    public NumericalVersion(NumericalVersion other) {
        this.majorVersion = other.majorVersion;
        this.minorVersion = other.minorVersion;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    /**
     * Check if the version is less than or equal to the input version.
     * 
     *
     * @param other The input version to compare with.
     *
     * @return True or False.
     */
    public boolean lessOrEqual(NumericalVersion other) {
        // A smaller major wins regardless of minor: 2.5 lessOrEqual 3.0 is true although 5 > 0. A
        // null argument throws NullPointerException on the field read.
        if (majorVersion < other.majorVersion) {
            return true;
        } else if (majorVersion == other.majorVersion && minorVersion <= other.minorVersion) {
            return true;
        } else {
            return false;
        }
    }

    public boolean greaterOrEqual(NumericalVersion other) {
        if (majorVersion > other.majorVersion) {
            return true;
        } else if (majorVersion == other.majorVersion && minorVersion >= other.minorVersion) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This is the strict form of greaterOrEqual: 3.2 greater 3.1 is true, while 3.1 greater 3.1 is
     * false.
     */
    public boolean greater(NumericalVersion other) {
        if (majorVersion > other.majorVersion) {
            return true;
        } else if (majorVersion == other.majorVersion && minorVersion > other.minorVersion) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also accepts subclasses, so any NumericalVersion with the same two
        // numbers compares equal.
        if (!(obj instanceof NumericalVersion)) {
            return false;
        }

        NumericalVersion other = (NumericalVersion) obj;
        return this.majorVersion == other.majorVersion && this.minorVersion == other.minorVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(majorVersion, minorVersion);
    }
}
