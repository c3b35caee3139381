package com.vallalor.dataprofiling.restservice.mappers;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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
 * Immutable implementation of {@link InOutSummaryRetrievalRequest}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableInOutSummaryRetrievalRequest.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "InOutSummaryRetrievalRequest", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableInOutSummaryRetrievalRequest implements InOutSummaryRetrievalRequest {
  private final String queryToken;
  private final ImmutableList<String> columnNames;

  private ImmutableInOutSummaryRetrievalRequest(
      String queryToken,
      ImmutableList<String> columnNames) {
    this.queryToken = queryToken;
    this.columnNames = columnNames;
  }

  /**
   * @return The value of the {@code queryToken} attribute
   */
  @Override
  public String queryToken() {
    return queryToken;
  }

  /**
   * @return The value of the {@code columnNames} attribute
   */
  @Override
  public ImmutableList<String> columnNames() {
    return columnNames;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryRetrievalRequest#queryToken() queryToken} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for queryToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryRetrievalRequest withQueryToken(String value) {
    String newValue = Objects.requireNonNull(value, "queryToken");
    if (this.queryToken.equals(newValue)) return this;
    return new ImmutableInOutSummaryRetrievalRequest(newValue, this.columnNames);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link InOutSummaryRetrievalRequest#columnNames() columnNames}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutSummaryRetrievalRequest withColumnNames(String... elements) {
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new ImmutableInOutSummaryRetrievalRequest(this.queryToken, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link InOutSummaryRetrievalRequest#columnNames() columnNames}.
   * A shallow reference equality check is used on the {@code elements} to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of columnNames elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutSummaryRetrievalRequest withColumnNames(Iterable<String> elements) {
    if (this.columnNames == elements) return this;
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new ImmutableInOutSummaryRetrievalRequest(this.queryToken, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableInOutSummaryRetrievalRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableInOutSummaryRetrievalRequest
        && equalTo((ImmutableInOutSummaryRetrievalRequest) another);
  }

  private boolean equalTo(ImmutableInOutSummaryRetrievalRequest another) {
    return queryToken.equals(another.queryToken)
        && columnNames.equals(another.columnNames);
  }

  /**
   * Computes a hash code from attributes: {@code queryToken}, {@code columnNames}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + queryToken.hashCode();
    h += (h << 5) + columnNames.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code InOutSummaryRetrievalRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("InOutSummaryRetrievalRequest")
        .omitNullValues()
        .add("queryToken", queryToken)
        .add("columnNames", columnNames)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link InOutSummaryRetrievalRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable InOutSummaryRetrievalRequest instance
   */
  public static ImmutableInOutSummaryRetrievalRequest copyOf(InOutSummaryRetrievalRequest instance) {
    if (instance instanceof ImmutableInOutSummaryRetrievalRequest) {
      return (ImmutableInOutSummaryRetrievalRequest) instance;
    }
    return ImmutableInOutSummaryRetrievalRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableInOutSummaryRetrievalRequest ImmutableInOutSummaryRetrievalRequest}.
   * <pre>
   * ImmutableInOutSummaryRetrievalRequest.builder()
   *    .queryToken(String) // required {@link InOutSummaryRetrievalRequest#queryToken() queryToken}
   *    .addColumnNames|addAllColumnNames(String) // {@link InOutSummaryRetrievalRequest#columnNames() columnNames} elements
   *    .build();
   * </pre>
   * @return A new ImmutableInOutSummaryRetrievalRequest builder
   */
  public static ImmutableInOutSummaryRetrievalRequest.Builder builder() {
    return new ImmutableInOutSummaryRetrievalRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableInOutSummaryRetrievalRequest ImmutableInOutSummaryRetrievalRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "InOutSummaryRetrievalRequest", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_QUERY_TOKEN = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String queryToken;
    private ImmutableList.Builder<String> columnNames = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code InOutSummaryRetrievalRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(InOutSummaryRetrievalRequest instance) {
      Objects.requireNonNull(instance, "instance");
      queryToken(instance.queryToken());
      addAllColumnNames(instance.columnNames());
      return this;
    }

    /**
     * Initializes the value for the {@link InOutSummaryRetrievalRequest#queryToken() queryToken} attribute.
     * @param queryToken The value for queryToken 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder queryToken(String queryToken) {
      this.queryToken = Objects.requireNonNull(queryToken, "queryToken");
      initBits &= ~INIT_BIT_QUERY_TOKEN;
      return this;
    }

    /**
     * Adds one element to {@link InOutSummaryRetrievalRequest#columnNames() columnNames} list.
     * @param element A columnNames element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addColumnNames(String element) {
      this.columnNames.add(element);
      return this;
    }

    /**
     * Adds elements to {@link InOutSummaryRetrievalRequest#columnNames() columnNames} list.
     * @param elements An array of columnNames elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addColumnNames(String... elements) {
      this.columnNames.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link InOutSummaryRetrievalRequest#columnNames() columnNames} list.
     * @param elements An iterable of columnNames elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder columnNames(Iterable<String> elements) {
      this.columnNames = ImmutableList.builder();
      return addAllColumnNames(elements);
    }

    /**
     * Adds elements to {@link InOutSummaryRetrievalRequest#columnNames() columnNames} list.
     * @param elements An iterable of columnNames elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllColumnNames(Iterable<String> elements) {
      this.columnNames.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableInOutSummaryRetrievalRequest ImmutableInOutSummaryRetrievalRequest}.
     * @return An immutable instance of InOutSummaryRetrievalRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableInOutSummaryRetrievalRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableInOutSummaryRetrievalRequest(queryToken, columnNames.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_QUERY_TOKEN) != 0) attributes.add("queryToken");
      return "Cannot build InOutSummaryRetrievalRequest, some of required attributes are not set " + attributes;
    }
  }
}
