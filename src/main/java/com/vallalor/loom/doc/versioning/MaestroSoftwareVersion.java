package com.vallalor.loom.doc.versioning;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;

/**
 * A release of the product, such as 2021.4.1, as listed in {@link MaestroReleasedVersions}.
 * Releases order by year, then quarter, then release number.
 */
public class MaestroSoftwareVersion implements Comparable<MaestroSoftwareVersion> {
    private final int year;
    private final int quarter;
    private final int release;
    private final String versionString;

    public MaestroSoftwareVersion(int year, int quarter, int release, String versionString) {
        this.year = year;
        this.quarter = quarter;
        this.release = release;
        this.versionString = versionString;
    }

    /**
     * Reads a version string such as "2021.4.1" as written in a document's metadata; a release
     * this software does not know is read as well, so that it can be refused by comparison.
     */
    @JsonCreator
    public static MaestroSoftwareVersion fromVersionString(String versionString) {
        String[] parts = versionString.split("\\.");
        return new MaestroSoftwareVersion(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
            Integer.parseInt(parts[2]), versionString);
    }

    @JsonValue
    public String getVersionString() {
        return versionString;
    }

    /**
     * The lowest release that supports what both versions support, which is the later of the
     * two. For 2019.1.3 and 2020.2.1 this is 2020.2.1.
     */
    public static MaestroSoftwareVersion getMinimumSoftwareVersion(MaestroSoftwareVersion version, MaestroSoftwareVersion otherVersion) {
        return version.compareTo(otherVersion) >= 0 ? version : otherVersion;
    }

    @Override
    public int compareTo(MaestroSoftwareVersion other) {
        if (year != other.year) {
            return Integer.compare(year, other.year);
        }
        if (quarter != other.quarter) {
            return Integer.compare(quarter, other.quarter);
        }
        return Integer.compare(release, other.release);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaestroSoftwareVersion)) {
            return false;
        }
        return compareTo((MaestroSoftwareVersion) obj) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(year, quarter, release);
    }

    @Override
    public String toString() {
        return versionString;
    }
}
