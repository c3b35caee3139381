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
import java.util.UUID;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "Site", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableSite implements Site {
  private final int id;
  private final UUID luid;

  private ImmutableSite(int id, UUID luid) {
    this.id = id;
    this.luid = luid;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("id")
  @Override
  public int id() {
    return id;
  }

  /**
   * {@inheritDoc}
   */
  @JsonProperty("luid")
  @Override
  public UUID luid() {
    return luid;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Site#id() id} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSite withId(int value) {
    if (this.id == value) return this;
    return new ImmutableSite(value, this.luid);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Site#luid() luid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for luid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSite withLuid(UUID value) {
    if (this.luid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "luid");
    return new ImmutableSite(this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSite} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSite
        && equalTo((ImmutableSite) another);
  }

  private boolean equalTo(ImmutableSite another) {
    return id == another.id
        && luid.equals(another.luid);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code luid}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id;
    h += (h << 5) + luid.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Site} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Site")
        .omitNullValues()
        .add("id", id)
        .add("luid", luid)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "Site", generator = "Immutables")
  static final class Json implements Site {
    int id;
    boolean idIsSet;
    @Nullable UUID luid;
    @JsonProperty("id")
    public void setId(int id) {
      this.id = id;
      this.idIsSet = true;
    }
    @JsonProperty("luid")
    public void setLuid(UUID luid) {
      this.luid = luid;
    }
    @Override
    public int id() { throw new UnsupportedOperationException(); }
    @Override
    public UUID luid() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bind instance
   * @return A immutable instance
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableSite fromJson(Json json) {
    ImmutableSite.Builder builder = ImmutableSite.builder();
    if (json.idIsSet) {
      builder.id(json.id);
    }
    if (json.luid != null) {
      builder.luid(json.luid);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link Site} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Site instance
   */
  public static ImmutableSite copyOf(Site instance) {
    if (instance instanceof ImmutableSite) {
      return (ImmutableSite) instance;
    }
    return ImmutableSite.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSite ImmutableSite}.
   * <pre>
   * ImmutableSite.builder()
   *    .id(int) // required {@link Site#id() id}
   *    .luid(UUID) // required {@link Site#luid() luid}
   *    .build();
   * </pre>
   * @return A new ImmutableSite builder
   */
  public static ImmutableSite.Builder builder() {
    return new ImmutableSite.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSite ImmutableSite}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Site", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_LUID = 0x2L;
    private long initBits = 0x3L;

    private int id;
    private @Nullable UUID luid;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Site} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Site instance) {
      Objects.requireNonNull(instance, "instance");
      id(instance.id());
      luid(instance.luid());
      return this;
    }

    /**
     * Initializes the value for the {@link Site#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Site#luid() luid} attribute.
     * @param luid The value for luid 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("luid")
    @CanIgnoreReturnValue 
    public final Builder luid(UUID luid) {
      this.luid = Objects.requireNonNull(luid, "luid");
      initBits &= ~INIT_BIT_LUID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSite ImmutableSite}.
     * @return An immutable instance of Site
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSite build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSite(id, luid);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_LUID) != 0) attributes.add("luid");
      return "Cannot build Site, some of required attributes are not set " + attributes;
    }
  }
}
