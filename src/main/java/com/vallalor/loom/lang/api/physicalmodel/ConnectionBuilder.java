/*
 * Collects the fields of a Connection through chained setters, each returning the same builder,
 * and turns them into an immutable Connection in build(). The attribute map may start as an
 * ImmutableMap, either from the one-argument constructor or from Connection.toBuilder(). It is
 * swapped for a mutable HashMap copy the first time an attribute is set or removed.
 */
package com.vallalor.loom.lang.api.physicalmodel;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

public class ConnectionBuilder {
  boolean builtIn;
  String name;
  String caption;
  Map<String, String> connectionAttributes;

  public ConnectionBuilder(boolean builtIn) {
    this.builtIn = builtIn;
    this.connectionAttributes = ImmutableMap.of();
  }

  public ConnectionBuilder(
      boolean builtIn, String name, String caption, Map<String, String> connectionAttributes) {
    this.builtIn = builtIn;
    this.name = name;
    this.caption = caption;
    this.connectionAttributes = connectionAttributes;
  }

  public boolean isBuiltIn() {
    return builtIn;
  }

  public ConnectionBuilder setBuiltIn(boolean builtIn) {
    this.builtIn = builtIn;
    return this;
  }

  public String getName() {
    return name;
  }

  public ConnectionBuilder setName(String name) {
    this.name = name;
    return this;
  }

  public String getCaption() {
    return caption;
  }

  public ConnectionBuilder setCaption(String caption) {
    this.caption = caption;
    return this;
  }

  /**
   * Copies on demand: an ImmutableMap would throw on put or remove, so it is replaced by a HashMap
   * once, and that copy is kept for later edits. Any other map is returned and changed as it is.
   */
  Map<String, String> getConnectionAttributes() {
    if (connectionAttributes instanceof ImmutableMap) {
      connectionAttributes = new HashMap<>(connectionAttributes);
    }
    return connectionAttributes;
  }

  /**
   * Replaces the whole map; later setConnectionAttribute and removeConnectionAttribute calls work
   * on the map given here.
   */
  public ConnectionBuilder setConnectionAttributes(Map<String, String> connectionAttributes) {
    this.connectionAttributes = connectionAttributes;
    return this;
  }

  public ConnectionBuilder setConnectionAttribute(String key, String value) {
    getConnectionAttributes().put(key, value);
    return this;
  }

  public ConnectionBuilder removeConnectionAttribute(String key) {
    getConnectionAttributes().remove(key);
    return this;
  }

  /**
   * ImmutableMap.copyOf takes a snapshot, so edits to the builder after this call do not change
   * the returned Connection. It throws NullPointerException on a null map or on a null key or
   * value.
   */
  public Connection build() {
    return new Connection(
        builtIn, name, caption, ImmutableMap.<String, String>copyOf(connectionAttributes));
  }
}
