package com.vallalor.datacat.commons.client;

import com.google.common.base.Strings;
import com.vallalor.domain.content.v1.SiteOuterClass.Site;
import com.vallalor.domain.content.v1.SiteServiceOuterClass.ListSitesResponse;

import java.util.Collections;
import java.util.Iterator;

/**
 * wrapper class of an iterator over list sites response to make it pageable
 **/
public class ListSitesResponseIterator implements Iterator<Site> {

    /**
     * Starts empty so the first hasNext call fetches the first page.
     */
    private volatile Iterator<Site> currentPage = Collections.emptyIterator();

    private final SiteServiceClient siteServiceClient;

    private int pageSize;

    private volatile String currentPageToken;

    ListSitesResponseIterator(final SiteServiceClient siteServiceClient, final int pageSize) {
        this.siteServiceClient = siteServiceClient;
        this.pageSize = pageSize;
        // An empty token requests the first page; null means no pages remain.
        this.currentPageToken = "";
    }

    @Override
    public boolean hasNext() {
        // Fetches pages, only when the current page is used up and a token remains, until one holds
        // sites or no further page exists.
        while (!currentPage.hasNext() && currentPageToken != null) {
            currentPage = getNextPage();
        }
        return currentPage.hasNext();
    }

    @Override
    public Site next() {
        // Never fetches; at a page boundary it only works after hasNext has loaded the next page.
        return currentPage.next();
    }

    private Iterator<Site> getNextPage() {
        ListSitesResponse response = siteServiceClient.listSites(pageSize, currentPageToken);
        // A null or empty token marks the last page.
        currentPageToken = Strings.isNullOrEmpty(response.getNextPageToken()) ? null : response.getNextPageToken();
        return response.getSitesList().iterator();
    }
}
