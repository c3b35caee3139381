package com.vallalor.content.servicediscovery.config;

/**
 * Type that represents the way that properties are found and retrieved
 */
public interface IEnvironmentProperties {
  /**
   * Keys arrive as dot-joined paths such as discovery.cluster.portfolio.instances.
   */
  String getProperty(String key, String defaultValue);
}
