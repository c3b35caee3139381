package com.elverel.domain.user;

import com.elverel.domain.user.exceptions.QueryUserDeniedBecauseOfLimitedUserVisibilityException;

import java.util.List;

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

    /**
     * @return the users of the given ids that the caller finds, as getUserForId
     * @throws QueryUserDeniedBecauseOfLimitedUserVisibilityException when the caller may see no other user of its site
     *     (the site's user visibility is limited and the caller is no administrator) and asks for another user
     */
    List<IUser> getUsers(IAuthenticatedUser caller, List<Integer> userIds) throws QueryUserDeniedBecauseOfLimitedUserVisibilityException;

    /**
     * @return the user of the caller's site, or null
     * @throws QueryUserDeniedBecauseOfLimitedUserVisibilityException as getUsers
     */
    IUser getUserBySiteAndUserId(IAuthenticatedUser caller, int userId) throws QueryUserDeniedBecauseOfLimitedUserVisibilityException;
}
