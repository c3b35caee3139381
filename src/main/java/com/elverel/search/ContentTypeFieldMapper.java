package com.elverel.search;

import com.elverel.domain.content.ContentType;

/**
 * The field names of the content exploration service for the content of one type.
 */
public class ContentTypeFieldMapper {
    private final ContentType m_contentType;
    private final FieldMapper m_fieldMapper;

    public ContentTypeFieldMapper(ContentType contentType, FieldMapper fieldMapper) {
        m_contentType = contentType;
        m_fieldMapper = fieldMapper;
    }

    public ContentType getContentType() {
        return m_contentType;
    }

    public FieldMapper getFieldMapper() {
        return m_fieldMapper;
    }
}
