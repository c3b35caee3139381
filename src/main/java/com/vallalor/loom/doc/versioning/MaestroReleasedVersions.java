/*
 * Declares the known software releases as constants, lists them in MAESTRO_VERSIONS, and answers
 * ordering, lookup and release questions over that list. MAESTRO_FUTURE is kept out of the list
 * and handled on its own. Lookup by string always finds it, but the release check accepts it and
 * the current version returns it only while the future feature flag is on. A new release needs
 * both a constant and an entry in MAESTRO_VERSIONS. Otherwise string lookup throws for it and
 * IsReleasedMaestroSoftwareVersion returns false.
 */
package com.vallalor.loom.doc.versioning;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.FeatureFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaestroReleasedVersions {
    /**
     * Used only to log an unknown version string before the lookup fails.
     */
    private static Logger LOGGER = LoggerFactory.getLogger(MaestroReleasedVersions.class);

    // The placeholder "2200.1.1" is used for features behind the future feature flag
    public static final MaestroSoftwareVersion MAESTRO_FUTURE = new MaestroSoftwareVersion(2200, 1, 1, "2200.1.1");
    /**
     * Each constant carries its numeric parts and a version string. String lookup compares only
     * the string, so the string must be unique across all constants, including MAESTRO_FUTURE.
     */
    public static final MaestroSoftwareVersion MAESTRO_2018_1_1 = new MaestroSoftwareVersion(2018, 1, 1, "2018.1.1");
    public static final MaestroSoftwareVersion MAESTRO_2018_1_2 = new MaestroSoftwareVersion(2018, 1, 2, "2018.1.2");
    public static final MaestroSoftwareVersion MAESTRO_2018_2_1 = new MaestroSoftwareVersion(2018, 2, 1, "2018.2.1");
    public static final MaestroSoftwareVersion MAESTRO_2018_2_2 = new MaestroSoftwareVersion(2018, 2, 2, "2018.2.2");
    public static final MaestroSoftwareVersion MAESTRO_2018_2_3 = new MaestroSoftwareVersion(2018, 2, 3, "2018.2.3");
    public static final MaestroSoftwareVersion MAESTRO_2018_3_1 = new MaestroSoftwareVersion(2018, 3, 1, "2018.3.1");
    public static final MaestroSoftwareVersion MAESTRO_2018_3_2 = new MaestroSoftwareVersion(2018, 3, 2, "2018.3.2");
    public static final MaestroSoftwareVersion MAESTRO_2018_3_3 = new MaestroSoftwareVersion(2018, 3, 3, "2018.3.3");
    public static final MaestroSoftwareVersion MAESTRO_2019_1_1 = new MaestroSoftwareVersion(2019, 1, 1, "2019.1.1");
    public static final MaestroSoftwareVersion MAESTRO_2019_1_2 = new MaestroSoftwareVersion(2019, 1, 2, "2019.1.2");
    public static final MaestroSoftwareVersion MAESTRO_2019_1_3 = new MaestroSoftwareVersion(2019, 1, 3, "2019.1.3");
    public static final MaestroSoftwareVersion MAESTRO_2019_1_4 = new MaestroSoftwareVersion(2019, 1, 4, "2019.1.4");
    public static final MaestroSoftwareVersion MAESTRO_2019_2_1 = new MaestroSoftwareVersion(2019, 2, 1, "2019.2.1");
    public static final MaestroSoftwareVersion MAESTRO_2019_2_2 = new MaestroSoftwareVersion(2019, 2, 2, "2019.2.2");
    public static final MaestroSoftwareVersion MAESTRO_2019_2_3 = new MaestroSoftwareVersion(2019, 2, 3, "2019.2.3");
    public static final MaestroSoftwareVersion MAESTRO_2019_3_1 = new MaestroSoftwareVersion(2019, 3, 1, "2019.3.1");
    public static final MaestroSoftwareVersion MAESTRO_2019_3_2 = new MaestroSoftwareVersion(2019, 3, 2, "2019.3.2");
    public static final MaestroSoftwareVersion MAESTRO_2019_4_1 = new MaestroSoftwareVersion(2019, 4, 1, "2019.4.1");
    public static final MaestroSoftwareVersion MAESTRO_2019_4_2 = new MaestroSoftwareVersion(2019, 4, 2, "2019.4.2");
    public static final MaestroSoftwareVersion MAESTRO_2020_1_1 = new MaestroSoftwareVersion(2020, 1, 1, "2020.1.1");
    public static final MaestroSoftwareVersion MAESTRO_2020_1_2 = new MaestroSoftwareVersion(2020, 1, 2, "2020.1.2");
    public static final MaestroSoftwareVersion MAESTRO_2020_1_3 = new MaestroSoftwareVersion(2020, 1, 3, "2020.1.3");
    public static final MaestroSoftwareVersion MAESTRO_2020_1_4 = new MaestroSoftwareVersion(2020, 1, 4, "2020.1.4");
    public static final MaestroSoftwareVersion MAESTRO_2020_1_5 = new MaestroSoftwareVersion(2020, 1, 5, "2020.1.5");
    public static final MaestroSoftwareVersion MAESTRO_2020_2_1 = new MaestroSoftwareVersion(2020, 2, 1, "2020.2.1");
    public static final MaestroSoftwareVersion MAESTRO_2020_2_2 = new MaestroSoftwareVersion(2020, 2, 2, "2020.2.2");
    public static final MaestroSoftwareVersion MAESTRO_2020_3_1 = new MaestroSoftwareVersion(2020, 3, 1, "2020.3.1");
    public static final MaestroSoftwareVersion MAESTRO_2020_3_2 = new MaestroSoftwareVersion(2020, 3, 2, "2020.3.2");
    public static final MaestroSoftwareVersion MAESTRO_2020_3_3 = new MaestroSoftwareVersion(2020, 3, 3, "2020.3.3");
    public static final MaestroSoftwareVersion MAESTRO_2020_4_1 = new MaestroSoftwareVersion(2020, 4, 1, "2020.4.1");
    public static final MaestroSoftwareVersion MAESTRO_2021_1_1 = new MaestroSoftwareVersion(2021, 1, 1, "2021.1.1");
    public static final MaestroSoftwareVersion MAESTRO_2021_1_2 = new MaestroSoftwareVersion(2021, 1, 2, "2021.1.2");
    public static final MaestroSoftwareVersion MAESTRO_2021_1_3 = new MaestroSoftwareVersion(2021, 1, 3, "2021.1.3");
    public static final MaestroSoftwareVersion MAESTRO_2021_1_4 = new MaestroSoftwareVersion(2021, 1, 4, "2021.1.4");
    public static final MaestroSoftwareVersion MAESTRO_2021_2_1 = new MaestroSoftwareVersion(2021, 2, 1, "2021.2.1");
    public static final MaestroSoftwareVersion MAESTRO_2021_2_2 = new MaestroSoftwareVersion(2021, 2, 2, "2021.2.2");
    public static final MaestroSoftwareVersion MAESTRO_2021_3_1 = new MaestroSoftwareVersion(2021, 3, 1, "2021.3.1");
    public static final MaestroSoftwareVersion MAESTRO_2021_3_2 = new MaestroSoftwareVersion(2021, 3, 2, "2021.3.2");
    public static final MaestroSoftwareVersion MAESTRO_2021_4_1 = new MaestroSoftwareVersion(2021, 4, 1, "2021.4.1");
    public static final MaestroSoftwareVersion MAESTRO_2022_1_1 = new MaestroSoftwareVersion(2022, 1, 1, "2022.1.1");
    public static final MaestroSoftwareVersion MAESTRO_2022_1_2 = new MaestroSoftwareVersion(2022, 1, 2, "2022.1.2");

    /**
     * The order of this array does not affect getOrderedMaestroReleasedVersions, which sorts its
     * own copy. For string lookup, the first constant with a matching string wins.
     */
    private static MaestroSoftwareVersion[] MAESTRO_VERSIONS = {
        MAESTRO_2018_1_1, MAESTRO_2018_1_2,
        MAESTRO_2018_2_1, MAESTRO_2018_2_2, MAESTRO_2018_2_3,
        MAESTRO_2018_3_1, MAESTRO_2018_3_2, MAESTRO_2018_3_3,
        MAESTRO_2019_1_1, MAESTRO_2019_1_2, MAESTRO_2019_1_3, MAESTRO_2019_1_4,
        MAESTRO_2019_2_1, MAESTRO_2019_2_2, MAESTRO_2019_2_3,
        MAESTRO_2019_3_1, MAESTRO_2019_3_2,
        MAESTRO_2019_4_1, MAESTRO_2019_4_2,
        MAESTRO_2020_1_1, MAESTRO_2020_1_2, MAESTRO_2020_1_3,
        MAESTRO_2020_1_4, MAESTRO_2020_1_5,
        MAESTRO_2020_2_1, MAESTRO_2020_2_2,
        MAESTRO_2020_3_1, MAESTRO_2020_3_2, MAESTRO_2020_3_3,
        MAESTRO_2020_4_1,
        MAESTRO_2021_1_1, MAESTRO_2021_1_2, MAESTRO_2021_1_3, MAESTRO_2021_1_4,
        MAESTRO_2021_2_1, MAESTRO_2021_2_2,
        MAESTRO_2021_3_1, MAESTRO_2021_3_2,
        MAESTRO_2021_4_1,
        MAESTRO_2022_1_1,
        MAESTRO_2022_1_2
    };

    public static List<MaestroSoftwareVersion> getOrderedMaestroReleasedVersions() {
        // A new list is built on each call, so callers can change the result without touching the
        // array.
        ArrayList<MaestroSoftwareVersion> result = new ArrayList<>();
        for (MaestroSoftwareVersion version : MAESTRO_VERSIONS) {
            result.add(version);
        }
        // The list is sorted by MaestroSoftwareVersion's natural ordering, not by the order of the
        // array.
        Collections.sort(result);
        return result;
    }

    private static MaestroSoftwareVersion getBaseMaestroReleasedVersion() {
        // Fixed at 2018.1.2. Any release ordered at or before it counts as base.
        return MAESTRO_2018_1_2;
    }

    public static boolean isBaseMaestroSoftwareVersion(MaestroSoftwareVersion softwareVersion) {
        // compareTo(softwareVersion) >= 0 means the base is not earlier than the argument. So the
        // base itself and every version ordered before it return true, and every later version
        // returns false.
        return getBaseMaestroReleasedVersion().compareTo(softwareVersion) >= 0;
    }

    public static MaestroSoftwareVersion getCurrentMaestroReleasedVersion() {
        // The flag is read on every call, so the result follows the flag's state at the time of
        // the call.
        if (FeatureFlags.isFutureFeatureFlagEnabled()) {
            return MAESTRO_FUTURE;
        }

        // Without the flag the current release is 2022.1.1, even though 2022.1.2 is also in
        // MAESTRO_VERSIONS.
        return MAESTRO_2022_1_1;
    }

    public static MaestroSoftwareVersion getMaestroSoftwareVersionByVersionString(String versionString) {
        // MAESTRO_FUTURE matches its string whether or not the flag is enabled. The match is
        // exact, so a null argument matches nothing here.
        if (MAESTRO_FUTURE.getVersionString().equals(versionString)) {
            return MAESTRO_FUTURE;
        }

        for (MaestroSoftwareVersion version : MAESTRO_VERSIONS) {
            if (version.getVersionString().equals(versionString)) {
                return version;
            }
        }

        // For an unknown or null string, the error is logged and then checkArgument(false) throws
        // IllegalArgumentException. The null return after it is never reached.
        LOGGER.error(String.format("Not defined version:%s", versionString));
        Preconditions.checkArgument(false);
        return null;
    }

    public static boolean IsReleasedMaestroSoftwareVersion(MaestroSoftwareVersion softwareVersion) {
        // Handle MAESTRO_FUTURE specially
        if (FeatureFlags.isFutureFeatureFlagEnabled() && softwareVersion.compareTo(MAESTRO_FUTURE) == 0) {
            return true;
        }

        // Membership here uses equals, while the future check above uses compareTo. Without the
        // flag, MAESTRO_FUTURE is not in the array and falls through to false.
        for (MaestroSoftwareVersion version : MAESTRO_VERSIONS) {
            if (version.equals(softwareVersion)) {
                return true;
            }
        }

        return false;
    }
}
