package com.vallalor.datacat.commons.providerconfig;

/**
 * Maps a content type, in any casing, to its configured casing.
 */
public interface IConfiguredContentTypes {
    String getMatchingContentType(String contentTypeToMatch);
}
