/*
 * Implements IExtensionSiteSettingsService on top of the site settings gRPC proxy. On writes it
 * converts the domain safe list to gRPC SafeListItem messages and passes the flags through. After
 * every call except delete, it converts the returned SiteSettings message back into an
 * ExtensionSiteSettings. The interface methods take siteLuid and siteId first, while the gRPC
 * client methods take them last, so the arguments are reordered on each call.
 */
package com.vallalor.extensions.grpc.clients.sitesettings;

import com.vallalor.extensions.grpc.interfaces.sitesettings.IExtensionSiteSettingsService;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RemoteExtensionSiteSettingsService implements IExtensionSiteSettingsService {

    private final IExtensionSiteSettingsServiceGrpcClient m_remoteClient;

    @Autowired
    public RemoteExtensionSiteSettingsService(ProxyClientFactory proxyClientFactory) {
        // Built once at construction; all four operations share this proxy.
        m_remoteClient = proxyClientFactory.createClient(IExtensionSiteSettingsServiceGrpcClient.class);
    }

    @Override
    public ExtensionSiteSettings createExtensionSiteSettings(String siteLuid, int siteId, boolean extensionsEnabled, boolean useDefaultSettings, boolean allowSandboxed, List<ExtensionSafeListItem> safeList) {
        // A null safeList stays null here and is passed to the proxy as null.
        List<ExtensionsSiteSettingsServiceOuterClass.SafeListItem> remoteSafeList = convertDomainSafeList(safeList);
        ExtensionsSiteSettingsServiceOuterClass.SiteSettings siteSettings =  m_remoteClient.createSiteSettings(extensionsEnabled, useDefaultSettings, allowSandboxed, remoteSafeList, siteLuid, siteId);
        // The result reflects the server's response, not the arguments passed in.
        return convertGrpcSiteSettings(siteSettings);
    }

    @Override
    public ExtensionSiteSettings updateExtensionSiteSettings(String siteLuid, int siteId, boolean extensionsEnabled, boolean useDefaultSettings, boolean allowSandboxed, List<ExtensionSafeListItem> safeList){
        List<ExtensionsSiteSettingsServiceOuterClass.SafeListItem> remoteSafeList = convertDomainSafeList(safeList);
        // Same conversion path as create; only the remote request differs.
        ExtensionsSiteSettingsServiceOuterClass.SiteSettings siteSettings =  m_remoteClient.updateSiteSettings(extensionsEnabled, useDefaultSettings, allowSandboxed, remoteSafeList, siteLuid, siteId);
        return convertGrpcSiteSettings(siteSettings);
    }

    @Override
    public ExtensionSiteSettings getExtensionSiteSettings(String siteLuid, int siteId) {
        // Every field of the returned object comes from the server's SiteSettings.
        return convertGrpcSiteSettings(m_remoteClient.getSiteSettings(siteLuid, siteId));
    }

    @Override
    public void deleteExtensionSiteSettings(String siteLuid, int siteId) {
        // The Empty response is ignored.
        m_remoteClient.deleteSiteSettings(siteLuid, siteId);
    }

    /**
     * Converts each domain item to a gRPC SafeListItem with the same URL and flags, keeping order;
     * for example, one item ("x.com", true, false) becomes one SafeListItem with allowFullData
     * true and promptNeeded false.
     */
    private List<ExtensionsSiteSettingsServiceOuterClass.SafeListItem> convertDomainSafeList(List<ExtensionSafeListItem> domainSafeList) {
        // Null is returned for a null input instead of an empty list; an empty input gives an
        // empty list.
        if (domainSafeList == null) {
            return null;
        }
        return domainSafeList.stream()
                .map(domainSafeListItem -> ExtensionsSiteSettingsServiceOuterClass.SafeListItem.newBuilder()
                        .setAllowFullData(domainSafeListItem.getFullDataAllowed())
                        .setPromptNeeded(domainSafeListItem.getPromptNeeded())
                        .setUrl(domainSafeListItem.getUrl())
                        .build())
                .collect(Collectors.toList());
    }

    /**
     * Reverse of convertDomainSafeList, plus the three site flags.
     */
    private ExtensionSiteSettings convertGrpcSiteSettings(ExtensionsSiteSettingsServiceOuterClass.SiteSettings siteSettings){
        // A message with no safe list entries yields an empty list, never null.
        List<ExtensionSafeListItem> safeList = siteSettings.getSafeListList().stream()
                .map(item -> new ExtensionSafeListItem(item.getUrl(),item.getAllowFullData(),item.getPromptNeeded()))
                .collect(Collectors.toList());
        // getUseDefault feeds the useDefaultSettings flag. The arguments follow the
        // ExtensionSiteSettings constructor order: enabled, use default, sandboxed, then the safe
        // list.
        return new ExtensionSiteSettings(siteSettings.getExtensionsEnabled(),
                siteSettings.getUseDefault(),
                siteSettings.getAllowSandboxed(),
                safeList);
    }
}
