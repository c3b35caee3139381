/*
 * Holds one safe-list entry for site settings: a URL plus two flags. It is immutable once built.
 */
package com.vallalor.extensions.grpc.clients.sitesettings;

public class ExtensionSafeListItem {
    /**
     * URL kept exactly as given; nothing is checked.
     */
    private final String m_url;
    private final boolean m_allowFullData;
    private final boolean m_promptNeeded;

    public ExtensionSafeListItem(String url, boolean allowFullData, boolean promptNeeded) {
        m_url = url;
        m_allowFullData = allowFullData;
        m_promptNeeded = promptNeeded;
    }

    public String getUrl() { return m_url; }

    /**
     * Returns the value passed as allowFullData.
     */
    public boolean getFullDataAllowed() { return m_allowFullData; }

    public boolean getPromptNeeded() { return m_promptNeeded; }
}
