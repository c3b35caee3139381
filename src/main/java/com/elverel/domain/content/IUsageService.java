package com.elverel.domain.content;

import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Set;

/**
 * What users used, and when.
 */
public interface IUsageService {
    /**
     * @param contentTypes the types to list; all types when empty
     * @return the user's recently used content of those types, the most recent first
     */
    List<IRecentlyUsedResource> getRecentlyUsedResourcesOfTypes(IAuthenticatedUser user, Set<ContentType> contentTypes);
}
