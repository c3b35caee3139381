/*
 * A pipeline stage that looks up permission sets for the context's user and stores them on the
 * user context. It is skipped for cross-site scope, and a null user also counts as cross-site. A
 * user who can view all content gets empty permissions without any call to the provider. Any error
 * from the provider also ends in empty permissions.
 */
package com.vallalor.voltron.request;

import com.vallalor.voltron.authentication.User;
import com.vallalor.voltron.permissions.IPermissionsProvider;
import com.vallalor.voltron.permissions.UserPermissions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Requires the user to already be set in the context, because
 * the permissions provider needs the user's site and id.
 */
public class SetUserPermissionsStage extends QueryPipelineStage {
    private static Logger logger = LoggerFactory.getLogger(SetUserPermissionsStage.class);

    private final IPermissionsProvider permissionProvider;

    public SetUserPermissionsStage(
            IPermissionsProvider permissionProvider
    ) {
        this.permissionProvider = permissionProvider;
    }

    @Override
    public void executeStage(QueryPipelineContext context) {
        User user = context.getUserContext().getUser();
        // This empty default is kept for users who can view all content, so the provider is called
        // only for users who cannot.
        UserPermissions userPermissions = new UserPermissions();

        if (!user.canViewAllContent()) {
            userPermissions = getUserPermissions(user);
        }

        context.getUserContext().setUserPermissions(userPermissions);
    }

    /**
     * An exception from the provider is logged and replaced by empty permissions, so the pipeline
     * keeps running with no permission sets rather than failing the request.
     */
    private UserPermissions getUserPermissions(User user) {
        try {
            return permissionProvider.getPermissionSetsForUser(
                    user.getSiteLuid(),
                    user.getLuid()
            );
        }
        catch (Exception ex) {
            logger.error("permissions provider call threw exception, assuming no access to permissions sets;", ex);
            return new UserPermissions();
        }
    }

    @Override
    public boolean stageEnabled(QueryPipelineContext context) {
        // Because a null user is treated as cross-site, this check also keeps executeStage from
        // calling a method on a null user when the stage runs through execute.
        if (context.getUserContext().isCrossSiteScope()) {
            return false;
        }

        return true;
    }
}
