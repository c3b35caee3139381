/*
 * Declares what a provider offers for the content types it lists in handledContentTypes. That
 * covers creating an item inside a container item, reading items by luid or id, updating and
 * deleting by luid, and listing item ids for projects, bounded by startId and maxItems. Every call
 * takes the acting user.
 */
package com.elverel.domain.content;

import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * A service that keeps content of some types: its items by id or luid, and their ids by project.
 */
public interface IContentProvider {
    List<ContentType> handledContentTypes();

    IContentItem createContent(IAuthenticatedUser authUser, String name, IContentItem container, UUID contentLuid);

    Collection<IContentItem> getContentItems(IAuthenticatedUser user, ContentType contentType, Collection<UUID> luids);

    void deleteContent(IAuthenticatedUser authUser, UUID luid);

    IContentItem updateContent(IAuthenticatedUser authUser, UUID luid, UpdateContentParams updateContentParams);

    IContentItem getByLuid(IAuthenticatedUser authUser, ContentType contentType, UUID luid);

    IContentItem getItemById(IAuthenticatedUser authUser, ContentType contentType, int contentId);

    List<Integer> getContentIdsForProjects(IAuthenticatedUser user, Collection<Integer> projectIds, int siteId, int startId, int maxItems);
}
