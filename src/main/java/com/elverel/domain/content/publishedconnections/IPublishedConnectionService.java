/*
 * Gives a user the ids, grouped by permission set class, of the sets that govern viewing one
 * published connection.
 */
package com.elverel.domain.content.publishedconnections;

import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Map;
import java.util.Set;

public interface IPublishedConnectionService {
    Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForPublishedConnection(IAuthenticatedUser user, int publishedConnectionId);
}
