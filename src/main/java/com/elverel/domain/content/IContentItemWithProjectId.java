package com.elverel.domain.content;

/**
 * A content item that lies in a project.
 */
public interface IContentItemWithProjectId extends IContentItem {
    Integer getParentProjectId();
}
