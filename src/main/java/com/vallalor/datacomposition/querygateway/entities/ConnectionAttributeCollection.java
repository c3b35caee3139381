package com.vallalor.datacomposition.querygateway.entities;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides various ways to retrieve attributes from an collection of {@link ConnectionAttribute}.
 * This may also be used in place of {@link ImmutableMap<String, ConnectionAttribute> }
 */
public class ConnectionAttributeCollection {
  private final Logger logger = LoggerFactory.getLogger(ConnectionAttributeCollection.class);
  private final ImmutableMap<String, ConnectionAttribute> attributeNameToConnectionAttributeMap;

  /**
   * Keeps the given map as the lookup table. An ImmutableMap cannot change afterwards, so equality
   * and lookups stay stable for the object's lifetime.
   */
  public ConnectionAttributeCollection(ImmutableMap<String, ConnectionAttribute> attributeNameToConnectionAttributeMap) {
    this.attributeNameToConnectionAttributeMap = attributeNameToConnectionAttributeMap;
  }

  /**
   * Keys each attribute by getName(). Guava's toImmutableMap throws IllegalArgumentException when
   * two attributes share a name, so duplicates are rejected rather than overwritten.
   */
  public ConnectionAttributeCollection(Collection<ConnectionAttribute> attributes) {
    this(attributes.stream()
        .collect(ImmutableMap.toImmutableMap(ConnectionAttribute::getName, Function.identity())));
  }

  public ConnectionAttributeCollection(ConnectionAttribute... attributes) {
    this(Arrays.asList(attributes));
  }

  /**
   * An empty collection: size() is 0 and every lookup returns an empty Optional.
   */
  public ConnectionAttributeCollection() {
    this(ImmutableList.<ConnectionAttribute>of());
  }

  @Override
  public boolean equals(Object other) {
    // Equality depends only on the name-to-attribute map. ImmutableMap equality ignores entry
    // order.
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;
    ConnectionAttributeCollection that = (ConnectionAttributeCollection) other;
    return this.attributeNameToConnectionAttributeMap.equals(that.attributeNameToConnectionAttributeMap);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(attributeNameToConnectionAttributeMap);
  }

  /**
   * @return Returns the number of {@link ConnectionAttribute} elements in this collection.
   */
  public int size() {
    return attributeNameToConnectionAttributeMap.size();
  }

  /**
   * @return Returns the value of the specified secured (or unsecured) attribute. Throws if not found.
   */
  public String getAttributeValueOrThrow(WellKnownAttributeName wellKnownAttributeName,
                                                           AttributeSecurity attributeSecurity) {
    Optional<String> foundAttr = getAttributeValue(wellKnownAttributeName, attributeSecurity);
    // An absent attribute throws IllegalArgumentException naming it. A present attribute with the
    // wrong security state has already thrown inside getAttributeValue.
    Preconditions.checkArgument(foundAttr.isPresent(), "Required attribute not found: %s", wellKnownAttributeName.toString());
    return foundAttr.get();
  }

  /**
   * @return Returns the value of the specified attribute, conditionally according to {@code attributeSecurity}.
   * If the attribute is found, but the security state does not match the request, an exception is thrown.
   */
  public Optional<String> getAttributeValue(WellKnownAttributeName wellKnownAttributeName,
                                            AttributeSecurity secured) {
    // Looks up by the enum's string, such as "resourceName", not by the constant name
    // RESOURCE_NAME.
    return getAttributeValue(wellKnownAttributeName.toString(), secured);
  }

  public Optional<String> getAttributeValue(
      String attributeName,
      AttributeSecurity attributeSecurity) {
    // A missing name yields an empty Optional without any security check, so absence never throws
    // here.
    Optional<ConnectionAttribute> foundAttr = Optional.ofNullable(attributeNameToConnectionAttributeMap.get(attributeName));
    boolean expectSecured = attributeSecurity == AttributeSecurity.SECURED;
    foundAttr.ifPresent(attr -> {
      // The security state must match exactly. A SECURED request on an unsecured attribute throws,
      // and so does the reverse.
      Preconditions.checkArgument(attr.hasSecuredValue() == expectSecured, "Expected attribute to be %s: %s", expectSecured ? "secured" : "unsecured", attributeName);
    });
    // Values are read in DoNotObscureSecureValues mode for both SECURED and UNSECURED lookups.
    return foundAttr.map(ca -> ca.getValue(ConnectionAttribute.ValueAccessMode.DoNotObscureSecureValues));
  }

  /**
   * @return Returns all the attributes in this collection.
   */
  public ImmutableCollection<ConnectionAttribute> getAllAttributes() {
    return attributeNameToConnectionAttributeMap.values();
  }

  public ImmutableMap<String, ConnectionAttribute> getAttributeNameToConnectionAttributeMap() {
    return attributeNameToConnectionAttributeMap;
  }

  public static ConnectionAttributeCollection createWithSingleAttribute(ConnectionAttribute toAdd) {
    return new ConnectionAttributeCollection(toAdd);
  }


  public static ConnectionAttributeCollection copyCollectionAndAddAttribute(ConnectionAttributeCollection connectionAttributeCollection, ConnectionAttribute attribute) {
    // ImmutableMap.Builder.build() throws IllegalArgumentException on a repeated key. Adding an
    // attribute whose name is already present therefore fails instead of replacing it.
    ImmutableMap<String, ConnectionAttribute> newMap = new ImmutableMap.Builder<String, ConnectionAttribute>()
        .putAll(connectionAttributeCollection.getAttributeNameToConnectionAttributeMap())
        .put(attribute.getName(), attribute)
        .build();
    return new ConnectionAttributeCollection(newMap);
  }

  public static ConnectionAttributeCollection mergeTwoConnectionAttributeCollections(ConnectionAttributeCollection firstAttrCollection, ConnectionAttributeCollection secondAttrCollection) {
    // Any name present in both collections makes build() throw. The second collection never
    // overrides the first.
    ImmutableMap<String, ConnectionAttribute> newMap = new ImmutableMap.Builder<String, ConnectionAttribute>()
        .putAll(firstAttrCollection.getAttributeNameToConnectionAttributeMap())
        .putAll(secondAttrCollection.getAttributeNameToConnectionAttributeMap())
        .build();
    return new ConnectionAttributeCollection(newMap);
  }

  // Well known attribute names whose values can be extracted from the collection using
  // {@link #getAttributeValue}
  // or {@link #getAttributeValueOrThrow}.
  public enum WellKnownAttributeName {
    /**
     * These strings are the map keys used for lookup, and toString() returns them.
     */
    CLASS("class"),
    RESOURCE_NAME("resourceName"),
    PARENT_SITE_LUID("parentSiteLuid"),
    REVISION_ID("revisionId"),
    RESOURCE_ID("resourceId");


    private final String name;

    private WellKnownAttributeName(String name) {
      this.name = name;
    }

    public String toString() {
      return this.name;
    }
  }

  /**
   * Used in {@link #getAttributeValue} to specify whether to get secured or unsecured values.
   */
  public enum AttributeSecurity {
    SECURED,
    UNSECURED
  }
}
