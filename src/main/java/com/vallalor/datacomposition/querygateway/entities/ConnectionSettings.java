/*
 * Holds the settings for one connection: a data source class, a caption, a configuration name, a
 * modular settings string and a map of connector attribute strings. Nothing can be changed after
 * construction, and each getter returns the stored value.
 */
package com.vallalor.datacomposition.querygateway.entities;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class ConnectionSettings {
  private final String dsClass;
  private final String connectionCaption;
  private final String connectionConfigName;
  private final String modularConnectionSettings;
  private final ImmutableMap<String, String> connectorAttributes;

  public ConnectionSettings(String dsClass, String connectionCaption, String connectionConfigName, String modularConnectionSettings, Map<String, String> connectorAttributes) {
    this.dsClass = dsClass;
    this.connectionCaption = connectionCaption;
    this.connectionConfigName = connectionConfigName;
    this.modularConnectionSettings = modularConnectionSettings;
    // Copying into an ImmutableMap keeps later changes to the caller's map out of these settings.
    // Guava's copyOf throws on a null map or on any null key or value, while the four strings are
    // stored as given and may be null.
    this.connectorAttributes = ImmutableMap.copyOf(connectorAttributes);
  }

  public String getDsClass() {
    return dsClass;
  }

  public String getConnectionCaption() {
    return connectionCaption;
  }

  public String getConnectionConfigName() {
    return connectionConfigName;
  }

  public String getModularConnectionSettings() {
    return modularConnectionSettings;
  }

  public ImmutableMap<String, String> getConnectorAttributes() {
    return connectorAttributes;
  }
}
