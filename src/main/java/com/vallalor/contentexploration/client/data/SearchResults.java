package com.vallalor.contentexploration.client.data;

/**
 * Search response as defined by the Content Exploration API spec; it has the members of a browse
 * response.
 */
public class SearchResults extends BrowseResults
{
}
