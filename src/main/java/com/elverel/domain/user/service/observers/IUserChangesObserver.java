package com.elverel.domain.user.service.observers;

import com.elverel.domain.observers.IObserver;

/**
 * Told of each change of a user.
 */
public interface IUserChangesObserver extends IObserver<IUserChangeMetadata> {
    @Override
    void notify(IUserChangeMetadata metadata);
}
