/*
 * Turns server settings into a plain list of URL strings and back. A read asks the proxy for
 * ServerSettings and pulls each block list item's URL into a new list. An update wraps each string
 * in a BlockListItem, sends the built message, and hands the caller's own list back.
 */
package com.vallalor.extensions.grpc.clients.serversettings;

import com.vallalor.extensions.grpc.interfaces.serversettings.IExtensionsServerSettingsService;
import com.vallalor.extensions.serversettings.ExtensionsServerSettingsServiceOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RemoteExtensionsServerSettingsService implements IExtensionsServerSettingsService {

    private final IExtensionsServerSettingsServiceGrpcClient m_remoteClient;

    @Autowired
    public RemoteExtensionsServerSettingsService(ProxyClientFactory proxyClientFactory) {
        m_remoteClient = proxyClientFactory.createClient(IExtensionsServerSettingsServiceGrpcClient.class);
    }

    @Override
    public List<String> getServerSettings() {
        // Uses the shared default instance of Empty; no fields need setting.
        ExtensionsServerSettingsServiceOuterClass.Empty request = ExtensionsServerSettingsServiceOuterClass.Empty.getDefaultInstance();
        List<String> result = new ArrayList<>();
        ExtensionsServerSettingsServiceOuterClass.ServerSettings settings = m_remoteClient.getServerSettings(request);
        // Only the URL of each block list item is kept, in the order the server returned them. An
        // empty block list gives an empty list, not null.
        settings.getBlockListList().forEach(item -> result.add(item.getUrl()));
        return result;
    }

    @Override
    public List<String> updateServerSettings(List<String> blocklist ) {
        ExtensionsServerSettingsServiceOuterClass.ServerSettings.Builder request = ExtensionsServerSettingsServiceOuterClass.ServerSettings.newBuilder();
        // Each string becomes one BlockListItem, in input order. For example, ["a.com", "b.com"]
        // builds a request with two items whose URLs are "a.com" and then "b.com".
        blocklist.forEach(item ->
        {
            ExtensionsServerSettingsServiceOuterClass.BlockListItem bli = ExtensionsServerSettingsServiceOuterClass.BlockListItem.newBuilder().setUrl(item).build();
            request.addBlockList(bli);
        });
        // The ServerSettings returned by the remote call is dropped.
        m_remoteClient.updateServerSettings(request.build());
        // Returns the argument itself, not what the server stored.
        return blocklist;
    }
}
