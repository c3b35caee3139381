package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "Field", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ImmutableField extends Field {
  private final @Nullable String id;
  private final String name;
  private final TableauDataType type;
  private final @Nullable String collation;
  private final @Nullable Integer maxLength;
  private final @Nullable String physicalName;

  private ImmutableField(
      @Nullable String id,
      String name,
      TableauDataType type,
      @Nullable String collation,
      @Nullable Integer maxLength,
      @Nullable String physicalName) {
    this.id = id;
    this.name = name;
    this.type = type;
    this.collation = collation;
    this.maxLength = maxLength;
    this.physicalName = physicalName;
  }

  @JsonProperty("id")
  @Override
  public Optional<String> id() {
    return Optional.ofNullable(id);
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @JsonProperty("name")
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public TableauDataType type() {
    return type;
  }

  @JsonProperty("collation")
  @Override
  public Optional<String> collation() {
    return Optional.ofNullable(collation);
  }

  @JsonProperty("maxLength")
  @Override
  public Optional<Integer> maxLength() {
    return Optional.ofNullable(maxLength);
  }

  @JsonProperty("physicalName")
  @Override
  public Optional<String> physicalName() {
    return Optional.ofNullable(physicalName);
  }

  /**
   * Copy current immutable object by setting a value for the {@link Field#id() id} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withId(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableField(newValue, this.name, this.type, this.collation, this.maxLength, this.physicalName);
  }

  /**
   * Copy current immutable object by setting an optional value for the {@link Field#id() id} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value The value for id
   * @return A modified copy of {@code this} object
   */
  public final ImmutableField withId(Optional<String> value) {
    @Nullable String newValue = value.orElse(null);
    if (Objects.equals(this.id, newValue)) return this;
    return new ImmutableField(newValue, this.name, this.type, this.collation, this.maxLength, this.physicalName);
  }

  /**
   * Copy current immutable object by setting a value for the {@link Field#name() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new ImmutableField(this.id, newValue, this.type, this.collation, this.maxLength, this.physicalName);
  }

  /**
   * Copy current immutable object by setting a value for the {@link Field#type() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withType(TableauDataType value) {
    if (this.type == value) return this;
    TableauDataType newValue = Objects.requireNonNull(value, "type");
    if (this.type.equals(newValue)) return this;
    return new ImmutableField(this.id, this.name, newValue, this.collation, this.maxLength, this.physicalName);
  }

  /**
   * Copy current immutable object by setting a value for the {@link Field#collation() collation} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for collation
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withCollation(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "collation");
    if (Objects.equals(this.collation, newValue)) return this;
    return new ImmutableField(this.id, this.name, this.type, newValue, this.maxLength, this.physicalName);
  }

  /**
   * Copy current immutable object by setting an optional value for the {@link Field#collation() collation} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value The value for collation
   * @return A modified copy of {@code this} object
   */
  public final ImmutableField withCollation(Optional<String> value) {
    @Nullable String newValue = value.orElse(null);
    if (Objects.equals(this.collation, newValue)) return this;
    return new ImmutableField(this.id, this.name, this.type, newValue, this.maxLength, this.physicalName);
  }

  /**
   * Copy current immutable object by setting a value for the {@link Field#maxLength() maxLength} attribute.
   * A value is strict primitive type and therefore equality check applied.
   * @param value A new value for maxLength
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withMaxLength(int value) {
    @Nullable Integer newValue = value;
    if (Objects.equals(this.maxLength, newValue)) return this;
    return new ImmutableField(this.id, this.name, this.type, this.collation, newValue, this.physicalName);
  }

  /**
   * Copy current immutable object by setting an optional value for the {@link Field#maxLength() maxLength} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value The value for maxLength
   * @return A modified copy of {@code this} object
   */
  public final ImmutableField withMaxLength(Optional<Integer> value) {
    @Nullable Integer newValue = value.orElse(null);
    if (Objects.equals(this.maxLength, newValue)) return this;
    return new ImmutableField(this.id, this.name, this.type, this.collation, newValue, this.physicalName);
  }

  /**
   * Copy current immutable object by setting a value for the {@link Field#physicalName() physicalName} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for physicalName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableField withPhysicalName(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "physicalName");
    if (Objects.equals(this.physicalName, newValue)) return this;
    return new ImmutableField(this.id, this.name, this.type, this.collation, this.maxLength, newValue);
  }

  /**
   * Copy current immutable object by setting an optional value for the {@link Field#physicalName() physicalName} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value The value for physicalName
   * @return A modified copy of {@code this} object
   */
  public final ImmutableField withPhysicalName(Optional<String> value) {
    @Nullable String newValue = value.orElse(null);
    if (Objects.equals(this.physicalName, newValue)) return this;
    return new ImmutableField(this.id, this.name, this.type, this.collation, this.maxLength, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableField} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableField
        && equalTo((ImmutableField) another);
  }

  private boolean equalTo(ImmutableField another) {
    return Objects.equals(id, another.id)
        && name.equals(another.name)
        && type.equals(another.type)
        && Objects.equals(collation, another.collation)
        && Objects.equals(maxLength, another.maxLength)
        && Objects.equals(physicalName, another.physicalName);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}, {@code type}, {@code collation}, {@code maxLength}, {@code physicalName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(id);
    h += (h << 5) + name.hashCode();
    h += (h << 5) + type.hashCode();
    h += (h << 5) + Objects.hashCode(collation);
    h += (h << 5) + Objects.hashCode(maxLength);
    h += (h << 5) + Objects.hashCode(physicalName);
    return h;
  }

  /**
   * Prints the immutable value {@code Field} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Field")
        .omitNullValues()
        .add("id", id)
        .add("name", name)
        .add("type", type)
        .add("collation", collation)
        .add("maxLength", maxLength)
        .add("physicalName", physicalName)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "Field", generator = "Immutables")
  static final class Json extends Field {
    @Nullable Optional<String> id = Optional.empty();
    @Nullable String name;
    @Nullable TableauDataType type;
    @Nullable Optional<String> collation = Optional.empty();
    @Nullable Optional<Integer> maxLength = Optional.empty();
    @Nullable Optional<String> physicalName = Optional.empty();
    @JsonProperty("id")
    public void setId(Optional<String> id) {
      this.id = id;
    }
    @JsonProperty("name")
    public void setName(String name) {
      this.name = name;
    }
    @JsonProperty("type")
    public void setType(TableauDataType type) {
      this.type = type;
    }
    @JsonProperty("collation")
    public void setCollation(Optional<String> collation) {
      this.collation = collation;
    }
    @JsonProperty("maxLength")
    public void setMaxLength(Optional<Integer> maxLength) {
      this.maxLength = maxLength;
    }
    @JsonProperty("physicalName")
    public void setPhysicalName(Optional<String> physicalName) {
      this.physicalName = physicalName;
    }
    @Override
    public Optional<String> id() { throw new UnsupportedOperationException(); }
    @Override
    public String name() { throw new UnsupportedOperationException(); }
    @Override
    public TableauDataType type() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> collation() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Integer> maxLength() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> physicalName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableField fromJson(Json json) {
    ImmutableField.Builder builder = ImmutableField.builder();
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.name != null) {
      builder.name(json.name);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.collation != null) {
      builder.collation(json.collation);
    }
    if (json.maxLength != null) {
      builder.maxLength(json.maxLength);
    }
    if (json.physicalName != null) {
      builder.physicalName(json.physicalName);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Field} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Field instance
   */
  public static ImmutableField copyOf(Field instance) {
    if (instance instanceof ImmutableField) {
      return (ImmutableField) instance;
    }
    return ImmutableField.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableField ImmutableField}.
   * @return A new ImmutableField builder
   */
  public static ImmutableField.Builder builder() {
    return new ImmutableField.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableField ImmutableField}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Field", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String id;
    private @Nullable String name;
    private @Nullable TableauDataType type;
    private @Nullable String collation;
    private @Nullable Integer maxLength;
    private @Nullable String physicalName;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Field} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Field instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<String> idOptional = instance.id();
      if (idOptional.isPresent()) {
        id(idOptional);
      }
      name(instance.name());
      type(instance.type());
      Optional<String> collationOptional = instance.collation();
      if (collationOptional.isPresent()) {
        collation(collationOptional);
      }
      Optional<Integer> maxLengthOptional = instance.maxLength();
      if (maxLengthOptional.isPresent()) {
        maxLength(maxLengthOptional);
      }
      Optional<String> physicalNameOptional = instance.physicalName();
      if (physicalNameOptional.isPresent()) {
        physicalName(physicalNameOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Field#id() id} attribute.
     * @param id The value for id
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      return this;
    }

    /**
     * Initializes the optional value {@link Field#id() id} to id.
     * @param id The value for id
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("id")
    public final Builder id(Optional<String> id) {
      this.id = id.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Field#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("name")
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link Field#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("type")
    public final Builder type(TableauDataType type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link Field#collation() collation} attribute.
     * @param collation The value for collation
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder collation(String collation) {
      this.collation = Objects.requireNonNull(collation, "collation");
      return this;
    }

    /**
     * Initializes the optional value {@link Field#collation() collation} to collation.
     * @param collation The value for collation
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("collation")
    public final Builder collation(Optional<String> collation) {
      this.collation = collation.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Field#maxLength() maxLength} to maxLength.
     * @param maxLength The value for maxLength
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder maxLength(int maxLength) {
      this.maxLength = maxLength;
      return this;
    }

    /**
     * Initializes the optional value {@link Field#maxLength() maxLength} to maxLength.
     * @param maxLength The value for maxLength
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("maxLength")
    public final Builder maxLength(Optional<Integer> maxLength) {
      this.maxLength = maxLength.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Field#physicalName() physicalName} attribute.
     * @param physicalName The value for physicalName
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder physicalName(String physicalName) {
      this.physicalName = Objects.requireNonNull(physicalName, "physicalName");
      return this;
    }

    /**
     * Initializes the optional value {@link Field#physicalName() physicalName} to physicalName.
     * @param physicalName The value for physicalName
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("physicalName")
    public final Builder physicalName(Optional<String> physicalName) {
      this.physicalName = physicalName.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableField ImmutableField}.
     * @return An immutable instance of Field
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableField build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableField(id, name, type, collation, maxLength, physicalName);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build Field, some of required attributes are not set " + attributes;
    }
  }
}
