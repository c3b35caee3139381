package com.vallalor.dataprofiling.restservice.mappers;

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

/**
 * Immutable implementation of {@link ColumnRetrievalRequest}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableColumnRetrievalRequest.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "ColumnRetrievalRequest", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableColumnRetrievalRequest implements ColumnRetrievalRequest {
  private final String queryToken;
  private final String columnName;
  private final @Nullable Integer rowStart;
  private final @Nullable Integer pageSize;

  private ImmutableColumnRetrievalRequest(
      String queryToken,
      String columnName,
      @Nullable Integer rowStart,
      @Nullable Integer pageSize) {
    this.queryToken = queryToken;
    this.columnName = columnName;
    this.rowStart = rowStart;
    this.pageSize = pageSize;
  }

  /**
   * @return The value of the {@code queryToken} attribute
   */
  @Override
  public String queryToken() {
    return queryToken;
  }

  /**
   * @return The value of the {@code columnName} attribute
   */
  @Override
  public String columnName() {
    return columnName;
  }

  /**
   * @return The value of the {@code rowStart} attribute
   */
  @Override
  public Optional<Integer> rowStart() {
    return Optional.ofNullable(rowStart);
  }

  /**
   * @return The value of the {@code pageSize} attribute
   */
  @Override
  public Optional<Integer> pageSize() {
    return Optional.ofNullable(pageSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalRequest#queryToken() queryToken} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for queryToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColumnRetrievalRequest withQueryToken(String value) {
    String newValue = Objects.requireNonNull(value, "queryToken");
    if (this.queryToken.equals(newValue)) return this;
    return new ImmutableColumnRetrievalRequest(newValue, this.columnName, this.rowStart, this.pageSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalRequest#columnName() columnName} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for columnName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableColumnRetrievalRequest withColumnName(String value) {
    String newValue = Objects.requireNonNull(value, "columnName");
    if (this.columnName.equals(newValue)) return this;
    return new ImmutableColumnRetrievalRequest(this.queryToken, newValue, this.rowStart, this.pageSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalRequest#rowStart() rowStart} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rowStart
   * @return A modified copy of {@code this} object
   */
  public final ImmutableColumnRetrievalRequest withRowStart(int value) {
    @Nullable Integer newValue = value;
    if (Objects.equals(this.rowStart, newValue)) return this;
    return new ImmutableColumnRetrievalRequest(this.queryToken, this.columnName, newValue, this.pageSize);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ColumnRetrievalRequest#rowStart() rowStart} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for rowStart
   * @return A modified copy of {@code this} object
   */
  public final ImmutableColumnRetrievalRequest withRowStart(Optional<Integer> optional) {
    @Nullable Integer value = optional.orElse(null);
    if (Objects.equals(this.rowStart, value)) return this;
    return new ImmutableColumnRetrievalRequest(this.queryToken, this.columnName, value, this.pageSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalRequest#pageSize() pageSize} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pageSize
   * @return A modified copy of {@code this} object
   */
  public final ImmutableColumnRetrievalRequest withPageSize(int value) {
    @Nullable Integer newValue = value;
    if (Objects.equals(this.pageSize, newValue)) return this;
    return new ImmutableColumnRetrievalRequest(this.queryToken, this.columnName, this.rowStart, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ColumnRetrievalRequest#pageSize() pageSize} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for pageSize
   * @return A modified copy of {@code this} object
   */
  public final ImmutableColumnRetrievalRequest withPageSize(Optional<Integer> optional) {
    @Nullable Integer value = optional.orElse(null);
    if (Objects.equals(this.pageSize, value)) return this;
    return new ImmutableColumnRetrievalRequest(this.queryToken, this.columnName, this.rowStart, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableColumnRetrievalRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableColumnRetrievalRequest
        && equalTo((ImmutableColumnRetrievalRequest) another);
  }

  private boolean equalTo(ImmutableColumnRetrievalRequest another) {
    return queryToken.equals(another.queryToken)
        && columnName.equals(another.columnName)
        && Objects.equals(rowStart, another.rowStart)
        && Objects.equals(pageSize, another.pageSize);
  }

  /**
   * Computes a hash code from attributes: {@code queryToken}, {@code columnName}, {@code rowStart}, {@code pageSize}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + queryToken.hashCode();
    h += (h << 5) + columnName.hashCode();
    h += (h << 5) + Objects.hashCode(rowStart);
    h += (h << 5) + Objects.hashCode(pageSize);
    return h;
  }

  /**
   * Prints the immutable value {@code ColumnRetrievalRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ColumnRetrievalRequest")
        .omitNullValues()
        .add("queryToken", queryToken)
        .add("columnName", columnName)
        .add("rowStart", rowStart)
        .add("pageSize", pageSize)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link ColumnRetrievalRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ColumnRetrievalRequest instance
   */
  public static ImmutableColumnRetrievalRequest copyOf(ColumnRetrievalRequest instance) {
    if (instance instanceof ImmutableColumnRetrievalRequest) {
      return (ImmutableColumnRetrievalRequest) instance;
    }
    return ImmutableColumnRetrievalRequest.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableColumnRetrievalRequest ImmutableColumnRetrievalRequest}.
   * <pre>
   * ImmutableColumnRetrievalRequest.builder()
   *    .queryToken(String) // required {@link ColumnRetrievalRequest#queryToken() queryToken}
   *    .columnName(String) // required {@link ColumnRetrievalRequest#columnName() columnName}
   *    .rowStart(Integer) // optional {@link ColumnRetrievalRequest#rowStart() rowStart}
   *    .pageSize(Integer) // optional {@link ColumnRetrievalRequest#pageSize() pageSize}
   *    .build();
   * </pre>
   * @return A new ImmutableColumnRetrievalRequest builder
   */
  public static ImmutableColumnRetrievalRequest.Builder builder() {
    return new ImmutableColumnRetrievalRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableColumnRetrievalRequest ImmutableColumnRetrievalRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ColumnRetrievalRequest", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_QUERY_TOKEN = 0x1L;
    private static final long INIT_BIT_COLUMN_NAME = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String queryToken;
    private @Nullable String columnName;
    private @Nullable Integer rowStart;
    private @Nullable Integer pageSize;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ColumnRetrievalRequest} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ColumnRetrievalRequest instance) {
      Objects.requireNonNull(instance, "instance");
      queryToken(instance.queryToken());
      columnName(instance.columnName());
      Optional<Integer> rowStartOptional = instance.rowStart();
      if (rowStartOptional.isPresent()) {
        rowStart(rowStartOptional);
      }
      Optional<Integer> pageSizeOptional = instance.pageSize();
      if (pageSizeOptional.isPresent()) {
        pageSize(pageSizeOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ColumnRetrievalRequest#queryToken() queryToken} attribute.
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
     * Initializes the value for the {@link ColumnRetrievalRequest#columnName() columnName} attribute.
     * @param columnName The value for columnName 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder columnName(String columnName) {
      this.columnName = Objects.requireNonNull(columnName, "columnName");
      initBits &= ~INIT_BIT_COLUMN_NAME;
      return this;
    }

    /**
     * Initializes the optional value {@link ColumnRetrievalRequest#rowStart() rowStart} to rowStart.
     * @param rowStart The value for rowStart
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder rowStart(int rowStart) {
      this.rowStart = rowStart;
      return this;
    }

    /**
     * Initializes the optional value {@link ColumnRetrievalRequest#rowStart() rowStart} to rowStart.
     * @param rowStart The value for rowStart
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder rowStart(Optional<Integer> rowStart) {
      this.rowStart = rowStart.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link ColumnRetrievalRequest#pageSize() pageSize} to pageSize.
     * @param pageSize The value for pageSize
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pageSize(int pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    /**
     * Initializes the optional value {@link ColumnRetrievalRequest#pageSize() pageSize} to pageSize.
     * @param pageSize The value for pageSize
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pageSize(Optional<Integer> pageSize) {
      this.pageSize = pageSize.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableColumnRetrievalRequest ImmutableColumnRetrievalRequest}.
     * @return An immutable instance of ColumnRetrievalRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableColumnRetrievalRequest build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableColumnRetrievalRequest(queryToken, columnName, rowStart, pageSize);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_QUERY_TOKEN) != 0) attributes.add("queryToken");
      if ((initBits & INIT_BIT_COLUMN_NAME) != 0) attributes.add("columnName");
      return "Cannot build ColumnRetrievalRequest, some of required attributes are not set " + attributes;
    }
  }
}
