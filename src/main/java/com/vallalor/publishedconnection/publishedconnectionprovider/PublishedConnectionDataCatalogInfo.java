/*
 * Holds one page of published connection LUIDs with the token for the next page. The set is copied
 * both in and out, so no caller can change the stored set.
 */
package com.vallalor.publishedconnection.publishedconnectionprovider;

import java.util.HashSet;
import java.util.Set;

public class PublishedConnectionDataCatalogInfo {
    private String nextToken;
    private Set<String> pconnLuids = new HashSet<>();

    public PublishedConnectionDataCatalogInfo(String nextToken, Set<String> pconnLuids) {
        this.nextToken = nextToken;
        this.pconnLuids.addAll(pconnLuids);
    }

    public String getNextToken() {
        return nextToken;
    }

    public Set<String> getPconnLuids() {
        return new HashSet<>(pconnLuids);
    }

}
