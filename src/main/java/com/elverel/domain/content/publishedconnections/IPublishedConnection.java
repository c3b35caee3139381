package com.elverel.domain.content.publishedconnections;

import com.elverel.domain.content.IContentItem;

/**
 * A virtual (published) connection: content of a project, with its owner.
 */
public interface IPublishedConnection extends IContentItem {
}
