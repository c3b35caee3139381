/*
 * Holds a server connection's string attributes together with its capabilities object.
 */
package com.vallalor.datacomposition.querygateway.entities;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * A representation of a server connection.
 */
public class ServerConnection {
  private final ImmutableMap<String, String> attributes;
  private final ServerConnectionCapabilities capabilities;

  public ServerConnection(Map<String, String> attributes, ServerConnectionCapabilities capabilities) {
    // copyOf keeps later changes to the caller's map out of this object and throws on null keys or
    // values; the capabilities object is stored by reference.
    this.attributes = ImmutableMap.copyOf(attributes);
    this.capabilities = capabilities;
  }

  public ImmutableMap<String, String> getAttributes() {
    return attributes;
  }

  public ServerConnectionCapabilities getCapabilities() {
    return capabilities;
  }
}
