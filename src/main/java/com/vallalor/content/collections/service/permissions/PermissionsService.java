/*
 * Wraps the gRPC authorization client with bounded retries: each operation is retried immediately
 * on any exception, and the last exception is rethrown once the attempt limit is reached. Granting
 * permissions first resolves the all-users group LUID through IGroupService, then assigns
 * permissions to that group for the given visibility. Checking view access and removing
 * permissions allow three attempts, while granting allows five.
 */
package com.vallalor.content.collections.service.permissions;

import com.vallalor.content.collections.ProductionOnlyProfile;
import com.vallalor.content.collections.common.types.IUserAndSiteId;
import com.vallalor.content.collections.common.types.Visibility;
import com.vallalor.content.collections.grpc.GrpcAuthorizationServiceClient;
import com.vallalor.content.collections.service.group.IGroupService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@ProductionOnlyProfile
public class PermissionsService implements IPermissionsService {
    private static final Logger LOGGER = LoggerFactory.getLogger(PermissionsService.class);

    private GrpcAuthorizationServiceClient grpcAuthorizationServiceClient;
    private IGroupService groupService;

    public PermissionsService(GrpcAuthorizationServiceClient grpcAuthorizationServiceClient,
                              IGroupService groupService) {
        this.grpcAuthorizationServiceClient = grpcAuthorizationServiceClient;
        this.groupService = groupService;
    }

    @Override
    public boolean doesUserHaveViewPermissionsForCollection(IUserAndSiteId userAndSiteId, String collectionLuid) {
        // Returns on the first successful call; after three exceptions the third one is rethrown,
        // so callers see an exception rather than false.
        int countOfTries = 0;
        final int maxTries = 3;
        while (countOfTries < maxTries) {
            try {
                LOGGER.info("Attempt " + (countOfTries + 1) + ": fetching VIEW permissions to collection " + collectionLuid + " for user " + userAndSiteId.getUserId() + " on site " + userAndSiteId.getSiteId());
                return grpcAuthorizationServiceClient.doesUserHaveViewPermissionsForCollection(userAndSiteId, collectionLuid);
            } catch (Exception e) {
                // The pre-increment counts the failed attempt before comparing, so with maxTries 3
                // the third failure rethrows while failures one and two loop again.
                if (++countOfTries == maxTries) {
                    LOGGER.error("Failed " + maxTries + " times when fetching VIEW permissions for " + collectionLuid + " for user " + userAndSiteId.getUserId() + " on site " + userAndSiteId.getSiteId(), e);
                    throw e;
                }
            }
        }

        return false;
    }

    @Override
    public void assignPermissionsToCollectionsForVisibility(String siteLuid, String siteId, List<String> collectionLuids, Visibility visibility) {
        // The group LUID is kept across attempts, so once it is fetched, retries repeat only the
        // assignment call; for example, a lookup that fails twice and then succeeds, followed by a
        // successful assignment, uses three of the five attempts.
        String allUsersGroupLuid = null;
        int countOfTries = 0;
        final int maxTries = 5;
        while (countOfTries < maxTries) {
            try {
                if (allUsersGroupLuid == null) {
                    LOGGER.info("Attempt " + (countOfTries + 1) + ": getting all users group luid");
                    allUsersGroupLuid = groupService.getAllUsersGroupLuid(siteId);
                }

                LOGGER.info("Attempt " + (countOfTries + 1) + ": assigning permissions to " + collectionLuids.size() + " collections");

                grpcAuthorizationServiceClient.assignPermissionsToCollectionsForAllUsersGroup(siteLuid, siteId, collectionLuids, visibility, allUsersGroupLuid);
                // Setting the counter to the limit is how the loop ends after success; without it
                // the assignment would run again.
                countOfTries = maxTries;
            } catch (Exception e) {
                if (++countOfTries == maxTries) {
                    LOGGER.error("Failed " + maxTries + " times fetching all users group LUID and/or assign permissions to " + collectionLuids.size() + " collections", e);
                    throw e;
                }
            }
        }
    }

    @Override
    public void removePermissionsForCollections(String siteLuid, String siteId, List<String> collectionLuids) {
        int countOfTries = 0;
        final int maxTries = 3;
        while (countOfTries < maxTries) {
            try {
                LOGGER.info("Attempt " + (countOfTries + 1) + ": removing permissions for " + collectionLuids.size() + " collections");
                grpcAuthorizationServiceClient.deletePermissionsForCollections(siteLuid, siteId, collectionLuids);
                // As in the grant method, reaching the limit on success exits the loop, so only
                // failures count toward the rethrow.
                countOfTries = maxTries;
            } catch (Exception e) {
                if (++countOfTries == maxTries) {
                    LOGGER.error("Failed " + maxTries + " times when removing permissions for " + collectionLuids.size()  + " collections", e);
                    throw e;
                }
            }
        }
    }
}
