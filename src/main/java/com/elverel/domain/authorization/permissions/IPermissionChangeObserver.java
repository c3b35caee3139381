package com.elverel.domain.authorization.permissions;

import com.elverel.domain.authorization.permissions.metadata.IPermissionChangeMetadata;
import com.elverel.domain.observers.IObserver;

/**
 * Designates that an implementing class should observe permission changes by implementing the IObserver interface
 * on IPermissionChangeMetadata
 */
public interface IPermissionChangeObserver extends IObserver<IPermissionChangeMetadata> {
    /**
     * Each call receives the metadata describing a single permission change.
     */
    @Override
    void notify(IPermissionChangeMetadata permissionChangeMetadata);
}
