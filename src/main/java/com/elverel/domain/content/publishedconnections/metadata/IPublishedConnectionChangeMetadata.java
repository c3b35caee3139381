package com.elverel.domain.content.publishedconnections.metadata;

/**
 * A change of a published connection, as its observers are told of it.
 */
public interface IPublishedConnectionChangeMetadata {
}
