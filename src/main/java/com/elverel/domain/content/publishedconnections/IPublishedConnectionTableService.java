package com.elverel.domain.content.publishedconnections;

import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Map;
import java.util.Set;

public interface IPublishedConnectionTableService {
    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when there is no such table on the user's site
     */
    IPublishedConnectionTable getTableById(IAuthenticatedUser user, int tableId);

    Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForPublishedConnectionTable(IAuthenticatedUser user, int tableId);
}
