package com.elverel.domain.content.sharing;

/**
 * What users of a site share with each other (rows of shared_actions).
 */
public interface ISharingService {
    /**
     * Forgets every sharing of a content that no longer exists.
     *
     * @param contentType the kind of content, such as "collection"
     */
    void deleteSharedActionForDeletedContent(int contentId, String contentType, int siteId);
}
