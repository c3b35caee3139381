package com.elverel.domain.content.datasources;

import com.elverel.domain.content.IContentItem;

/**
 * A data source of a site.
 */
public interface IDatasource extends IContentItem {
}
