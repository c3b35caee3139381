/*
 * Immutable host-and-port pair with value equality, plus a factory that builds one from a
 * ServiceInstanceInfo by choosing which of its ports to use.
 */
package com.vallalor.grpc.discovery;

import com.google.common.base.MoreObjects;
import com.vallalor.service.discovery.ServiceInstanceInfo;
import com.vallalor.service.discovery.StandardPort;

import java.util.Objects;

import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class ServiceLocation
        implements
        IServiceLocation
{
    private final String m_host;
    private final int m_port;

    public ServiceLocation(final String host, final int port)
    {
        m_host = host;
        m_port = port;
    }

    @Override
    public String getHost()
    {
        return m_host;
    }

    @Override
    public int getPort()
    {
        return m_port;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof ServiceLocation))
        {
            return false;
        }
        final ServiceLocation location = (ServiceLocation) o;
        // Equality uses both fields and accepts subclasses through instanceof; hashCode hashes the
        // same two fields, so equal locations hash alike.
        return m_port == location.m_port && Objects.equals(m_host, location.m_host);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(m_host, m_port);
    }

    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper(this)
                .add("host", m_host)
                .add("port", m_port)
                .toString();
    }

    /**
     * Returns null for a null instance. With a null port type the port is chosen automatically,
     * GRPC when the instance has one and PRIMARY otherwise; with a named port type, the instance's
     * port for that name is used as given.
     */
    public static ServiceLocation toServiceLocation(
            final ServiceInstanceInfo instanceInfo,
            final String portType)
    {
        if (instanceInfo == null)
        {
            return null;
        }

        if (portType == null)
        {
            final StandardPort standardPortType = getServiceInstanceInfoPortType(instanceInfo);
            return new ServiceLocation(
                instanceInfo.getHost(),
                instanceInfo.getPort(standardPortType));
        }

        // The port type is passed as a String here, so the lookup is by name rather than through
        // StandardPort.
        return new ServiceLocation(instanceInfo.getHost(), instanceInfo.getPort(portType));
    }

    /*
     * Uses the GRPC port when the instance has one, otherwise the PRIMARY port.
     */
    private static StandardPort getServiceInstanceInfoPortType(final ServiceInstanceInfo instanceInfo)
    {
        return instanceInfo.hasPort(StandardPort.GRPC) ? StandardPort.GRPC : StandardPort.PRIMARY;
    }
}
