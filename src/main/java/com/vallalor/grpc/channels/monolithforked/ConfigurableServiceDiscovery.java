/*
 * Resolves a service name to at most one host and port, read from configuration properties. A
 * per-service enabled flag is checked first. The host comes from a property that defaults to
 * localhost, and the port comes from PortConfiguration. getAllInstances reuses getSingleInstance
 * and turns its result into a list with zero or one entries, so both methods follow the same
 * lookup rules. A disabled service or a missing port gives null or an empty list, never an
 * exception.
 */
package com.vallalor.grpc.channels.monolithforked;

import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.grpc.discovery.ServiceLocation;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Service;

/**
 * A mock IServiceDiscovery implementation that finds service ports
 * using mt configuration data.
 */
@Service
public class ConfigurableServiceDiscovery implements IServiceDiscovery {

	private final Logger m_logger = LoggerFactory.getLogger(ConfigurableServiceDiscovery.class);
	private PropertyResolver m_props;
	private PortConfiguration m_portConfiguration;

	@Inject
	public ConfigurableServiceDiscovery(PropertyResolver props, PortConfiguration portConfiguration) {
		m_props = props;
		m_portConfiguration = portConfiguration;
	}
	
	
	@Override
	public IServiceLocation getSingleInstance(String serviceName) {
		// Get the configured gRPC server host and port information from the
		// configuration properties.
		
		String hostKey = "vizportal." + serviceName + ".server.enabled";
		// If the key is absent, the default is false, so a service must be enabled explicitly; for
		// a service "x" the key read is "vizportal.x.server.enabled".
		boolean enabled = m_props.getProperty(hostKey, Boolean.class, false);
		if (!enabled) {
			m_logger.info(serviceName + " gRPC server is not configured or was disabled and will not start");
			return null;
		}
		
		hostKey = "vizportal." + serviceName + ".host";
		// The host is read only after the enabled check passes, and defaults to localhost when
		// unset.
		String host = m_props.getProperty(hostKey, String.class, "localhost");
		int port = m_portConfiguration.getServicePort(serviceName);
		
		// PortConfiguration returns this -1 sentinel when none of its key patterns holds a port.
		if(port == PortConfiguration.MISSING_PORT)
		{
			m_logger.error(serviceName + " gRPC server port was not configured properly and the service will not start.");
			return null;
		}
		return new ServiceLocation(host, port);		
	}


	@Override
	public List<IServiceLocation> getAllInstances(String serviceName) {
		
		IServiceLocation instance = getSingleInstance(serviceName);
		// A null single lookup becomes an empty list, so callers of this method never see null.
		return instance == null 
				? Collections.emptyList() 
				: Collections.singletonList(instance);
	}
}
