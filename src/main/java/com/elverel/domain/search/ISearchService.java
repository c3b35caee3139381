package com.elverel.domain.search;

import com.elverel.domain.content.lenses.search.ILensSearchService;

/**
 * The search of the server's content.
 */
public interface ISearchService extends ILensSearchService {
}
