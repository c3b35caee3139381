package com.elverel.domain.content.lenses;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;

import java.util.Date;

/**
 * A lens: the questions of a published data source, in a project of a site.
 */
public interface ILens extends IContentItem {
    String getDescription();

    Date getCreatedAt();

    Date getUpdatedAt();

    Integer getParentProjectId();

    int getDatasourceId();

    String getRepositoryUrl();

    @Override
    default ContentType getContentType() {
        return ContentType.LENS;
    }

    @Override
    default Integer getProjectId() {
        return getParentProjectId();
    }
}
