package com.elverel.domain.content;

/**
 * Names one piece of content by its id and type.
 */
public class ContentParams {
    private final int m_id;
    private final ContentType m_contentType;

    public ContentParams(int id, ContentType contentType) {
        m_id = id;
        m_contentType = contentType;
    }

    public int getId() {
        return m_id;
    }

    public ContentType getContentType() {
        return m_contentType;
    }
}
