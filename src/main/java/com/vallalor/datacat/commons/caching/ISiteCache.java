/*
 * Looks up sites by either of two identifiers, fetching any site not already held.
 */
package com.vallalor.datacat.commons.caching;

import com.vallalor.domain.content.v1.SiteOuterClass;

public interface ISiteCache {
    SiteOuterClass.Site getOrFetchSiteByLuid(String siteLuid);

    SiteOuterClass.Site getOrFetchSiteByVizportalId(String siteVizportalId);
}
