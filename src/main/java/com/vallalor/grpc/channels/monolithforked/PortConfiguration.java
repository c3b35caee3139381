/*
 * Finds a service's port by trying three property key patterns in a fixed order and stopping at
 * the first one that holds a value. Each key is built from an optional worker prefix, the process
 * type (default "vizportal") and the process id (default 0). If no pattern matches, MISSING_PORT
 * (-1) is returned. Only debug-level logging is emitted.
 */
package com.vallalor.grpc.channels.monolithforked;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Service;

@Service
public class PortConfiguration {

	private final Logger m_logger = LoggerFactory.getLogger(getClass());
	public static final int MISSING_PORT = -1;
	private final PropertyResolver m_props;

	@Inject
	public PortConfiguration(PropertyResolver props) {
		m_props = props;
	}

	public int getServicePort(String serviceName) {
		
		int procId = m_props.getProperty("procid", Integer.class, 0);
		
		String processType = m_props.getProperty("process_type", "vizportal");
		
		String nodePrefix = "";
		
		// The prefix is added only when worker_id is present; for example, worker_id 2 gives the
		// prefix "worker2.", which goes in front of every candidate key.
		if(m_props.containsProperty("worker_id"))
		{
			int workerId = m_props.getProperty("worker_id", Integer.class, 0);
			nodePrefix = String.format("worker%d.", workerId);
		}
		
		// Support several port key styles, trying each in turn
		// "{processType}_{procId}.microservice.{serviceName}.port"
		String portKey = nodePrefix + processType + "_" + procId + ".microservice." + serviceName + ".port";
		// With no worker_id, no process_type, procid 3 and service "search", the key is
		// "vizportal_3.microservice.search.port". A configured value of -1 cannot be told apart
		// from an absent key.
		int port = m_props.getProperty(portKey, Integer.class, -1);
		
		// Second try for the same example: "search_3.port".
		if (port == -1) {
			m_logger.debug("Could not find {} microservice port key '{}'.", serviceName, portKey);
			//Try "{serviceName}_{procId}.port"
			portKey = nodePrefix + serviceName + "_" + procId + ".port";
			port = m_props.getProperty(portKey, Integer.class, -1);
		}
		
		// Third try for the same example: "vizportal_3.search.port".
		if (port == -1) {
			m_logger.debug("Could not find {} microservice port key '{}'.", serviceName, portKey);
			//Try "{processType}_{procId}.{serviceName}.port"
			portKey = nodePrefix + processType + "_" + procId + "." + serviceName + ".port";
			port = m_props.getProperty(portKey, Integer.class, -1);
		}
		
		// If the port is still -1 here, that literal is returned and matches MISSING_PORT, which
		// callers compare against.
		if (port == -1) {
			m_logger.debug("Could not find {} microservice port key '{}'.", serviceName, portKey);
			m_logger.debug(
				"No port was found in configuration. Try to remove service '{}' from topology and re-add it or check its control log for configuration errors.", 
				processType
			);
		}
		else {
			m_logger.debug("Found port {} for microservice {} using key '{}'.", port, serviceName, portKey);
		}

		return port;
	}
}
