/*
 * Stands in for PermissionsClient with randomly generated data and fixed true flags, making no
 * remote calls. The list-based calls shuffle a shared static list of ids 0 to 999 and slice it.
 * The Permissions calls instead draw distinct ids from a normal distribution through normalize.
 */
package com.vallalor.permissions;

import com.vallalor.permissions.models.AuthorizableType;
import com.vallalor.permissions.models.PermissionSets;
import com.vallalor.permissions.models.Permissions;
import com.vallalor.permissions.models.SiteSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class MockPermissionsClient implements PermissionsClient {
    private static final int MAX_GROUP_ID = 1000;
    private static final int MAX_USER_ID = 10000;
    /**
     * Shared by all instances and reshuffled in place by each list-based call.
     */
    private static final List<Integer> POSSIBLE_GROUP_IDS = new ArrayList<>(MAX_GROUP_ID);

    static {
        for (int i = 0; i < MAX_GROUP_ID; i++) {
            POSSIBLE_GROUP_IDS.add(i);
        }
    }

    private final Random random = new Random();

    @Override
    @Deprecated
    public PermissionSets getPermissionSets(String siteUri, String userUri) {
        Collections.shuffle(POSSIBLE_GROUP_IDS);
        // Positions 0-79 and 80-99 of the shuffled list never overlap, and the list holds distinct
        // ids, so the 80 permission set ids and the 20 downstream ids are disjoint.
        Set<Integer> permissionSetIds = new HashSet<>(POSSIBLE_GROUP_IDS.subList(0, 80));
        Set<Integer> downstreamPermissionSetIds = new HashSet<>(POSSIBLE_GROUP_IDS.subList(80, 100));

        PermissionSets.PermissionSetsBuilder builder = PermissionSets.builder();

        builder.permissionSetIds(permissionSetIds);

        builder.downstreamPermissionSetIds(downstreamPermissionSetIds);

        return builder.build();
    }

    @Override
    public List<Integer> getPermissionSetsV2(String siteUri, String userUri) {
        Collections.shuffle(POSSIBLE_GROUP_IDS);
        // Returns 100 distinct ids from 0 to 999 in random order.
        return POSSIBLE_GROUP_IDS.subList(0, 100);
    }

    @Override
    @Deprecated
    public Permissions getPermissions(String siteUri, AuthorizableType authorizableType, String
    authorizableUri) {
        return getPermissionSet(true); // populate all owner ids in permissions
    }

    @Override
    public Permissions getPermissionsV2(String siteUri, AuthorizableType authorizableType, String
    authorizableUri) {
        return getPermissionSet(false); // don't populate all owner ids in permissions
    }

    @Override
    public boolean isUserLicensedHigherThanViewer(String userUri) {
        return true;
    }

    @Override
    public UserAuthorization getUserAuthorization(String userUri) {
        UserAuthorization userAuthorization = new UserAuthorization();
        userAuthorization.setLicensedHigherThanViewer(true);
        userAuthorization.setCanUserQueryOtherUsers(true);
        return userAuthorization;
    }

    @Override
    public boolean isSiteDerivedPermissionsEnabled(String siteIdString) {
        return true;
    }

    @Override
    public SiteSettings getSiteSettings(String siteIdString) {
        return SiteSettings.builder()
                .isDerivedPermissionsEnabled(true)
                .isObfuscateModeEnabled(true)
                .build();
    }

    /**
     * Centers draws at half the maximum, with a ninth of it as the standard deviation. For
     * MAX_GROUP_ID 1000 that gives mean 500 and deviation 111 after integer division; for
     * MAX_USER_ID 10000 it gives mean 5000 and deviation 1111.
     */
    private Set<Integer> normalizedIds(int count, int maxId) {
        return normalize(maxId / 2, maxId / 9, 1, maxId, count);
    }

    private Permissions getPermissionSet(boolean populateAllOwnerIds) {
        Permissions.PermissionsBuilder permissionsBuilder = Permissions.builder();

        // One allowed set id and 30 downstream set ids; each set is distinct within itself but may
        // overlap the other.
        permissionsBuilder.allowedSetIds(normalizedIds(1, MAX_GROUP_ID));

        permissionsBuilder.allowedDownstreamSetIds(normalizedIds(30, MAX_GROUP_ID));

        if (populateAllOwnerIds) {
            permissionsBuilder.allOwnerIds(normalizedIds(1000, MAX_USER_ID));
        } else {
            permissionsBuilder.directOwnerIds(normalizedIds(500, MAX_USER_ID));
            permissionsBuilder.derivedOwnerIds(normalizedIds(500, MAX_USER_ID));
        }
        return permissionsBuilder.build();
    }

    /**
     * Rejection-samples count distinct integers: each Gaussian draw is rounded and redrawn until
     * it lies above minimum, at most maximum, and not yet in the set. Count must not exceed
     * maximum minus minimum, or the loop can never finish. With minimum 1, the value 1 itself is
     * never produced.
     */
    private Set<Integer> normalize(int average, int standardDeviation, int minimum, int maximum, int count) {

        Set<Integer> normalizedNumberSet = new HashSet<>();

        for (int i = 0; i < count; i++) {
            int normalizedNumber;

            do {
                normalizedNumber = (int) Math.round(random.nextGaussian() * standardDeviation + average);
            } while (normalizedNumber <= minimum || normalizedNumber > maximum || normalizedNumberSet.contains(normalizedNumber));

            normalizedNumberSet.add(normalizedNumber);
        }

        return normalizedNumberSet;
    }
}
