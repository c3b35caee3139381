package com.vallalor.loom.common.fileformat;

import java.util.Objects;

/** An encapsulation of an endpoint (including input or output) of a flow, connection, or node */
public class Endpoint {
  public static final String DEFAULT_NAMESPACE = "Default";

  public final String nodeId;
  public final String namespace;

  protected Endpoint(final String nodeId, final String namespace) {
    this.nodeId = nodeId;
    // A null namespace becomes "Default". Endpoint("n", null) equals Endpoint("n") and prints
    // "n:Default".
    this.namespace = namespace != null ? namespace : DEFAULT_NAMESPACE;
  }

  protected Endpoint(final String nodeId) {
    this(nodeId, DEFAULT_NAMESPACE);
  }

  /** @return The canonical name of an endpoint in the form NodeId:Namespace. */
  @Override
  public String toString() {
    return String.format("%s:%s", nodeId, namespace);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof Endpoint)) return false;

    final Endpoint endpoint = (Endpoint) obj;

    // Equality uses instanceof, so a subclass instance equals a base Endpoint with the same nodeId
    // and namespace. hashCode uses the same two fields.
    return Objects.equals(nodeId, endpoint.nodeId) && Objects.equals(namespace, endpoint.namespace);
  }

  @Override
  public int hashCode() {
    return Objects.hash(nodeId, namespace);
  }
}
