/*
 * Holds one connection's description as an immutable value: a built-in flag, a name, a caption and
 * a string-to-string attribute map, each written to and read from JSON under its own property
 * name. New values come from builder(), or from toBuilder() on an existing one, and
 * ConnectionBuilder.build() hands them back here. Because equals and hashCode cover all four
 * fields, two connections built with the same settings compare equal.
 */
package com.vallalor.loom.lang.api.physicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@Immutable
public class Connection {

  public static final String INTERNAL_TDS_NAME = ":loom-output-tds-file";

  @JsonProperty("builtIn")
  private final boolean builtIn;

  @JsonProperty("name")
  private final String name;

  @JsonProperty("caption")
  private final String caption;

  @JsonProperty("connectionAttributes")
  private final ImmutableMap<String, String> connectionAttributes;

  /**
   * Starts a builder with builtIn false, no name or caption, and an empty attribute map.
   */
  public static ConnectionBuilder builder() {
    return new ConnectionBuilder(false);
  }

  /**
   * Jackson calls this when reading JSON; no argument is checked, so name, caption or the map may
   * be null.
   */
  @JsonCreator
  public Connection(
      @JsonProperty("builtIn") boolean builtIn,
      @JsonProperty("name") String name,
      @JsonProperty("caption") String caption,
      @JsonProperty("connectionAttributes") ImmutableMap<String, String> connectionAttributes) {
    this.builtIn = builtIn;
    this.name = name;
    this.caption = caption;
    this.connectionAttributes = connectionAttributes;
  }

  public boolean isBuiltIn() {
    return builtIn;
  }

  public String getName() {
    return name;
  }

  public String getCaption() {
    return caption;
  }

  public ImmutableMap<String, String> getConnectionAttributes() {
    return connectionAttributes;
  }

  /**
   * The builder receives this connection's own ImmutableMap and copies it into a HashMap only on
   * the first attribute change, so edits made through the builder never reach this instance.
   */
  public ConnectionBuilder toBuilder() {
    return new ConnectionBuilder(builtIn, name, caption, connectionAttributes);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object instanceof Connection) {
      Connection connection = (Connection) object;
      return this.builtIn == connection.builtIn
          && Objects.equals(this.name, connection.name)
          && Objects.equals(this.caption, connection.caption)
          && Objects.equals(this.connectionAttributes, connection.connectionAttributes);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return Objects.hash(builtIn, name, caption, connectionAttributes);
  }
}
