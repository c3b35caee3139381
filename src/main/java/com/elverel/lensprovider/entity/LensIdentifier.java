/*
 * Holds a lens luid and its numeric site id; listContentIds turns each into a
 * sites/{siteId}/lenses/{luid} URI.
 */
package com.elverel.lensprovider.entity;

public class LensIdentifier {
    private String luid;
    private int siteId;

    public LensIdentifier(String luid, int siteId) {
        this.luid = luid;
        this.siteId = siteId;
    }

    public String getLuid() {
        return luid;
    }

    public int getSiteId() {
        return siteId;
    }
}
