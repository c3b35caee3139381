package com.elverel.domain.content;

/**
 * A piece of content of a site: a workbook, a data source, a flow, ...
 */
public interface IContentItem {
    int getId();

    String getLuid();

    String getName();

    ContentType getContentType();

    default ContentType getType() {
        return getContentType();
    }

    int getSiteId();

    Integer getProjectId();

    Integer getOwnerId();
}
