package com.vallalor.voltron.types;

import com.vallalor.voltron.types.annotations.ContentFieldDefinition;

import java.time.OffsetDateTime;

/**
 * Base of every searchable content type. Each getter is a field of every type; getContentType
 * gives the type name and is no field.
 */
public interface ISearchableContent {
    String getContentType();

    @ContentFieldDefinition(required = true)
    Long getId();

    @ContentFieldDefinition(required = true)
    Long getSiteId();

    String getSiteLuid();

    @ContentFieldDefinition(required = true, globalSearch = true)
    String getTitle();

    @ContentFieldDefinition(globalSearch = true)
    String getDescription();

    String getSyncToken();

    OffsetDateTime getCreatedTime();

    OffsetDateTime getModifiedTime();
}
