package com.elverel.domain.content.projects;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Map;

/**
 * The projects of a site.
 */
public interface IProjectService {
    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when the user's site has no such project
     */
    IProject getProject(IAuthenticatedUser user, int projectId);

    /**
     * @return the project of each of the given content items that exists; others are left out
     */
    Map<Integer, IProject> getContentIdToProjectMap(IAuthenticatedUser user, ContentType contentType, List<Integer> contentIds);

    /**
     * @return the project that holds the content item, or null when it is in none
     */
    IProject getParentProjectForContentItem(IAuthenticatedUser user, IContentItem contentItem);

    /**
     * @throws com.elverel.domain.exceptions.NotFoundException when the site has no such project
     */
    IProject getProjectBySiteIdAndLuid(IAuthenticatedUser user, int siteId, String projectLuid);

    /**
     * @return a page (from offset, at most limit) of the content of that type in the projects, none for a type the repository does not keep
     */
    List<IContentItem> getSupportedContentForInternalOperation(IAuthenticatedUser user, ContentType contentType, List<Integer> projectIds, int offset,
                                                               int limit);

    /**
     * @return the project of the user's site, or null when there is none
     */
    IProject findById(IAuthenticatedUser user, int projectId);
}
