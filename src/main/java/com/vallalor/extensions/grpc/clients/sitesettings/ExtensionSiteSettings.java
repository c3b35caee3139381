/*
 * Holds the extension settings of one site: three flags and its safe list.
 * RemoteExtensionSiteSettingsService builds it from the gRPC SiteSettings message.
 */
package com.vallalor.extensions.grpc.clients.sitesettings;

import java.util.List;

public class ExtensionSiteSettings {
    private final boolean m_extensionsEnabled;
    private final boolean m_useDefaultSettings;
    private final boolean m_allowSandboxed;
    /**
     * The list reference is stored as passed, not copied, so changes made by the caller to that
     * list show through getSafeList.
     */
    private final List<ExtensionSafeListItem> m_safeList;

    public ExtensionSiteSettings(boolean extensionsEnabled, boolean useDefaultSettings, boolean allowSandboxed, List<ExtensionSafeListItem> safeList) {
        m_extensionsEnabled = extensionsEnabled;
        m_useDefaultSettings = useDefaultSettings;
        m_safeList = safeList;
        // This field is assigned after the safe list, in a different order from the constructor
        // parameters; the order has no effect.
        m_allowSandboxed = allowSandboxed;
    }

    public boolean getExtensionsEnabled() { return m_extensionsEnabled; }

    public boolean getUseDefaultSettings() { return m_useDefaultSettings; }

    public boolean getAllowSandboxed() { return m_allowSandboxed; }

    /**
     * Returns the stored list itself, so callers can change its contents.
     */
    public List<ExtensionSafeListItem> getSafeList() { return m_safeList; }
}
