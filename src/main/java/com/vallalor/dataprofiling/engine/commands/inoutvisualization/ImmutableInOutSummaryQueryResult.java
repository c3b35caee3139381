package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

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

@Generated(from = "InOutSummaryQueryResult", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableInOutSummaryQueryResult extends InOutSummaryQueryResult {

  private final String requestId;
  private final DataProfilingJobStatus status;
  private final @Nullable List<UserException> errors;
  private final String queryToken;

  private ImmutableInOutSummaryQueryResult(
      String requestId,
      DataProfilingJobStatus status,
      @Nullable List<UserException> errors,
      String queryToken) {
    this.requestId = requestId;
    this.status = status;
    this.errors = errors;
    this.queryToken = queryToken;
  }

  @Override
  public String requestId() {
    return requestId;
  }

  @Override
  public DataProfilingJobStatus status() {
    return status;
  }

  /**
   * Optional errors if any
   * @return The value of the {@code errors} attribute
   */
  @Override
  public Optional<List<UserException>> errors() {
    return Optional.ofNullable(errors);
  }

  @Override
  public String queryToken() {
    return queryToken;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryResult#requestId() requestId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryResult withRequestId(String value) {
    String newValue = Objects.requireNonNull(value, "requestId");
    if (this.requestId.equals(newValue)) return this;
    return new ImmutableInOutSummaryQueryResult(newValue, this.status, this.errors, this.queryToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryResult#status() status} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryResult withStatus(DataProfilingJobStatus value) {
    if (this.status == value) return this;
    DataProfilingJobStatus newValue = Objects.requireNonNull(value, "status");
    if (this.status.equals(newValue)) return this;
    return new ImmutableInOutSummaryQueryResult(this.requestId, newValue, this.errors, this.queryToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryResult#errors() errors} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for errors
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryResult withErrors(List<UserException> value) {
    @Nullable List<UserException> newValue = Objects.requireNonNull(value, "errors");
    if (this.errors == newValue) return this;
    return new ImmutableInOutSummaryQueryResult(this.requestId, this.status, newValue, this.queryToken);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link InOutSummaryQueryResult#errors() errors} attribute.
   * A shallow reference equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for errors
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutSummaryQueryResult withErrors(Optional<? extends List<UserException>> optional) {
    @Nullable List<UserException> value = optional.orElse(null);
    if (this.errors == value) return this;
    return new ImmutableInOutSummaryQueryResult(this.requestId, this.status, value, this.queryToken);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryResult#queryToken() queryToken} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for queryToken
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryResult withQueryToken(String value) {
    String newValue = Objects.requireNonNull(value, "queryToken");
    if (this.queryToken.equals(newValue)) return this;
    return new ImmutableInOutSummaryQueryResult(this.requestId, this.status, this.errors, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableInOutSummaryQueryResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableInOutSummaryQueryResult
        && equalTo((ImmutableInOutSummaryQueryResult) another);
  }

  private boolean equalTo(ImmutableInOutSummaryQueryResult another) {
    return requestId.equals(another.requestId)
        && status.equals(another.status)
        && Objects.equals(errors, another.errors)
        && queryToken.equals(another.queryToken);
  }

  /**
   * Computes a hash code from attributes: {@code requestId}, {@code status}, {@code errors}, {@code queryToken}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + requestId.hashCode();
    h += (h << 5) + status.hashCode();
    h += (h << 5) + Objects.hashCode(errors);
    h += (h << 5) + queryToken.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code InOutSummaryQueryResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("InOutSummaryQueryResult")
        .omitNullValues()
        .add("requestId", requestId)
        .add("status", status)
        .add("errors", errors)
        .add("queryToken", queryToken)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link InOutSummaryQueryResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable InOutSummaryQueryResult instance
   */
  public static ImmutableInOutSummaryQueryResult copyOf(InOutSummaryQueryResult instance) {
    if (instance instanceof ImmutableInOutSummaryQueryResult) {
      return (ImmutableInOutSummaryQueryResult) instance;
    }
    return ImmutableInOutSummaryQueryResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableInOutSummaryQueryResult ImmutableInOutSummaryQueryResult}.
   * <pre>
   * ImmutableInOutSummaryQueryResult.builder()
   *    .requestId(String) // required {@link InOutSummaryQueryResult#requestId() requestId}
   *    .status(com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus) // required {@link InOutSummaryQueryResult#status() status}
   *    .errors(java.util.List&amp;lt;com.vallalor.dataprofiling.engine.exceptions.UserException&amp;gt;) // optional {@link InOutSummaryQueryResult#errors() errors}
   *    .queryToken(String) // required {@link InOutSummaryQueryResult#queryToken() queryToken}
   *    .build();
   * </pre>
   * @return A new ImmutableInOutSummaryQueryResult builder
   */
  public static ImmutableInOutSummaryQueryResult.Builder builder() {
    return new ImmutableInOutSummaryQueryResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableInOutSummaryQueryResult ImmutableInOutSummaryQueryResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "InOutSummaryQueryResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REQUEST_ID = 0x1L;
    private static final long INIT_BIT_STATUS = 0x2L;
    private static final long INIT_BIT_QUERY_TOKEN = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String requestId;
    private @Nullable DataProfilingJobStatus status;
    private @Nullable List<UserException> errors;
    private @Nullable String queryToken;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CommandResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder from(CommandResult instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code InOutSummaryQueryResult} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder from(InOutSummaryQueryResult instance) {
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
      if (object instanceof InOutSummaryQueryResult) {
        InOutSummaryQueryResult instance = (InOutSummaryQueryResult) object;
        queryToken(instance.queryToken());
      }
    }

    /**
     * Initializes the value for the {@link InOutSummaryQueryResult#requestId() requestId} attribute.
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
     * Initializes the value for the {@link InOutSummaryQueryResult#status() status} attribute.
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
     * Initializes the optional value {@link InOutSummaryQueryResult#errors() errors} to errors.
     * @param errors The value for errors
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errors(List<UserException> errors) {
      this.errors = Objects.requireNonNull(errors, "errors");
      return this;
    }

    /**
     * Initializes the optional value {@link InOutSummaryQueryResult#errors() errors} to errors.
     * @param errors The value for errors
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errors(Optional<? extends List<UserException>> errors) {
      this.errors = errors.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link InOutSummaryQueryResult#queryToken() queryToken} attribute.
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
     * Builds a new {@link ImmutableInOutSummaryQueryResult ImmutableInOutSummaryQueryResult}.
     * @return An immutable instance of InOutSummaryQueryResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableInOutSummaryQueryResult build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableInOutSummaryQueryResult(requestId, status, errors, queryToken);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REQUEST_ID) != 0) attributes.add("requestId");
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      if ((initBits & INIT_BIT_QUERY_TOKEN) != 0) attributes.add("queryToken");
      return "Cannot build InOutSummaryQueryResult, some of required attributes are not set " + attributes;
    }
  }
}
