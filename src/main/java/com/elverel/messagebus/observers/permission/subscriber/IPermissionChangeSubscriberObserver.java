/*
 * Narrows the generic observer to permission-change metadata, so that implementations receive that
 * metadata through notify.
 */
package com.elverel.messagebus.observers.permission.subscriber;

import com.elverel.domain.observers.IObserver;

public interface IPermissionChangeSubscriberObserver extends IObserver<IPermissionChangeSubscriberMetadata> {
    @Override
    void notify(IPermissionChangeSubscriberMetadata metadata);
}
