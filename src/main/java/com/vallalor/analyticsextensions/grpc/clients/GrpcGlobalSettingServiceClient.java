/*
 * Reads and writes a single boolean server-wide setting through the remote global-settings
 * service, creating a new proxy client for each call.
 */
package com.vallalor.analyticsextensions.grpc.clients;

import com.vallalor.analyticsextensions.grpc.interfaces.IGlobalSettingService;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcGlobalSettingServiceClient {

    /**
     * The same key is used by the getter and the setter, so both always act on one setting.
     */
    private static final String GLOBALSETTING_NAME = "allow_external_services";

    @Autowired
    private ProxyClientFactory m_clientFactory;

    public boolean getGlobalServerSetting() {
        IGlobalSettingService client = m_clientFactory.createClient(new ProxyClient.Parameters<>(IGlobalSettingService.class));
        // false is sent as the request's default value, which the service is given for the case
        // where the setting has no value.
        return client.getBoolean(GLOBALSETTING_NAME, false);
    }

    public void setGlobalServerSetting(boolean enabled) {
        IGlobalSettingService client = m_clientFactory.createClient(new ProxyClient.Parameters<>(IGlobalSettingService.class));
        client.setBoolean(GLOBALSETTING_NAME, enabled);
    }
}
