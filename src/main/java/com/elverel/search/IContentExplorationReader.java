package com.elverel.search;

import com.vallalor.contentexploration.client.data.SearchResults;

/**
 * Runs the listings of the server's services at the content exploration service.
 */
public interface IContentExplorationReader {
    SearchResults runQuery(ContentExplorationQuery query) throws Exception;
}
