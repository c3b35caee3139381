/*
 * Immutable value object for one content row, as ServerContentService's mapper builds it. Every
 * getter returns its constructor argument unchanged, and getType reaches getContentType through
 * the interface default.
 */
package com.elverel.domain.content;

/**
 * A piece of content read from the server repository.
 */
public class ContentItem implements IContentItem {
    private final int m_id;
    private final String m_luid;
    private final String m_name;
    private final ContentType m_contentType;
    private final int m_siteId;
    /**
     * Boxed so that a row without a project can carry null. For a project it holds the parent
     * project id, and for a view it holds the project of its workbook.
     */
    private final Integer m_projectId;
    /**
     * Null when the owner column is null.
     */
    private final Integer m_ownerId;

    public ContentItem(int id, String luid, String name, ContentType contentType, int siteId, Integer projectId, Integer ownerId) {
        m_id = id;
        m_luid = luid;
        m_name = name;
        m_contentType = contentType;
        m_siteId = siteId;
        m_projectId = projectId;
        m_ownerId = ownerId;
    }

    @Override
    public int getId() {
        return m_id;
    }

    @Override
    public String getLuid() {
        return m_luid;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public ContentType getContentType() {
        return m_contentType;
    }

    @Override
    public int getSiteId() {
        return m_siteId;
    }

    @Override
    public Integer getProjectId() {
        return m_projectId;
    }

    @Override
    public Integer getOwnerId() {
        return m_ownerId;
    }
}
