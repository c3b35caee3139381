package com.elverel.domain.content;

import com.elverel.domain.user.IAuthenticatedUser;

import java.util.UUID;

/**
 * Finds content of any type on the user's site.
 */
public interface IServerContentService {
    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when the site holds no such content
     */
    IContentItem getItemById(IAuthenticatedUser user, ContentType contentType, int id);

    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when the site holds no such content
     */
    IContentItem getItemByLuidAndType(IAuthenticatedUser user, ContentType contentType, UUID luid);
}
