package com.elverel.domain.user;

/**
 * The users of the sites.
 */
public interface IUserService {
    /**
     * @return the user of the caller's site (or of any site for the service process user), or null
     */
    IUser getUserForId(IAuthenticatedUser caller, int userId);

    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when there is no such user
     */
    IUser getUserForLuid(IAuthenticatedUser caller, String userLuid);

    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when the site has no such user
     */
    IUser getUserForLuid(IAuthenticatedUser caller, String userLuid, int siteId);
}
