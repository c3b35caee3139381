/*
 * Read-only view of one permission change: the site and resource it affects, the capabilities
 * involved, the resource's type, and whether a role changed.
 */
package com.elverel.domain.authorization.permissions.metadata;

import com.vallalor.authorization.v2.Capability;
import com.elverel.domain.authorization.PermissionNotificationEnabledResourceType;

import java.util.Collection;

public interface IPermissionChangeMetadata {
    String getResourceLuid();

    String getSiteLuid();

    int getResourceId();

    Collection<Capability> getCapabilities();

    PermissionNotificationEnabledResourceType getPermissionChangeEnabledResourceType();

    boolean hasRoleChanged();
}
