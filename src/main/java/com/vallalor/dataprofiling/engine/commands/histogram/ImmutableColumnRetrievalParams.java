package com.vallalor.dataprofiling.engine.commands.histogram;

import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.model.User;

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
 * Immutable implementation of {@link ColumnRetrievalParams}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableColumnRetrievalParams.builder()}.
 */
@Generated(from = "ColumnRetrievalParams", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableColumnRetrievalParams extends ColumnRetrievalParams {
  private final String requestId;
  private final User user;
  private final String queryToken;
  private final String columnName;
  private final @Nullable Integer rowStart;
  private final @Nullable Integer pageSize;

  private ImmutableColumnRetrievalParams(
      String requestId, 
      User user, 
      String queryToken, 
      String columnName, 
      @Nullable Integer rowStart, 
      @Nullable Integer pageSize) {
    this.requestId = requestId;
    this.user = user;
    this.queryToken = queryToken;
    this.columnName = columnName;
    this.rowStart = rowStart;
    this.pageSize = pageSize;
  }

  /**
   * @return The value of the {@code requestId} attribute
   */
  @Override
  public String requestId() {
    return requestId;
  }

  /**
   * @return The value of the {@code user} attribute
   */
  @Override
  public User user() {
    return user;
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
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalParams#requestId() requestId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestId
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableColumnRetrievalParams withRequestId(String value) {
    String newValue = Objects.requireNonNull(value, "requestId");
    if (this.requestId.equals(newValue)) return this;
    return new ImmutableColumnRetrievalParams(newValue, this.user, this.queryToken, this.columnName, this.rowStart, this.pageSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalParams#user() user} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for user
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableColumnRetrievalParams withUser(User value) {
    if (this.user == value) return this;
    User newValue = Objects.requireNonNull(value, "user");
    return new ImmutableColumnRetrievalParams(this.requestId, newValue, this.queryToken, this.columnName, this.rowStart, this.pageSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalParams#queryToken() queryToken} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for queryToken
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableColumnRetrievalParams withQueryToken(String value) {
    String newValue = Objects.requireNonNull(value, "queryToken");
    if (this.queryToken.equals(newValue)) return this;
    return new ImmutableColumnRetrievalParams(this.requestId, this.user, newValue, this.columnName, this.rowStart, this.pageSize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ColumnRetrievalParams#columnName() columnName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for columnName
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableColumnRetrievalParams withColumnName(String value) {
    String newValue = Objects.requireNonNull(value, "columnName");
    if (this.columnName.equals(newValue)) return this;
    return new ImmutableColumnRetrievalParams(this.requestId, this.user, this.queryToken, newValue, this.rowStart, this.pageSize);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link ColumnRetrievalParams#rowStart() rowStart} attribute.
   * @param value The value for rowStart
   * @return A modified copy of {@code this} object
   */
  public final ImmutableColumnRetrievalParams withRowStart(int value) {
    @Nullable Integer newValue = value;
    if (Objects.equals(this.rowStart, newValue)) return this;
    return new ImmutableColumnRetrievalParams(this.requestId, this.user, this.queryToken, this.columnName, newValue, this.pageSize);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ColumnRetrievalParams#rowStart() rowStart} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for rowStart
   * @return A modified copy of {@code this} object
   */
  public final ImmutableColumnRetrievalParams withRowStart(Optional<Integer> optional) {
    @Nullable Integer value = optional.orElse(null);
    if (Objects.equals(this.rowStart, value)) return this;
    return new ImmutableColumnRetrievalParams(this.requestId, this.user, this.queryToken, this.columnName, value, this.pageSize);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link ColumnRetrievalParams#pageSize() pageSize} attribute.
   * @param value The value for pageSize
   * @return A modified copy of {@code this} object
   */
  public final ImmutableColumnRetrievalParams withPageSize(int value) {
    @Nullable Integer newValue = value;
    if (Objects.equals(this.pageSize, newValue)) return this;
    return new ImmutableColumnRetrievalParams(this.requestId, this.user, this.queryToken, this.columnName, this.rowStart, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link ColumnRetrievalParams#pageSize() pageSize} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for pageSize
   * @return A modified copy of {@code this} object
   */
  public final ImmutableColumnRetrievalParams withPageSize(Optional<Integer> optional) {
    @Nullable Integer value = optional.orElse(null);
    if (Objects.equals(this.pageSize, value)) return this;
    return new ImmutableColumnRetrievalParams(this.requestId, this.user, this.queryToken, this.columnName, this.rowStart, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableColumnRetrievalParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableColumnRetrievalParams
        && equalTo((ImmutableColumnRetrievalParams) another);
  }

  private boolean equalTo(ImmutableColumnRetrievalParams another) {
    return requestId.equals(another.requestId)
        && user.equals(another.user)
        && queryToken.equals(another.queryToken)
        && columnName.equals(another.columnName)
        && Objects.equals(rowStart, another.rowStart)
        && Objects.equals(pageSize, another.pageSize);
  }

  /**
   * Computes a hash code from attributes: {@code requestId}, {@code user}, {@code queryToken}, {@code columnName}, {@code rowStart}, {@code pageSize}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + requestId.hashCode();
    h += (h << 5) + user.hashCode();
    h += (h << 5) + queryToken.hashCode();
    h += (h << 5) + columnName.hashCode();
    h += (h << 5) + Objects.hashCode(rowStart);
    h += (h << 5) + Objects.hashCode(pageSize);
    return h;
  }

  /**
   * Prints the immutable value {@code ColumnRetrievalParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ColumnRetrievalParams")
        .omitNullValues()
        .add("requestId", requestId)
        .add("user", user)
        .add("queryToken", queryToken)
        .add("columnName", columnName)
        .add("rowStart", rowStart)
        .add("pageSize", pageSize)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link ColumnRetrievalParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ColumnRetrievalParams instance
   */
  public static ImmutableColumnRetrievalParams copyOf(ColumnRetrievalParams instance) {
    if (instance instanceof ImmutableColumnRetrievalParams) {
      return (ImmutableColumnRetrievalParams) instance;
    }
    return ImmutableColumnRetrievalParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableColumnRetrievalParams ImmutableColumnRetrievalParams}.
   * <pre>
   * ImmutableColumnRetrievalParams.builder()
   *    .requestId(String) // required {@link ColumnRetrievalParams#requestId() requestId}
   *    .user(com.vallalor.dataprofiling.engine.model.User) // required {@link ColumnRetrievalParams#user() user}
   *    .queryToken(String) // required {@link ColumnRetrievalParams#queryToken() queryToken}
   *    .columnName(String) // required {@link ColumnRetrievalParams#columnName() columnName}
   *    .rowStart(Integer) // optional {@link ColumnRetrievalParams#rowStart() rowStart}
   *    .pageSize(Integer) // optional {@link ColumnRetrievalParams#pageSize() pageSize}
   *    .build();
   * </pre>
   * @return A new ImmutableColumnRetrievalParams builder
   */
  public static ImmutableColumnRetrievalParams.Builder builder() {
    return new ImmutableColumnRetrievalParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableColumnRetrievalParams ImmutableColumnRetrievalParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ColumnRetrievalParams", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REQUEST_ID = 0x1L;
    private static final long INIT_BIT_USER = 0x2L;
    private static final long INIT_BIT_QUERY_TOKEN = 0x4L;
    private static final long INIT_BIT_COLUMN_NAME = 0x8L;
    private long initBits = 0xfL;

    private @Nullable String requestId;
    private @Nullable User user;
    private @Nullable String queryToken;
    private @Nullable String columnName;
    private @Nullable Integer rowStart;
    private @Nullable Integer pageSize;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ColumnRetrievalParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(ColumnRetrievalParams instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code CommandParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(CommandParams instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof ColumnRetrievalParams) {
        ColumnRetrievalParams instance = (ColumnRetrievalParams) object;
        Optional<Integer> pageSizeOptional = instance.pageSize();
        if (pageSizeOptional.isPresent()) {
          pageSize(pageSizeOptional);
        }
        Optional<Integer> rowStartOptional = instance.rowStart();
        if (rowStartOptional.isPresent()) {
          rowStart(rowStartOptional);
        }
        queryToken(instance.queryToken());
        columnName(instance.columnName());
      }
      if (object instanceof CommandParams) {
        CommandParams instance = (CommandParams) object;
        user(instance.user());
        requestId(instance.requestId());
      }
    }

    /**
     * Initializes the value for the {@link ColumnRetrievalParams#requestId() requestId} attribute.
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
     * Initializes the value for the {@link ColumnRetrievalParams#user() user} attribute.
     * @param user The value for user 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder user(User user) {
      this.user = Objects.requireNonNull(user, "user");
      initBits &= ~INIT_BIT_USER;
      return this;
    }

    /**
     * Initializes the value for the {@link ColumnRetrievalParams#queryToken() queryToken} attribute.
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
     * Initializes the value for the {@link ColumnRetrievalParams#columnName() columnName} attribute.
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
     * Initializes the optional value {@link ColumnRetrievalParams#rowStart() rowStart} to rowStart.
     * @param rowStart The value for rowStart
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder rowStart(int rowStart) {
      this.rowStart = rowStart;
      return this;
    }

    /**
     * Initializes the optional value {@link ColumnRetrievalParams#rowStart() rowStart} to rowStart.
     * @param rowStart The value for rowStart
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder rowStart(Optional<Integer> rowStart) {
      this.rowStart = rowStart.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link ColumnRetrievalParams#pageSize() pageSize} to pageSize.
     * @param pageSize The value for pageSize
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pageSize(int pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    /**
     * Initializes the optional value {@link ColumnRetrievalParams#pageSize() pageSize} to pageSize.
     * @param pageSize The value for pageSize
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pageSize(Optional<Integer> pageSize) {
      this.pageSize = pageSize.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableColumnRetrievalParams ImmutableColumnRetrievalParams}.
     * @return An immutable instance of ColumnRetrievalParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableColumnRetrievalParams build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableColumnRetrievalParams(requestId, user, queryToken, columnName, rowStart, pageSize);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REQUEST_ID) != 0) attributes.add("requestId");
      if ((initBits & INIT_BIT_USER) != 0) attributes.add("user");
      if ((initBits & INIT_BIT_QUERY_TOKEN) != 0) attributes.add("queryToken");
      if ((initBits & INIT_BIT_COLUMN_NAME) != 0) attributes.add("columnName");
      return "Cannot build ColumnRetrievalParams, some of required attributes are not set " + attributes;
    }
  }
}
