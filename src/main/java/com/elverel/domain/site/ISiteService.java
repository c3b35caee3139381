package com.elverel.domain.site;

import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;

/**
 * The sites of the server.
 */
public interface ISiteService {
    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when there is no such site
     * @throws com.elverel.domain.exceptions.PermissionDeniedException when the user may not see it
     */
    ISite getSite(IAuthenticatedUser user, int siteId);

    /**
     * @return the site of the user
     * @throws com.elverel.domain.exceptions.NotFoundException when there is no such site
     */
    ISite getSite(IAuthenticatedUser user);

    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when there is no such site
     */
    ISite getSiteByLuid(String siteLuid);

    /**
     * @return at most pageSize sites whose id is above startId, by id
     */
    List<ISite> getSites(IAuthenticatedUser user, int startId, int pageSize);

    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when there is no such site
     */
    ISite getSite(int siteId);
}
