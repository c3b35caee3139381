/*
 * Defines create, read, update and delete operations on a site's extension settings, each keyed by
 * both a site luid string and a numeric site id.
 */
package com.vallalor.extensions.grpc.interfaces.sitesettings;

import com.vallalor.extensions.grpc.clients.sitesettings.ExtensionSafeListItem;
import com.vallalor.extensions.grpc.clients.sitesettings.ExtensionSiteSettings;

import java.util.List;

public interface IExtensionSiteSettingsService {
    /**
     * Create and update take the same full set of values: whether extensions are enabled, whether
     * the safe list is enforced, whether full data access is allowed, and the safe-list items.
     * Both return the resulting settings object.
     */
    public ExtensionSiteSettings createExtensionSiteSettings(String siteLuid,
                                                             int siteId,
                                                             boolean isEnabled,
                                                             boolean isSafeListEnforced,
                                                             boolean isFullDataAllowed,
                                                             List<ExtensionSafeListItem> extensionSafeListItems);

    public ExtensionSiteSettings updateExtensionSiteSettings(String siteLuid,
                                                             int siteId,
                                                             boolean isEnabled,
                                                             boolean isSafeListEnforced,
                                                             boolean isFullDataAllowed,
                                                             List<ExtensionSafeListItem> extensionSafeListItems);

    /**
     * Returns the stored settings for the given site luid and id pair, while delete reports no
     * result back to the caller.
     */
    public ExtensionSiteSettings getExtensionSiteSettings(String siteLuid, int siteId);

    public void deleteExtensionSiteSettings(String siteLuid, int siteId);
}
