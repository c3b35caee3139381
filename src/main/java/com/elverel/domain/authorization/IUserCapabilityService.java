package com.elverel.domain.authorization;

import com.elverel.domain.user.IUser;

/**
 * What a user may do beside the content: whether they see the other users of their site.
 */
public interface IUserCapabilityService {
    boolean canUserQueryOtherUsers(IUser user);
}
