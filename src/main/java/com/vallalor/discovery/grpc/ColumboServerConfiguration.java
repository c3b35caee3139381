package com.vallalor.discovery.grpc;

import com.vallalor.grpc.channels.IServerConfiguration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The discovery server's port, from the setting {@code tabadminagent.columbo.port}; a restart with
 * new settings may change it.
 */
@Component
public class ColumboServerConfiguration implements IServerConfiguration {
    private volatile int m_port;

    public ColumboServerConfiguration(@Value("${tabadminagent.columbo.port}") int port) {
        m_port = port;
    }

    @Override
    public boolean isServiceEnabled(String serviceName) {
        return true;
    }

    @Override
    public int getThreadCount(String serviceName) {
        return 0;
    }

    @Override
    public int getPort(String serviceName) {
        return m_port;
    }

    public void setPort(int port) {
        m_port = port;
    }
}
