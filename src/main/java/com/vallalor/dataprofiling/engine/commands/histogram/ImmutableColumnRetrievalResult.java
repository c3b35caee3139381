package com.vallalor.dataprofiling.engine.commands.histogram;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.vallalor.dataprofiling.engine.commands.base.CommandResult;
import com.vallalor.dataprofiling.engine.exceptions.UserException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus;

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
 * Immutable implementation of {@link ColumnRetrievalResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableColumnRetrievalResult.builder()}.
 */
@Generated(from = "ColumnRetrievalResult", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableColumnRetrievalResult extends ColumnRetrievalResult {
  private final String requestId;
  private final DataProfilingJobStatus status;
  private final @Nullable List<UserException> errors;
  private final HistogramDataColumn column;

  private ImmutableColumnRetrievalResult(
      String requestId, 
      DataProfilingJobStatus status, 
      @Nullable List<UserException> errors, 
      HistogramDataColumn column) {
    this.requestId = requestId;
    this.status = status;
    this.errors = errors;
    this.column = column;
  }

  /**
   * @return The value of the {@code requestId} attribute
   */
  @Override
  public String requestId() {
    return requestId;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @Override
  public DataProfilingJobStatus status() {
    return status;
  }

  /**
   * @return The value of the {@code errors} attribute
   */
  @Override
  public Optional<List<UserException>> errors() {
    return Optional.ofNullable(errors);
  }

  /**
   * @return The value of the {@code column} attribute
   */
  @Override
  public HistogramDataColumn column() {
    return column;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalResult#requestId() requestId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestId
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableColumnRetrievalResult withRequestId(String value) {
    String newValue = Objects.requireNonNull(value, "requestId");
    if (this.requestId.equals(newValue)) return this;
    return new ImmutableColumnRetrievalResult(newValue, this.status, this.errors, this.column);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalResult#status() status} attribute.
   * A shallow reference equality check and an equals check are used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableColumnRetrievalResult withStatus(DataProfilingJobStatus value) {
    if (this.status == value) return this;
    DataProfilingJobStatus newValue = Objects.requireNonNull(value, "status");
    if (this.status.equals(newValue)) return this;
    return new ImmutableColumnRetrievalResult(this.requestId, newValue, this.errors, this.column);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link ColumnRetrievalResult#errors() errors} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for errors
   * @return A modified copy of {@code this} object
   */
  public final ImmutableColumnRetrievalResult withErrors(List<UserException> value) {
    @Nullable List<UserException> newValue = Objects.requireNonNull(value, "errors");
    if (this.errors == newValue) return this;
    return new ImmutableColumnRetrievalResult(this.requestId, this.status, newValue, this.column);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ColumnRetrievalResult#errors() errors} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for errors
   * @return A modified copy of {@code this} object
   */
  public final ImmutableColumnRetrievalResult withErrors(Optional<? extends List<UserException>> optional) {
    @Nullable List<UserException> value = optional.orElse(null);
    if (this.errors == value) return this;
    return new ImmutableColumnRetrievalResult(this.requestId, this.status, value, this.column);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalResult#column() column} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for column
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableColumnRetrievalResult withColumn(HistogramDataColumn value) {
    if (this.column == value) return this;
    HistogramDataColumn newValue = Objects.requireNonNull(value, "column");
    return new ImmutableColumnRetrievalResult(this.requestId, this.status, this.errors, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableColumnRetrievalResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableColumnRetrievalResult
        && equalTo((ImmutableColumnRetrievalResult) another);
  }

  private boolean equalTo(ImmutableColumnRetrievalResult another) {
    return requestId.equals(another.requestId)
        && status.equals(another.status)
        && Objects.equals(errors, another.errors)
        && column.equals(another.column);
  }

  /**
   * Computes a hash code from attributes: {@code requestId}, {@code status}, {@code errors}, {@code column}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + requestId.hashCode();
    h += (h << 5) + status.hashCode();
    h += (h << 5) + Objects.hashCode(errors);
    h += (h << 5) + column.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ColumnRetrievalResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ColumnRetrievalResult")
        .omitNullValues()
        .add("requestId", requestId)
        .add("status", status)
        .add("errors", errors)
        .add("column", column)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link ColumnRetrievalResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ColumnRetrievalResult instance
   */
  public static ImmutableColumnRetrievalResult copyOf(ColumnRetrievalResult instance) {
    if (instance instanceof ImmutableColumnRetrievalResult) {
      return (ImmutableColumnRetrievalResult) instance;
    }
    return ImmutableColumnRetrievalResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableColumnRetrievalResult ImmutableColumnRetrievalResult}.
   * <pre>
   * ImmutableColumnRetrievalResult.builder()
   *    .requestId(String) // required {@link ColumnRetrievalResult#requestId() requestId}
   *    .status(com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus) // required {@link ColumnRetrievalResult#status() status}
   *    .errors(List&lt;UserException&gt;) // optional {@link ColumnRetrievalResult#errors() errors}
   *    .column(com.vallalor.dataprofiling.engine.commands.histogram.HistogramDataColumn) // required {@link ColumnRetrievalResult#column() column}
   *    .build();
   * </pre>
   * @return A new ImmutableColumnRetrievalResult builder
   */
  public static ImmutableColumnRetrievalResult.Builder builder() {
    return new ImmutableColumnRetrievalResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableColumnRetrievalResult ImmutableColumnRetrievalResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ColumnRetrievalResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REQUEST_ID = 0x1L;
    private static final long INIT_BIT_STATUS = 0x2L;
    private static final long INIT_BIT_COLUMN = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String requestId;
    private @Nullable DataProfilingJobStatus status;
    private @Nullable List<UserException> errors;
    private @Nullable HistogramDataColumn column;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CommandResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CommandResult instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ColumnRetrievalResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ColumnRetrievalResult instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof CommandResult) {
        CommandResult instance = (CommandResult) object;
        requestId(instance.requestId());
        Optional<List<UserException>> errorsOptional = instance.errors();
        if (errorsOptional.isPresent()) {
          errors(errorsOptional);
        }
        status(instance.status());
      }
      if (object instanceof ColumnRetrievalResult) {
        ColumnRetrievalResult instance = (ColumnRetrievalResult) object;
        column(instance.column());
      }
    }

    /**
     * Initializes the value for the {@link ColumnRetrievalResult#requestId() requestId} attribute.
     * @param requestId The value for requestId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder requestId(String requestId) {
      this.requestId = Objects.requireNonNull(requestId, "requestId");
      initBits &= ~INIT_BIT_REQUEST_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ColumnRetrievalResult#status() status} attribute.
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder status(DataProfilingJobStatus status) {
      this.status = Objects.requireNonNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return this;
    }

    /**
     * Initializes the optional value {@link ColumnRetrievalResult#errors() errors} to errors.
     * @param errors The value for errors
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errors(List<UserException> errors) {
      this.errors = Objects.requireNonNull(errors, "errors");
      return this;
    }

    /**
     * Initializes the optional value {@link ColumnRetrievalResult#errors() errors} to errors.
     * @param errors The value for errors
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errors(Optional<? extends List<UserException>> errors) {
      this.errors = errors.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ColumnRetrievalResult#column() column} attribute.
     * @param column The value for column 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder column(HistogramDataColumn column) {
      this.column = Objects.requireNonNull(column, "column");
      initBits &= ~INIT_BIT_COLUMN;
      return this;
    }

    /**
     * Builds a new {@link ImmutableColumnRetrievalResult ImmutableColumnRetrievalResult}.
     * @return An immutable instance of ColumnRetrievalResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableColumnRetrievalResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableColumnRetrievalResult(requestId, status, errors, column);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REQUEST_ID) != 0) attributes.add("requestId");
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      if ((initBits & INIT_BIT_COLUMN) != 0) attributes.add("column");
      return "Cannot build ColumnRetrievalResult, some of required attributes are not set " + attributes;
    }
  }
}
