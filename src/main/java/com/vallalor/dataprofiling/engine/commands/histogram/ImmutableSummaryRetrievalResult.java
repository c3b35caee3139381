package com.vallalor.dataprofiling.engine.commands.histogram;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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
 * Immutable implementation of {@link SummaryRetrievalResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableSummaryRetrievalResult.builder()}.
 */
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "SummaryRetrievalResult", generator = "Immutables")
@Immutable
public final class ImmutableSummaryRetrievalResult extends SummaryRetrievalResult {
  private final String requestId;
  private final DataProfilingJobStatus status;
  private final @Nullable List<UserException> errors;
  private final String tableId;
  private final int columnCount;
  private final ImmutableList<HistogramDataColumn> columns;

  private ImmutableSummaryRetrievalResult(
      String requestId,
      DataProfilingJobStatus status,
      @Nullable List<UserException> errors,
      String tableId,
      int columnCount,
      ImmutableList<HistogramDataColumn> columns) {
    this.requestId = requestId;
    this.status = status;
    this.errors = errors;
    this.tableId = tableId;
    this.columnCount = columnCount;
    this.columns = columns;
  }

  /**
   * @return The value of the {@code requestId} attribute
   */
  @Override
  public String requestId() {
    return requestId;
  }

  /**
   * job status result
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
   * target table name
   * @return The value of the {@code tableId} attribute
   */
  @Override
  public String tableId() {
    return tableId;
  }

  /**
   * @return The value of the {@code columnCount} attribute
   */
  @Override
  public int columnCount() {
    return columnCount;
  }

  /**
   * list of columns
   * @return The value of the {@code columns} attribute
   */
  @Override
  public ImmutableList<HistogramDataColumn> columns() {
    return columns;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryRetrievalResult#requestId() requestId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryRetrievalResult withRequestId(String value) {
    String newValue = Objects.requireNonNull(value, "requestId");
    if (this.requestId.equals(newValue)) return this;
    return new ImmutableSummaryRetrievalResult(newValue, this.status, this.errors, this.tableId, this.columnCount, this.columns);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryRetrievalResult#status() status} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryRetrievalResult withStatus(DataProfilingJobStatus value) {
    if (this.status == value) return this;
    DataProfilingJobStatus newValue = Objects.requireNonNull(value, "status");
    if (this.status.equals(newValue)) return this;
    return new ImmutableSummaryRetrievalResult(this.requestId, newValue, this.errors, this.tableId, this.columnCount, this.columns);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link SummaryRetrievalResult#errors() errors} attribute.
   * @param value The value for errors
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryRetrievalResult withErrors(List<UserException> value) {
    @Nullable List<UserException> newValue = Objects.requireNonNull(value, "errors");
    if (this.errors == newValue) return this;
    return new ImmutableSummaryRetrievalResult(this.requestId, this.status, newValue, this.tableId, this.columnCount, this.columns);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SummaryRetrievalResult#errors() errors} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for errors
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryRetrievalResult withErrors(Optional<? extends List<UserException>> optional) {
    @Nullable List<UserException> value = optional.orElse(null);
    if (this.errors == value) return this;
    return new ImmutableSummaryRetrievalResult(this.requestId, this.status, value, this.tableId, this.columnCount, this.columns);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryRetrievalResult#tableId() tableId} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for tableId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryRetrievalResult withTableId(String value) {
    String newValue = Objects.requireNonNull(value, "tableId");
    if (this.tableId.equals(newValue)) return this;
    return new ImmutableSummaryRetrievalResult(this.requestId, this.status, this.errors, newValue, this.columnCount, this.columns);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryRetrievalResult#columnCount() columnCount} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for columnCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryRetrievalResult withColumnCount(int value) {
    if (this.columnCount == value) return this;
    return new ImmutableSummaryRetrievalResult(this.requestId, this.status, this.errors, this.tableId, value, this.columns);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SummaryRetrievalResult#columns() columns}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryRetrievalResult withColumns(HistogramDataColumn... elements) {
    ImmutableList<HistogramDataColumn> newValue = ImmutableList.copyOf(elements);
    return new ImmutableSummaryRetrievalResult(this.requestId, this.status, this.errors, this.tableId, this.columnCount, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SummaryRetrievalResult#columns() columns}.
   * A shallow reference equality check is used on unchanged value to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of columns elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryRetrievalResult withColumns(Iterable<? extends HistogramDataColumn> elements) {
    if (this.columns == elements) return this;
    ImmutableList<HistogramDataColumn> newValue = ImmutableList.copyOf(elements);
    return new ImmutableSummaryRetrievalResult(this.requestId, this.status, this.errors, this.tableId, this.columnCount, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSummaryRetrievalResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSummaryRetrievalResult
        && equalTo((ImmutableSummaryRetrievalResult) another);
  }

  private boolean equalTo(ImmutableSummaryRetrievalResult another) {
    return requestId.equals(another.requestId)
        && status.equals(another.status)
        && Objects.equals(errors, another.errors)
        && tableId.equals(another.tableId)
        && columnCount == another.columnCount
        && columns.equals(another.columns);
  }

  /**
   * Computes a hash code from attributes: {@code requestId}, {@code status}, {@code errors}, {@code tableId}, {@code columnCount}, {@code columns}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + requestId.hashCode();
    h += (h << 5) + status.hashCode();
    h += (h << 5) + Objects.hashCode(errors);
    h += (h << 5) + tableId.hashCode();
    h += (h << 5) + columnCount;
    h += (h << 5) + columns.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SummaryRetrievalResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SummaryRetrievalResult")
        .omitNullValues()
        .add("requestId", requestId)
        .add("status", status)
        .add("errors", errors)
        .add("tableId", tableId)
        .add("columnCount", columnCount)
        .add("columns", columns)
        .toString();
  }

  /**
   * Construct a new immutable {@code ImmutableSummaryRetrievalResult} instance.
   * @param instance The instance from which to copy values
   * @return A copied immutable ImmutableSummaryRetrievalResult instance
   */
  public static ImmutableSummaryRetrievalResult copyOf(SummaryRetrievalResult instance) {
    if (instance instanceof ImmutableSummaryRetrievalResult) {
      return (ImmutableSummaryRetrievalResult) instance;
    }
    return ImmutableSummaryRetrievalResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSummaryRetrievalResult ImmutableSummaryRetrievalResult}.
   * @return A new ImmutableSummaryRetrievalResult builder
   */
  public static ImmutableSummaryRetrievalResult.Builder builder() {
    return new ImmutableSummaryRetrievalResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSummaryRetrievalResult ImmutableSummaryRetrievalResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SummaryRetrievalResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REQUEST_ID = 0x1L;
    private static final long INIT_BIT_STATUS = 0x2L;
    private static final long INIT_BIT_TABLE_ID = 0x4L;
    private static final long INIT_BIT_COLUMN_COUNT = 0x8L;
    private long initBits = 0xfL;

    private @Nullable String requestId;
    private @Nullable DataProfilingJobStatus status;
    private @Nullable List<UserException> errors;
    private @Nullable String tableId;
    private int columnCount;
    private ImmutableList.Builder<HistogramDataColumn> columns = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code instance}.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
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
     * Fill a builder with attribute values from the provided {@code instance}.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(SummaryRetrievalResult instance) {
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
      if (object instanceof SummaryRetrievalResult) {
        SummaryRetrievalResult instance = (SummaryRetrievalResult) object;
        tableId(instance.tableId());
        addAllColumns(instance.columns());
        columnCount(instance.columnCount());
      }
    }

    /**
     * Initializes the value for the {@link SummaryRetrievalResult#requestId() requestId} attribute.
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
     * Initializes the value for the {@link SummaryRetrievalResult#status() status} attribute.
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
     * Initializes the optional value {@link SummaryRetrievalResult#errors() errors} to errors.
     * @param errors The value for errors
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder errors(List<UserException> errors) {
      this.errors = Objects.requireNonNull(errors, "errors");
      return this;
    }

    /**
     * Initializes the optional value {@link SummaryRetrievalResult#errors() errors} to errors.
     * @param errors The value for errors
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder errors(Optional<? extends List<UserException>> errors) {
      this.errors = errors.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link SummaryRetrievalResult#tableId() tableId} attribute.
     * @param tableId The value for tableId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder tableId(String tableId) {
      this.tableId = Objects.requireNonNull(tableId, "tableId");
      initBits &= ~INIT_BIT_TABLE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link SummaryRetrievalResult#columnCount() columnCount} attribute.
     * @param columnCount The value for columnCount 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder columnCount(int columnCount) {
      this.columnCount = columnCount;
      initBits &= ~INIT_BIT_COLUMN_COUNT;
      return this;
    }

    /**
     * Adds one element to {@link SummaryRetrievalResult#columns() columns} list.
     * @param element A columns element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addColumns(HistogramDataColumn element) {
      columns.add(element);
      return this;
    }

    /**
     * Adds elements to {@link SummaryRetrievalResult#columns() columns} list.
     * @param elements An array of columns elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addColumns(HistogramDataColumn... elements) {
      columns.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link SummaryRetrievalResult#columns() columns} list.
     * @param elements An iterable of columns elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder columns(Iterable<? extends HistogramDataColumn> elements) {
      columns = ImmutableList.builder();
      return addAllColumns(elements);
    }

    /**
     * Adds elements to {@link SummaryRetrievalResult#columns() columns} list.
     * @param elements An iterable of columns elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllColumns(Iterable<? extends HistogramDataColumn> elements) {
      columns.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableSummaryRetrievalResult ImmutableSummaryRetrievalResult}.
     * @return An immutable instance of SummaryRetrievalResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSummaryRetrievalResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSummaryRetrievalResult(requestId, status, errors, tableId, columnCount, columns.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REQUEST_ID) != 0) attributes.add("requestId");
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      if ((initBits & INIT_BIT_TABLE_ID) != 0) attributes.add("tableId");
      if ((initBits & INIT_BIT_COLUMN_COUNT) != 0) attributes.add("columnCount");
      return "Cannot build SummaryRetrievalResult, some of required attributes are not set " + attributes;
    }
  }
}
