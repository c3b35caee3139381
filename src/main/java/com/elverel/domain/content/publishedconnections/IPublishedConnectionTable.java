package com.elverel.domain.content.publishedconnections;

/**
 * A table of a virtual connection.
 */
public interface IPublishedConnectionTable {
    IPublishedConnection getParentPublishedConnection();
}
