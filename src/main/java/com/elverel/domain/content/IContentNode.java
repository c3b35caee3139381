package com.elverel.domain.content;

/**
 * Content that can hold other content, such as a project.
 */
public interface IContentNode extends IContentItem {
}
