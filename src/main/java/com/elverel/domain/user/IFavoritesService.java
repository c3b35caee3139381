package com.elverel.domain.user;

import com.elverel.domain.content.ContentType;

import java.util.Set;

import com.elverel.domain.PagedRequestInfo;
import com.elverel.domain.PagedResponse;

import java.util.Collection;
import java.util.Optional;

/**
 * The favorites of users.
 */
public interface IFavoritesService {
    /**
     * @param viewIdsFilter only these views, when given and not empty
     * @param pagedRequestInfo the page: view ids after the token, ascending
     * @return the ids of the views the user marked as favorites, a page of them
     */
    PagedResponse<Integer, Integer> getTargetViewIdsByUser(IAuthenticatedUser user, Optional<Collection<Integer>> viewIdsFilter,
                                                            PagedRequestInfo<Integer> pagedRequestInfo);

    /**
     * @return the ids of the content of the type that the user marked as favorites
     */
    Set<Integer> getTargetIdsByUserAndType(IAuthenticatedUser user, ContentType contentType);
}
