package com.elverel.sos.interfaces;

/**
 * A stored object: its id within its type, and its site.
 */
public class SosItemIdentifier {
    private final ISosSiteContext siteContext;
    private final String id;

    public SosItemIdentifier(ISosSiteContext siteContext, String id) {
        this.siteContext = siteContext;
        this.id = id;
    }

    public ISosSiteContext getSiteContext() {
        return siteContext;
    }

    public String getId() {
        return id;
    }
}
