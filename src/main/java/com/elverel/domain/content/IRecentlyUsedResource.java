package com.elverel.domain.content;

import java.util.Date;

/**
 * A piece of content that a user used, and when last.
 */
public interface IRecentlyUsedResource {
    ContentType getType();

    int getResourceId();

    Date getLastUsedDate();
}
