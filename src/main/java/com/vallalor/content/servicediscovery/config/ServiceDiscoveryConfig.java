package com.vallalor.content.servicediscovery.config;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Reads service discovery config information so a service can determine how to
 * connect to other services as well as find what services are available
 */
public class ServiceDiscoveryConfig {
  // @formatter:off
  //Following is a sample of how to define a topology where there are 2 services running
  /*
    # Enables discovery support.
    discovery:

      cluster:
        services:
          - portfolio
          - keys

        keys:
          instances:
            - portfolioKeysTempOne
            - portfolioKeysTempTwo
          portfolioKeysTempOne:
            instanceId: KeysDev01
            ports:
              - http
            port:
              http: 8080
          portfolioKeysTempTwo:
            instanceId: KeysDev01
            ports:
              - http
            port:
              http: 8080
        portfolio:
          instances:
            - portfolioTempOne
            - portfolioTempTwo
          portfolioTempOne:
            instanceId: PortDev01
            ports:
              - http
              - grpc
            port:
              http: 8156
              grpc: 9156
          portfolioTempTwo:
            instanceId: PortDev01
            ports:
              - http
              - grpc
            port:
              http: 8181
              grpc: 9181
  */
  // @formatter:on

  private static final String DISCOVERY_ROOT = "discovery";
  private static final String SERVICES = "services";
  private static final String INSTANCES = "instances";
  private static final String PORT = "port";
  private static final String PORTS = "ports";
  private static final String INSTANCE_ID = "instanceId";
  private static final String HOST = "host";

  public enum Topology {
    CLUSTER("cluster"),
    LOCAL("local");

    String name;

    Topology(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }
  }

  /**
   * One configured instance; ports maps port names to numbers, e.g. {http=8156, grpc=9156}.
   */
  public static class Instance {
    private String serviceName;
    private String host;
    private String instanceId;
    private Map<String, Integer> ports;

    Instance(String serviceName, String host, String instanceId, Map<String, Integer> ports) {
      this.serviceName = serviceName;
      this.host = host;
      this.instanceId = instanceId;
      this.ports = ports;
    }

    public String getHost() {
      return host;
    }

    public String getInstanceId() {
      return instanceId;
    }

    public Map<String, Integer> getPorts() {
      return ports;
    }

    public String getServiceName() {
      return serviceName;
    }
  }

  private Map<Topology, Map<String, List<Instance>>> services;
  private IEnvironmentProperties env;

  /**
   * All config is parsed here, so a malformed port value fails construction.
   */
  public ServiceDiscoveryConfig(IEnvironmentProperties env) {
    this.env = env;
    reloadConfigData();
  }

  /**
   * Takes the config and builds the discovered structure out of it
   */
  public void reloadConfigData() {
    // A fresh map per reload means services removed from the config vanish instead of lingering.
    Map<Topology, Map<String, List<Instance>>> newServices = new HashMap<>();
    // Every topology gets an entry even with no services, so lookups never miss at this level.
    for (Topology topology: Topology.values()) {
      Map<String, List<Instance>> instanceMap = new HashMap<>();
      newServices.put(topology, instanceMap);
      // Reads e.g. discovery.cluster.services = "[portfolio, keys]".
      for (String serviceName : getPropertyAsList(DISCOVERY_ROOT, topology.getName(), SERVICES)) {
        List<String> instanceNames = getPropertyAsList(DISCOVERY_ROOT, topology.getName(),
            serviceName, INSTANCES);
        List<Instance> instances = new ArrayList<>(instanceNames.size());
        // Registered before filling, so a service with no instances maps to an empty list.
        instanceMap.put(serviceName, instances);
        for (String instanceName : instanceNames) {
          // An unset host or instanceId is stored as "", not null.
          instances.add(new Instance(
              serviceName,
              getProperty(DISCOVERY_ROOT, topology.getName(), serviceName, instanceName, HOST),
              getProperty(DISCOVERY_ROOT, topology.getName(), serviceName, instanceName, INSTANCE_ID),
              getPortsForInstance(topology, serviceName, instanceName)));
        }
      }
    }
    services = newServices;
  }

  /**
   * Get the dynamic structure for a service
   * @param topology the topology being searched
   * @param serviceName name of the service
   * @return the instances of the service, or an empty list if none are defined
   */
  public List<Instance> getServiceInstances(Topology topology, String serviceName) {
    // Unknown topologies or services give an immutable empty list; known ones return the stored
    // list itself.
    return services
        .getOrDefault(topology, Collections.emptyMap())
        .getOrDefault(serviceName, Collections.emptyList());
  }

  /**
   * Read the ports for the instance defined in the properties
   */
  private Map<String, Integer> getPortsForInstance(Topology topology, String serviceName, String instanceName) {
    Map<String, Integer> portMap = new HashMap<>();
    List<String> portNames = getPropertyAsList(DISCOVERY_ROOT, topology.getName(), serviceName, instanceName, PORTS);
    for (String portName : portNames){
      // Looks up e.g. discovery.cluster.portfolio.portfolioTempOne.port.grpc, giving 9156.
      Integer port = getIntProperty(DISCOVERY_ROOT, topology.getName(), serviceName, instanceName, PORT, portName);
      // Names listed under ports without a port value are left out of the map.
      if (port != null){
        portMap.put(portName, port);
      }
    }

    return portMap;
  }

  private List<String> getPropertyAsList(String... path) {
    String prop = getProperty(path);
    if (Strings.isNullOrEmpty(prop)) {
      return Collections.emptyList();
    } else {
      // comma separated string with square brackets at each end
      // "[instance1, instance2, instance3]"
      final String[] properties = trimSquareBrackets(prop).split(",");
      // "[portfolioTempOne, portfolioTempTwo]" becomes ["portfolioTempOne", "portfolioTempTwo"];
      // values without brackets parse the same way.
      return Arrays.stream(properties).map(String::trim).collect(Collectors.toList());
    }
  }

  private String trimSquareBrackets(String value){
    // Removes every bracket anywhere in the string, not only at the ends.
    return value.replaceAll("\\[|\\]","");
  }

  private String getProperty(String... path) {
    // A missing key comes back as "", which callers treat as absent.
    return env.getProperty(String.join(".", path), "");
  }

  private Integer getIntProperty(String... path) {
    String property = getProperty(path);
    if (Strings.isNullOrEmpty(property)) {
      return null;
    } else {
      // A non-numeric value throws NumberFormatException, which escapes reloadConfigData.
      return Integer.valueOf(property);
    }
  }
}
