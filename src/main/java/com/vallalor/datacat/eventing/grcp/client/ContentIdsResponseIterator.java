package com.vallalor.datacat.eventing.grcp.client;

import com.google.common.base.Strings;
import com.vallalor.datacat.commons.metadata.ContentIdPair;
import com.vallalor.datacat.eventstream.v1.ContentEventService;

import java.util.Collections;
import java.util.Iterator;

/**
 * Iterator for content Ids from a ListContentIdsResponse
 */
public class ContentIdsResponseIterator implements Iterator<ContentIdPair> {
    /**
     * Every page request asks for 100 ids.
     */
    private static final int PAGE_SIZE = 100;
    private final String contentEventType;
    private final String siteUri;
    private volatile Iterator<String> currentPage = Collections.emptyIterator();
    /**
     * A null token means no further pages exist. A non-null token, including the empty start
     * token, means another page can be fetched.
     */
    private volatile String currentPageToken;
    private boolean idsContainLuids;
    private final ContentEventServiceClient contentEventServiceClient;

    ContentIdsResponseIterator(ContentEventServiceClient contentEventServiceClient, String contentEventType,
            String startPageToken, String siteUri) {
        this.contentEventServiceClient = contentEventServiceClient;
        this.contentEventType = contentEventType;
        this.currentPageToken = startPageToken;
        this.siteUri = siteUri;
    }

    /**
     * Only returns false if there are no more ContentIds to return
     * @return true if another content id is available
     */
    @Override
    public boolean hasNext() {
        // the current page has any more items, or needs to get the next page
        while (!currentPage.hasNext() && currentPageToken != null) {
            // Pages are fetched until one holds ids or no further page exists.
            currentPage = getNextPage();
        }

        return currentPage.hasNext();
    }

    @Override
    public ContentIdPair next() {
        // Call this only after hasNext has returned true. The pair carries the token for the page
        // after the one that produced this id.
        return new ContentIdPair(currentPage.next(), currentPageToken, idsContainLuids);
    }

    private Iterator<String> getNextPage() {
        ContentEventService.ListContentIdsResponse response = contentEventServiceClient.getContentIds(contentEventType,
                                                                                  currentPageToken,
                                                                                  PAGE_SIZE,
                                                                                  siteUri);
        // An empty next token becomes null, which ends iteration once the current page is used up.
        this.currentPageToken = Strings.isNullOrEmpty(response.getNextPageToken()) ? null : response.getNextPageToken();
        // The LUID flag is reset from each page's response.
        this.idsContainLuids = response.getIdsContainLuids();
        return response.getIdsList().iterator();
    }
}
