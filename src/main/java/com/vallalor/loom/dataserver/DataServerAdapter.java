package com.vallalor.loom.dataserver;

import java.net.MalformedURLException;
import java.net.URL;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Where the server's data server (the SQL proxy that published data sources are read through) is,
 * and whether a flow's SQL proxy connections are pointed at it instead of the host the flow names.
 */
@Component
public class DataServerAdapter {
    private final boolean overrideDataServerFromFlow;
    private final boolean useLocalDataServer;
    private final String dataServerUrl;

    public DataServerAdapter(@Value("${dataserver.override_from_flow:false}") boolean overrideDataServerFromFlow,
                             @Value("${dataserver.use_local:false}") boolean useLocalDataServer,
                             @Value("${dataserver.url:}") String dataServerUrl) {
        this.overrideDataServerFromFlow = overrideDataServerFromFlow;
        this.useLocalDataServer = useLocalDataServer;
        this.dataServerUrl = dataServerUrl;
    }

    public boolean shouldOverrideDataServerFromFlow() {
        return overrideDataServerFromFlow;
    }

    /** Whether flow runs reach the data server through this machine's gateway. */
    public boolean shouldUseLocalDataServer() {
        return useLocalDataServer;
    }

    /** The data server's URL, or null when none is set. */
    public URL getDataServerUrl() {
        if (dataServerUrl == null || dataServerUrl.isEmpty()) {
            return null;
        }
        try {
            return new URL(dataServerUrl);
        } catch (MalformedURLException e) {
            throw new IllegalStateException("dataserver.url is not a URL: " + dataServerUrl, e);
        }
    }
}
