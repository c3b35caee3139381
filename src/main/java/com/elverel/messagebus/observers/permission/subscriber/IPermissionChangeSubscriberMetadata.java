/*
 * Read-only accessors describing one permission change on a resource: its string and numeric
 * identifiers, its site, its capabilities, the enabled resource type, and flags for parent
 * propagation and role change.
 */
package com.elverel.messagebus.observers.permission.subscriber;

import com.vallalor.authorization.v2.Capability;
import com.elverel.domain.authorization.PermissionNotificationEnabledResourceType;

import java.util.Collection;

public interface IPermissionChangeSubscriberMetadata {
    String getResourceLuid();

    String getSiteLuid();

    int getResourceId();

    Collection<Capability> getCapabilities();

    boolean isPropagatedFromParent();

    PermissionNotificationEnabledResourceType getPermissionChangeEnabledResourceType();

    boolean hasRoleChanged();
}
