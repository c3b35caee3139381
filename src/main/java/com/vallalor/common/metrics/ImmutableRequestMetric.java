package com.vallalor.common.metrics;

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

@Generated(from = "RequestMetric", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
final class ImmutableRequestMetric implements RequestMetric {
  private final String requestId;
  private final String timestamp;
  private final String operation;
  private final String statusCode;
  private final String latency;
  private final String metrics;
  private final String requestType;
  private final String internalCode;

  private ImmutableRequestMetric(
      String requestId,
      String timestamp,
      String operation,
      String statusCode,
      String latency,
      String metrics,
      String requestType,
      String internalCode) {
    this.requestId = requestId;
    this.timestamp = timestamp;
    this.operation = operation;
    this.statusCode = statusCode;
    this.latency = latency;
    this.metrics = metrics;
    this.requestType = requestType;
    this.internalCode = internalCode;
  }

  /**
   * @return The value of the {@code requestId} attribute
   */
  @Override
  public String requestId() {
    return requestId;
  }

  /**
   * @return The value of the {@code timestamp} attribute
   */
  @Override
  public String timestamp() {
    return timestamp;
  }

  /**
   * @return The value of the {@code operation} attribute
   */
  @Override
  public String operation() {
    return operation;
  }

  /**
   * @return The value of the {@code statusCode} attribute
   */
  @Override
  public String statusCode() {
    return statusCode;
  }

  /**
   * @return The value of the {@code latency} attribute
   */
  @Override
  public String latency() {
    return latency;
  }

  /**
   * @return The value of the {@code metrics} attribute
   */
  @Override
  public String metrics() {
    return metrics;
  }
  
  @Override
  public String requestType() {
    return requestType;
  }
    
  @Override
  public String internalCode() {
    return internalCode;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RequestMetric#requestId() requestId} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRequestMetric withRequestId(String value) {
    String newValue = Objects.requireNonNull(value, "requestId");
    if (this.requestId.equals(newValue)) return this;
    return new ImmutableRequestMetric(newValue, this.timestamp, this.operation, this.statusCode, this.latency, this.metrics, this.requestType, this.internalCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RequestMetric#timestamp() timestamp} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timestamp
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRequestMetric withTimestamp(String value) {
    String newValue = Objects.requireNonNull(value, "timestamp");
    if (this.timestamp.equals(newValue)) return this;
    return new ImmutableRequestMetric(this.requestId, newValue, this.operation, this.statusCode, this.latency, this.metrics, this.requestType, this.internalCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RequestMetric#operation() operation} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for operation
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRequestMetric withOperation(String value) {
    String newValue = Objects.requireNonNull(value, "operation");
    if (this.operation.equals(newValue)) return this;
    return new ImmutableRequestMetric(this.requestId, this.timestamp, newValue, this.statusCode, this.latency, this.metrics, this.requestType, this.internalCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RequestMetric#statusCode() statusCode} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for statusCode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRequestMetric withStatusCode(String value) {
    String newValue = Objects.requireNonNull(value, "statusCode");
    if (this.statusCode.equals(newValue)) return this;
    return new ImmutableRequestMetric(this.requestId, this.timestamp, this.operation, newValue, this.latency, this.metrics, this.requestType, this.internalCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RequestMetric#latency() latency} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latency
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRequestMetric withLatency(String value) {
    String newValue = Objects.requireNonNull(value, "latency");
    if (this.latency.equals(newValue)) return this;
    return new ImmutableRequestMetric(this.requestId, this.timestamp, this.operation, this.statusCode, newValue, this.metrics, this.requestType, this.internalCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RequestMetric#metrics() metrics} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for metrics
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRequestMetric withMetrics(String value) {
    String newValue = Objects.requireNonNull(value, "metrics");
    if (this.metrics.equals(newValue)) return this;
    return new ImmutableRequestMetric(this.requestId, this.timestamp, this.operation, this.statusCode, this.latency, newValue, this.requestType, this.internalCode);
  }

  public final ImmutableRequestMetric withRequestType(String value) {
    String newValue = Objects.requireNonNull(value, "requestType");
    if (this.requestType.equals(newValue)) return this;
    return new ImmutableRequestMetric(this.requestId, this.timestamp, this.operation, this.statusCode, this.latency, this.metrics, newValue, this.internalCode);
  }

  public final ImmutableRequestMetric withInternalCode(String value) {
    String newValue = Objects.requireNonNull(value, "internalCode");
    if (this.internalCode.equals(newValue)) return this;
    return new ImmutableRequestMetric(this.requestId, this.timestamp, this.operation, this.statusCode, this.latency, this.metrics, this.requestType, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRequestMetric} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRequestMetric
        && equalTo((ImmutableRequestMetric) another);
  }

  private boolean equalTo(ImmutableRequestMetric another) {
    return requestId.equals(another.requestId)
        && timestamp.equals(another.timestamp)
        && operation.equals(another.operation)
        && statusCode.equals(another.statusCode)
        && latency.equals(another.latency)
        && metrics.equals(another.metrics)
        && requestType.equals(another.requestType)
        && internalCode.equals(another.internalCode);
  }

  /**
   * Computes a hash code from attributes: {@code requestId}, {@code timestamp}, {@code operation}, {@code statusCode}, {@code latency}, {@code metrics}, {@code requestType}, {@code internalCode}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + requestId.hashCode();
    h += (h << 5) + timestamp.hashCode();
    h += (h << 5) + operation.hashCode();
    h += (h << 5) + statusCode.hashCode();
    h += (h << 5) + latency.hashCode();
    h += (h << 5) + metrics.hashCode();
    h += (h << 5) + requestType.hashCode();
    h += (h << 5) + internalCode.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RequestMetric} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("RequestMetric")
        .omitNullValues()
        .add("requestId", requestId)
        .add("timestamp", timestamp)
        .add("operation", operation)
        .add("statusCode", statusCode)
        .add("latency", latency)
        .add("metrics", metrics)
        .add("requestType", requestType)
        .add("internalCode", internalCode)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link RequestMetric} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RequestMetric instance
   */
  public static ImmutableRequestMetric copyOf(RequestMetric instance) {
    if (instance instanceof ImmutableRequestMetric) {
      return (ImmutableRequestMetric) instance;
    }
    return ImmutableRequestMetric.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRequestMetric ImmutableRequestMetric}.
   * <pre>
   * ImmutableRequestMetric.builder()
   *    .requestId(String) // required {@link RequestMetric#requestId() requestId}
   *    .timestamp(String) // required {@link RequestMetric#timestamp() timestamp}
   *    .operation(String) // required {@link RequestMetric#operation() operation}
   *    .statusCode(String) // required {@link RequestMetric#statusCode() statusCode}
   *    .latency(String) // required {@link RequestMetric#latency() latency}
   *    .metrics(String) // required {@link RequestMetric#metrics() metrics}
   *    .requestType(String) // required {@link RequestMetric#requestType() requestType}
   *    .internalCode(String) // required {@link RequestMetric#internalCode() internalCode}
   *    .build();
   * </pre>
   * @return A new ImmutableRequestMetric builder
   */
  public static ImmutableRequestMetric.Builder builder() {
    return new ImmutableRequestMetric.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRequestMetric ImmutableRequestMetric}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "RequestMetric", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REQUEST_ID = 0x1L;
    private static final long INIT_BIT_TIMESTAMP = 0x2L;
    private static final long INIT_BIT_OPERATION = 0x4L;
    private static final long INIT_BIT_STATUS_CODE = 0x8L;
    private static final long INIT_BIT_LATENCY = 0x10L;
    private static final long INIT_BIT_METRICS = 0x20L;
    private static final long INIT_BIT_REQUEST_TYPE = 0x40L;
    private static final long INIT_BIT_INTERNAL_CODE = 0x80L;
    private long initBits = 0xffL;

    private @Nullable String requestId;
    private @Nullable String timestamp;
    private @Nullable String operation;
    private @Nullable String statusCode;
    private @Nullable String latency;
    private @Nullable String metrics;
    private @Nullable String requestType;
    private @Nullable String internalCode;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RequestMetric} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(RequestMetric instance) {
      Objects.requireNonNull(instance, "instance");
      requestId(instance.requestId());
      timestamp(instance.timestamp());
      operation(instance.operation());
      statusCode(instance.statusCode());
      latency(instance.latency());
      metrics(instance.metrics());
      requestType(instance.requestType());
      internalCode(instance.internalCode());
      return this;
    }

    /**
     * Initializes the value for the {@link RequestMetric#requestId() requestId} attribute.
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
     * Initializes the value for the {@link RequestMetric#timestamp() timestamp} attribute.
     * @param timestamp The value for timestamp 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder timestamp(String timestamp) {
      this.timestamp = Objects.requireNonNull(timestamp, "timestamp");
      initBits &= ~INIT_BIT_TIMESTAMP;
      return this;
    }

    /**
     * Initializes the value for the {@link RequestMetric#operation() operation} attribute.
     * @param operation The value for operation 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder operation(String operation) {
      this.operation = Objects.requireNonNull(operation, "operation");
      initBits &= ~INIT_BIT_OPERATION;
      return this;
    }

    /**
     * Initializes the value for the {@link RequestMetric#statusCode() statusCode} attribute.
     * @param statusCode The value for statusCode 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder statusCode(String statusCode) {
      this.statusCode = Objects.requireNonNull(statusCode, "statusCode");
      initBits &= ~INIT_BIT_STATUS_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link RequestMetric#latency() latency} attribute.
     * @param latency The value for latency 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder latency(String latency) {
      this.latency = Objects.requireNonNull(latency, "latency");
      initBits &= ~INIT_BIT_LATENCY;
      return this;
    }

    /**
     * Initializes the value for the {@link RequestMetric#metrics() metrics} attribute.
     * @param metrics The value for metrics 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder metrics(String metrics) {
      this.metrics = Objects.requireNonNull(metrics, "metrics");
      initBits &= ~INIT_BIT_METRICS;
      return this;
    }
    
    @CanIgnoreReturnValue 
    public final Builder requestType(String requestType) {
      this.requestType = Objects.requireNonNull(requestType, "requestType");
      initBits &= ~INIT_BIT_REQUEST_TYPE;
      return this;
    }
      
    /**
     * Initializes the value for the {@link RequestMetric#internalCode() internalCode} attribute.
     * @param internalCode The value for internalCode 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder internalCode(String internalCode) {
      this.internalCode = Objects.requireNonNull(internalCode, "internalCode");
      initBits &= ~INIT_BIT_INTERNAL_CODE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRequestMetric ImmutableRequestMetric}.
     * @return An immutable instance of RequestMetric
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRequestMetric build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRequestMetric(requestId, timestamp, operation, statusCode, latency, metrics,requestType,internalCode);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REQUEST_ID) != 0) attributes.add("requestId");
      if ((initBits & INIT_BIT_TIMESTAMP) != 0) attributes.add("timestamp");
      if ((initBits & INIT_BIT_OPERATION) != 0) attributes.add("operation");
      if ((initBits & INIT_BIT_STATUS_CODE) != 0) attributes.add("statusCode");
      if ((initBits & INIT_BIT_LATENCY) != 0) attributes.add("latency");
      if ((initBits & INIT_BIT_METRICS) != 0) attributes.add("metrics");
      if ((initBits & INIT_BIT_REQUEST_TYPE) != 0) attributes.add("requestType");
      if ((initBits & INIT_BIT_INTERNAL_CODE) != 0) attributes.add("internalCode");
      return "Cannot build RequestMetric, some of required attributes are not set " + attributes;
    }
  }
}
