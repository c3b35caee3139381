package com.vallalor.datacomposition.querygateway.entities;

import com.google.common.base.MoreObjects;

import java.util.Objects;

import org.apache.commons.lang.Validate;

/**
 * Represents an attribute of a connection (hostname, port, etc.)
 *
 * This object controls how these values appear in logs and strings, requiring
 * getters to specify how the value should be obfuscated.
 */
public class ConnectionAttribute {
  /**
   * The mask has a fixed length, so a masked value does not reveal how long the secret is.
   */
  private static final String DEFAULT_OBFUSCATION_STRING = "*******";
  private final String name;
  private final String value;
  private final boolean hasSecuredValue;

  /**
   * How a value is to be accessed
   */
  public enum ValueAccessMode {

    /**
     * The value is to be accessed for logging and human-facing displays. Secure values will be
     * obscured.
     */
    ObscureSecureValues,

    /**
     * The value is to be accessed for functional or persistence use-cases and will not be
     * obscured if a secure value.
     */
    DoNotObscureSecureValues
  }

  private ConnectionAttribute(Builder builder) {
    this.name = builder.name;
    this.value = builder.value;
    this.hasSecuredValue = builder.hasSecuredValue;
  }

  public static AttributeNameSetter newBuilder() {
    return new Builder();
  }

  public String getName() {
    return name;
  }

  public boolean hasSecuredValue() {
    return hasSecuredValue;
  }

  /**
   * Get the appropriate secured value using {@link ValueAccessMode#ObscureSecureValues}
   *
   * Same as calling {@link #getValue(ValueAccessMode)} with access
   * as {@link ValueAccessMode#ObscureSecureValues}.
   *
   * @return The obfuscated value if secured, or the normal value if not secured.
   */
  public String getValue() {
    // The no-argument getter masks by default. Functional or persistence code must explicitly pass
    // DoNotObscureSecureValues to get the real secret.
    return getValue(ValueAccessMode.ObscureSecureValues);
  }

  /**
   * Get the appropriate secured value given an access mode.
   *
   * @param valueAccessMode A {@link ValueAccessMode} representing how the attribute is to be
   * accessed.
   * @return If access is ObscureSecureValues, the obfuscated value if secured, else the normal
   * value. If access is DoNotObscureSecureValues, the normal value regardless of if it is secured.
   */
  public String getValue(ValueAccessMode valueAccessMode) {
    if (valueAccessMode == ValueAccessMode.DoNotObscureSecureValues) {
      return value;
    }
    return hasSecuredValue ? DEFAULT_OBFUSCATION_STRING : value;
  }

  /**
   * Compares two ConnectionAttribute objects with one another for equality.
   *
   * Ensures that all non-transient fields have equality.
   *
   * @param other The object to compare with.
   * @return True if both objects are equal, else false.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    ConnectionAttribute that = (ConnectionAttribute) other;
    // Equality and hashCode use the raw value, not the masked one. Two secured attributes with
    // different secrets are therefore unequal. build guarantees a non-null value and name, so
    // neither dereference here can fail.
    return name.equals(that.name) &&
        hasSecuredValue == that.hasSecuredValue &&
        value.equals(that.value);
  }

  /**
   * Returns a hash code value for the object. This method is supported for the benefit of
   * hash tables such as those provided by HashMap.
   *
   * @return this hash code value for this object.
   */
  @Override
  public int hashCode() {
    return Objects.hash(name, hasSecuredValue, value);
  }

  /**
   * Returns a string representation of the object.
   * @return a string representation of the object.
   */
  @Override
  public String toString() {
    // This goes through the masking getter, so printing or logging the object shows the mask in
    // place of a secured value.
    return MoreObjects.toStringHelper(this)
        .add("name", name)
        .add("value", getValue())
        .toString();
  }

  /**
   * Provides the ability to construct by setting the attribute name (required).
   */
  public interface AttributeNameSetter {
    /**
     * These staged interfaces require the name first, then exactly one of the value setters, then
     * build. Calling build before a value is set is a compile error on this path.
     */
    AttributeValueSetter setAttributeName(String name);
    AttributeValueSetter setAttributeName(ConnectionAttributeCollection.WellKnownAttributeName name);
  }

  /**
   * Provides the ability to construct, requiring the setting of either a secured or unsecured value.
   */
  public interface AttributeValueSetter {
    AttributeBuilder setUnsecuredValue(String unsecuredValue);
    AttributeBuilder setSecuredValue(String securedValue);
  }

  /**
   * Provides the ability to construct by calling {@link #build()}.
   */
  public interface AttributeBuilder {
    ConnectionAttribute build();
  }

  public static final class Builder
      implements AttributeNameSetter, AttributeValueSetter, AttributeBuilder {

    private String name;
    private String value;
    private boolean hasSecuredValue;

    private Builder() {
    }


    @Override
    public AttributeValueSetter setAttributeName(String name) {
      this.name = name;
      return this;
    }

    /**
     * @inheritDoc
     */
    @Override
    public AttributeValueSetter setAttributeName(ConnectionAttributeCollection.WellKnownAttributeName name) {
      // The stored name is whatever toString returns for the well-known name.
      return setAttributeName(name.toString());
    }

    @Override
    public AttributeBuilder setUnsecuredValue(String unsecuredValue) {
      this.value = unsecuredValue;
      this.hasSecuredValue = false;
      return this;
    }

    @Override
    public AttributeBuilder setSecuredValue(String securedValue) {
      this.value = securedValue;
      this.hasSecuredValue = true;
      return this;
    }

    /**
     * Builds the {@link ConnectionAttribute}.
     *
     * @return The {@link ConnectionAttribute}.
     */
    @Override
    public ConnectionAttribute build() {
      // notEmpty rejects a null or empty name with IllegalArgumentException. The value may be an
      // empty string but not null.
      Validate.notEmpty(name);
      Validate.notNull(value);
      return new ConnectionAttribute(this);
    }
  }
}
