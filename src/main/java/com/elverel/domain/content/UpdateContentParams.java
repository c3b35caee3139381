package com.elverel.domain.content;

/**
 * What an update of a content item changes.
 */
public class UpdateContentParams {
}
