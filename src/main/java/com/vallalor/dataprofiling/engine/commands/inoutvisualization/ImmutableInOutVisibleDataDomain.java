package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link InOutVisibleDataDomain}.
 * <p>Use the builder to create immutable instances:
 * {@code ImmutableInOutVisibleDataDomain.builder()}.
 */
@Generated(from = "InOutVisibleDataDomain", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressWarnings({"all"})
@Immutable
@CheckReturnValue
public final class ImmutableInOutVisibleDataDomain implements InOutVisibleDataDomain {
  private final String name;
  private final Integer visibleCount;
  private final Integer hiddenCount;

  private ImmutableInOutVisibleDataDomain(String name, Integer visibleCount, Integer hiddenCount) {
    this.name = name;
    this.visibleCount = visibleCount;
    this.hiddenCount = hiddenCount;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code visibleCount} attribute
   */
  @Override
  public Integer visibleCount() {
    return visibleCount;
  }

  /**
   * @return The value of the {@code hiddenCount} attribute
   */
  @Override
  public Integer hiddenCount() {
    return hiddenCount;
  }

  /**
   * Copy the current immutable object with a value for the {@link InOutVisibleDataDomain#name() name} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableInOutVisibleDataDomain withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new ImmutableInOutVisibleDataDomain(newValue, this.visibleCount, this.hiddenCount);
  }

  /**
   * Copy the current immutable object with a value for the {@link InOutVisibleDataDomain#visibleCount() visibleCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for visibleCount
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableInOutVisibleDataDomain withVisibleCount(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "visibleCount");
    if (this.visibleCount.equals(newValue)) return this;
    return new ImmutableInOutVisibleDataDomain(this.name, newValue, this.hiddenCount);
  }

  /**
   * Copy the current immutable object with a value for the {@link InOutVisibleDataDomain#hiddenCount() hiddenCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hiddenCount
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableInOutVisibleDataDomain withHiddenCount(Integer value) {
    Integer newValue = Objects.requireNonNull(value, "hiddenCount");
    if (this.hiddenCount.equals(newValue)) return this;
    return new ImmutableInOutVisibleDataDomain(this.name, this.visibleCount, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableInOutVisibleDataDomain} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableInOutVisibleDataDomain
         && equalTo((ImmutableInOutVisibleDataDomain) another);
  }

  private boolean equalTo(ImmutableInOutVisibleDataDomain another) {
    return name.equals(another.name)
        && visibleCount.equals(another.visibleCount)
        && hiddenCount.equals(another.hiddenCount);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code visibleCount}, {@code hiddenCount}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    h += (h << 5) + visibleCount.hashCode();
    h += (h << 5) + hiddenCount.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code InOutVisibleDataDomain} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("InOutVisibleDataDomain")
        .omitNullValues()
        .add("name", name)
        .add("visibleCount", visibleCount)
        .add("hiddenCount", hiddenCount)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link InOutVisibleDataDomain} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable InOutVisibleDataDomain instance
   */
  public static ImmutableInOutVisibleDataDomain copyOf(InOutVisibleDataDomain instance) {
    if (instance instanceof ImmutableInOutVisibleDataDomain) {
      return (ImmutableInOutVisibleDataDomain) instance;
    }
    return ImmutableInOutVisibleDataDomain.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableInOutVisibleDataDomain ImmutableInOutVisibleDataDomain}.
   * <pre>
   * ImmutableInOutVisibleDataDomain.builder()
   *    .name(String) // required {@link InOutVisibleDataDomain#name() name}
   *    .visibleCount(Integer) // required {@link InOutVisibleDataDomain#visibleCount() visibleCount}
   *    .hiddenCount(Integer) // required {@link InOutVisibleDataDomain#hiddenCount() hiddenCount}
   *    .build();
   * </pre>
   * @return A new ImmutableInOutVisibleDataDomain builder
   */
  public static ImmutableInOutVisibleDataDomain.Builder builder() {
    return new ImmutableInOutVisibleDataDomain.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableInOutVisibleDataDomain ImmutableInOutVisibleDataDomain}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "InOutVisibleDataDomain", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_VISIBLE_COUNT = 0x2L;
    private static final long INIT_BIT_HIDDEN_COUNT = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String name;
    private @Nullable Integer visibleCount;
    private @Nullable Integer hiddenCount;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code InOutVisibleDataDomain} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(InOutVisibleDataDomain instance) {
      Objects.requireNonNull(instance, "instance");
      name(instance.name());
      visibleCount(instance.visibleCount());
      hiddenCount(instance.hiddenCount());
      return this;
    }

    /**
     * Initializes the value for the {@link InOutVisibleDataDomain#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder name(String name) {
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link InOutVisibleDataDomain#visibleCount() visibleCount} attribute.
     * @param visibleCount The value for visibleCount 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder visibleCount(Integer visibleCount) {
      this.visibleCount = Objects.requireNonNull(visibleCount, "visibleCount");
      initBits &= ~INIT_BIT_VISIBLE_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link InOutVisibleDataDomain#hiddenCount() hiddenCount} attribute.
     * @param hiddenCount The value for hiddenCount 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder hiddenCount(Integer hiddenCount) {
      this.hiddenCount = Objects.requireNonNull(hiddenCount, "hiddenCount");
      initBits &= ~INIT_BIT_HIDDEN_COUNT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableInOutVisibleDataDomain ImmutableInOutVisibleDataDomain}.
     * @return An immutable instance of InOutVisibleDataDomain
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableInOutVisibleDataDomain build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableInOutVisibleDataDomain(name, visibleCount, hiddenCount);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_VISIBLE_COUNT) != 0) attributes.add("visibleCount");
      if ((initBits & INIT_BIT_HIDDEN_COUNT) != 0) attributes.add("hiddenCount");
      return "Cannot build InOutVisibleDataDomain, some of required attributes are not set " + attributes;
    }
  }
}
