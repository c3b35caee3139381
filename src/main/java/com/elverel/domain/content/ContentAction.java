package com.elverel.domain.content;

/**
 * What a user may do to a content item, beside reading it.
 */
public enum ContentAction {
    DELETE,
    CHANGE_PERMISSIONS,
    CHANGE_OWNER,
    CHANGE_NAME,
    CHANGE_PROJECT
}
