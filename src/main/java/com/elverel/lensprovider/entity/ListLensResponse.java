/*
 * One page of lens identifiers from LensProviderService, with a flag for further pages and the id
 * to start the next page from.
 */
package com.elverel.lensprovider.entity;

import java.io.Serializable;
import java.util.List;

public class ListLensResponse implements Serializable {
    private List<LensIdentifier> lenses;
    private boolean hasMore;
    /**
     * Only read when hasMore is true; listContentIds sends it as the next page token.
     */
    private int nextPageStartId;

    public ListLensResponse(List<LensIdentifier> lenses, boolean hasMore, int nextPageStartId) {
        this.lenses = lenses;
        this.hasMore = hasMore;
        this.nextPageStartId = nextPageStartId;
    }

    public List<LensIdentifier> getLenses() {
        return lenses;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public int getNextPageStartId() {
        return nextPageStartId;
    }
}
