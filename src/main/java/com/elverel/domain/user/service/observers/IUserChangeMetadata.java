package com.elverel.domain.user.service.observers;

import com.elverel.domain.observers.ActionType;
import com.elverel.domain.user.IUser;

import java.util.Optional;

/**
 * A change of a user, as its observers are told of it: the user before and after it.
 */
public interface IUserChangeMetadata {
    /**
     * What an update did, when the updater says so.
     */
    enum ActionResultCode {
        ADMIN_STATUS_GIVEN,
        ADMIN_STATUS_REMOVED
    }

    ActionType getActionType();

    /**
     * @return what the update did, or null
     */
    ActionResultCode getActionResultCode();

    Optional<IUser> getOldUserState();

    Optional<IUser> getNewUserState();

    String getSiteLuid();
}
