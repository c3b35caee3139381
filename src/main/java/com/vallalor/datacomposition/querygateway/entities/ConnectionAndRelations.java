/*
 * Holds a connection's name, its attribute collection and its set of relations. Graph-building
 * code groups them per connection this way. The constructor is protected, and it rejects a null or
 * empty name, null attributes, and attributes whose CLASS value cannot be read unsecured.
 * Instances are made through the Builder from getBuilder(), whose withRelations copies the
 * relations into a fresh HashSet. Equality and hashing cover all three fields.
 */
package com.vallalor.datacomposition.querygateway.entities;

import static com.google.common.base.Preconditions.checkArgument;
import static com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection.AttributeSecurity.UNSECURED;
import static com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection.WellKnownAttributeName.CLASS;

import com.google.common.base.MoreObjects;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Represents a connection and its relations. This is used internally, in order to build a proper
 * relation graph for a query.
 */
public class ConnectionAndRelations {
  protected final String connectionName;
  protected final Set<Relation> relations;
  protected final ConnectionAttributeCollection attributes;

  protected ConnectionAndRelations(
      String connectionName,
      ConnectionAttributeCollection attributes,
      Set<Relation> relations) {
    // Guava's checkArgument throws IllegalArgumentException. The empty string is rejected as well
    // as null.
    checkArgument(
        connectionName != null && !connectionName.isEmpty(),
        "Missing connection name");
    checkArgument(
        attributes != null,
        "Missing connection attributes");
    // The result is discarded. The call checks at construction that the CLASS attribute exists,
    // instead of waiting for getConnectionClass to fail later.
    attributes.getAttributeValueOrThrow(CLASS, UNSECURED);
    this.connectionName = connectionName;
    // A null set becomes an immutable empty set. A non-null set is stored as given, without a
    // copy.
    this.relations = (relations != null) ? relations : Collections.emptySet();
    this.attributes = attributes;
  }

  public String getConnectionName() {
    return connectionName;
  }

  public String getConnectionClass() {
    return attributes.getAttributeValueOrThrow(CLASS, UNSECURED);
  }

  public Collection<Relation> getRelations() {
    return relations;
  }

  public ConnectionAttributeCollection getAttributes() {
    return attributes;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    ConnectionAndRelations that = (ConnectionAndRelations) other;
    // Relations compare as sets, so insertion order does not matter. Two instances that differ
    // only in relation order are equal and hash alike.
    return Objects.equals(connectionName, that.connectionName) &&
           Objects.equals(attributes, that.attributes) &&
           Objects.equals(relations, that.relations);
  }

  @Override
  public int hashCode() {
    return Objects.hash(connectionName, attributes, relations);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("connectionName", connectionName)
        .add("attributes", attributes)
        .add("relations", relations)
        .toString();
  }

  public static class Builder {
    private String connectionName;
    private ConnectionAttributeCollection attributes;
    /**
     * Stays null until withRelations is called. build() then passes null, and the constructor
     * turns it into the empty set.
     */
    private HashSet<Relation> relations;

    private Builder() {
      this.connectionName = null;
      this.attributes = null;
      this.relations = null;
    }

    /**
     * Reads the source's fields directly. withRelations copies the set, so the builder never
     * shares the source's relations.
     */
    public ConnectionAndRelations.Builder copyFrom(
        ConnectionAndRelations connectionAndRelations) {
      return withConnectionName(connectionAndRelations.connectionName)
          .withAttributes(connectionAndRelations.attributes)
          .withRelations(connectionAndRelations.relations);
    }

    public ConnectionAndRelations.Builder withConnectionName(String connectionName) {
      this.connectionName = connectionName;
      return this;
    }

    public ConnectionAndRelations.Builder withAttributes(ConnectionAttributeCollection attributes) {
      this.attributes = attributes;
      return this;
    }

    /**
     * Passing null throws NullPointerException from addAll. Duplicate relations collapse according
     * to Relation's equals and hashCode.
     */
    public ConnectionAndRelations.Builder withRelations(Collection<Relation> relations) {
      this.relations = new HashSet<Relation>();
      this.relations.addAll(relations);
      return this;
    }

    /**
     * All validation happens in the constructor. A builder with no name or no attributes fails
     * here with IllegalArgumentException.
     */
    public ConnectionAndRelations build() {
      return new ConnectionAndRelations(
          connectionName,
          attributes,
          relations);
    }
  }

  /**
   * The only way to obtain a Builder, because its constructor is private.
   */
  public static ConnectionAndRelations.Builder getBuilder() {
    return new Builder();
  }
}
