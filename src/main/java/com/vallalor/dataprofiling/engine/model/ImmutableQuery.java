package com.vallalor.dataprofiling.engine.model;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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

@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Generated(from = "Query", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableQuery extends Query {
  private final String logicalOpXml;
  private final @Nullable String alternateUser;
  private final boolean applyPolicy;
  private final @Nullable List<Field> outputFields;
  private final @Nullable Integer exptectedRows;

  private ImmutableQuery(Builder builder) {
    this.logicalOpXml = builder.logicalOpXml;
    this.alternateUser = builder.alternateUser;
    this.outputFields = builder.outputFields;
    this.exptectedRows = builder.exptectedRows;
    this.applyPolicy = builder.applyPolicyIsSet()
        ? builder.applyPolicy
        : super.applyPolicy();
  }

  private ImmutableQuery(
      String logicalOpXml,
      @Nullable String alternateUser,
      boolean applyPolicy,
      @Nullable List<Field> outputFields,
      @Nullable Integer exptectedRows) {
    this.logicalOpXml = logicalOpXml;
    this.alternateUser = alternateUser;
    this.applyPolicy = applyPolicy;
    this.outputFields = outputFields;
    this.exptectedRows = exptectedRows;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String logicalOpXml() {
    return logicalOpXml;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Optional<String> alternateUser() {
    return Optional.ofNullable(alternateUser);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean applyPolicy() {
    return applyPolicy;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Optional<List<Field>> outputFields() {
    return Optional.ofNullable(outputFields);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Optional<Integer> exptectedRows() {
    return Optional.ofNullable(exptectedRows);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Query#logicalOpXml() logicalOpXml} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for logicalOpXml
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQuery withLogicalOpXml(String value) {
    String newValue = Objects.requireNonNull(value, "logicalOpXml");
    if (this.logicalOpXml.equals(newValue)) return this;
    return new ImmutableQuery(newValue, this.alternateUser, this.applyPolicy, this.outputFields, this.exptectedRows);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link Query#alternateUser() alternateUser} attribute.
   * @param value The value for alternateUser
   * @return A modified copy of {@code this} object
   */
  public final ImmutableQuery withAlternateUser(String value) {
    String newValue = Objects.requireNonNull(value, "alternateUser");
    if (Objects.equals(this.alternateUser, newValue)) return this;
    return new ImmutableQuery(this.logicalOpXml, newValue, this.applyPolicy, this.outputFields, this.exptectedRows);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Query#alternateUser() alternateUser} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for alternateUser
   * @return A modified copy of {@code this} object
   */
  public final ImmutableQuery withAlternateUser(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.alternateUser, value)) return this;
    return new ImmutableQuery(this.logicalOpXml, value, this.applyPolicy, this.outputFields, this.exptectedRows);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Query#applyPolicy() applyPolicy} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for applyPolicy
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQuery withApplyPolicy(boolean value) {
    if (this.applyPolicy == value) return this;
    return new ImmutableQuery(this.logicalOpXml, this.alternateUser, value, this.outputFields, this.exptectedRows);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link Query#outputFields() outputFields} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for outputFields
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQuery withOutputFields(List<Field> value) {
    List<Field> newValue = Objects.requireNonNull(value, "outputFields");
    if (this.outputFields == newValue) return this;
    return new ImmutableQuery(this.logicalOpXml, this.alternateUser, this.applyPolicy, newValue, this.exptectedRows);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Query#outputFields() outputFields} attribute.
   * A shallow reference equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for outputFields
   * @return A modified copy of {@code this} object
   */
  public final ImmutableQuery withOutputFields(Optional<? extends List<Field>> optional) {
    List<Field> value = optional.orElse(null);
    if (this.outputFields == value) return this;
    return new ImmutableQuery(this.logicalOpXml, this.alternateUser, this.applyPolicy, value, this.exptectedRows);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link Query#exptectedRows() exptectedRows} attribute.
   * @param value The value for exptectedRows
   * @return A modified copy of {@code this} object
   */
  public final ImmutableQuery withExptectedRows(int value) {
    Integer newValue = value;
    if (Objects.equals(this.exptectedRows, newValue)) return this;
    return new ImmutableQuery(this.logicalOpXml, this.alternateUser, this.applyPolicy, this.outputFields, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link Query#exptectedRows() exptectedRows} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional An optional value for exptectedRows
   * @return A modified copy of {@code this} object
   */
  public final ImmutableQuery withExptectedRows(Optional<Integer> optional) {
    Integer value = optional.orElse(null);
    if (Objects.equals(this.exptectedRows, value)) return this;
    return new ImmutableQuery(this.logicalOpXml, this.alternateUser, this.applyPolicy, this.outputFields, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableQuery} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableQuery
        && equalTo((ImmutableQuery) another);
  }

  private boolean equalTo(ImmutableQuery another) {
    return logicalOpXml.equals(another.logicalOpXml)
        && Objects.equals(alternateUser, another.alternateUser)
        && applyPolicy == another.applyPolicy
        && Objects.equals(outputFields, another.outputFields)
        && Objects.equals(exptectedRows, another.exptectedRows);
  }

  /**
   * Computes a hash code from attributes: {@code logicalOpXml}, {@code alternateUser}, {@code applyPolicy}, {@code outputFields}, {@code exptectedRows}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + logicalOpXml.hashCode();
    h += (h << 5) + Objects.hashCode(alternateUser);
    h += (h << 5) + Booleans.hashCode(applyPolicy);
    h += (h << 5) + Objects.hashCode(outputFields);
    h += (h << 5) + Objects.hashCode(exptectedRows);
    return h;
  }

  /**
   * Prints the immutable value {@code Query} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("Query")
        .omitNullValues()
        .add("logicalOpXml", logicalOpXml)
        .add("alternateUser", alternateUser)
        .add("applyPolicy", applyPolicy)
        .add("outputFields", outputFields)
        .add("exptectedRows", exptectedRows)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link Query} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Query instance
   */
  public static ImmutableQuery copyOf(Query instance) {
    if (instance instanceof ImmutableQuery) {
      return (ImmutableQuery) instance;
    }
    return ImmutableQuery.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableQuery ImmutableQuery}.
   * <pre>
   * ImmutableQuery.builder()
   *    .logicalOpXml(String) // required {@link Query#logicalOpXml() logicalOpXml}
   *    .alternateUser(String) // optional {@link Query#alternateUser() alternateUser}
   *    .applyPolicy(boolean) // optional {@link Query#applyPolicy() applyPolicy}
   *    .outputFields(List&amp;lt;com.vallalor.dataprofiling.engine.model.Field&amp;gt;) // optional {@link Query#outputFields() outputFields}
   *    .exptectedRows(int) // optional {@link Query#exptectedRows() exptectedRows}
   *    .build();
   * </pre>
   * @return A new ImmutableQuery builder
   */
  public static ImmutableQuery.Builder builder() {
    return new ImmutableQuery.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableQuery ImmutableQuery}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "Query", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_LOGICAL_OP_XML = 0x1L;
    private static final long OPT_BIT_APPLY_POLICY = 0x1L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable String logicalOpXml;
    private @Nullable String alternateUser;
    private boolean applyPolicy;
    private @Nullable List<Field> outputFields;
    private @Nullable Integer exptectedRows;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Query} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(Query instance) {
      Objects.requireNonNull(instance, "instance");
      logicalOpXml(instance.logicalOpXml());
      Optional<String> alternateUserOptional = instance.alternateUser();
      if (alternateUserOptional.isPresent()) {
        alternateUser(alternateUserOptional);
      }
      applyPolicy(instance.applyPolicy());
      Optional<List<Field>> outputFieldsOptional = instance.outputFields();
      if (outputFieldsOptional.isPresent()) {
        outputFields(outputFieldsOptional);
      }
      Optional<Integer> exptectedRowsOptional = instance.exptectedRows();
      if (exptectedRowsOptional.isPresent()) {
        exptectedRows(exptectedRowsOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Query#logicalOpXml() logicalOpXml} attribute.
     * @param logicalOpXml The value for logicalOpXml 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder logicalOpXml(String logicalOpXml) {
      this.logicalOpXml = Objects.requireNonNull(logicalOpXml, "logicalOpXml");
      initBits &= ~INIT_BIT_LOGICAL_OP_XML;
      return this;
    }

    /**
     * Initializes the optional value {@link Query#alternateUser() alternateUser} to alternateUser.
     * @param alternateUser The value for alternateUser
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder alternateUser(String alternateUser) {
      this.alternateUser = Objects.requireNonNull(alternateUser, "alternateUser");
      return this;
    }

    /**
     * Initializes the optional value {@link Query#alternateUser() alternateUser} to alternateUser.
     * @param alternateUser The optional value for alternateUser
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder alternateUser(Optional<String> alternateUser) {
      this.alternateUser = alternateUser.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link Query#applyPolicy() applyPolicy} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link Query#applyPolicy() applyPolicy}.</em>
     * @param applyPolicy The value for applyPolicy 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder applyPolicy(boolean applyPolicy) {
      this.applyPolicy = applyPolicy;
      optBits |= OPT_BIT_APPLY_POLICY;
      return this;
    }

    /**
     * Initializes the value for {@link Query#outputFields() outputFields} to outputFields.
     * @param outputFields The value for outputFields
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder outputFields(List<Field> outputFields) {
      this.outputFields = Objects.requireNonNull(outputFields, "outputFields");
      return this;
    }

    /**
     * Initializes the optional value {@link Query#outputFields() outputFields} to outputFields.
     * @param outputFields The value for outputFields
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder outputFields(Optional<? extends List<Field>> outputFields) {
      this.outputFields = outputFields.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link Query#exptectedRows() exptectedRows} to exptectedRows.
     * @param exptectedRows The value for exptectedRows
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder exptectedRows(int exptectedRows) {
      this.exptectedRows = exptectedRows;
      return this;
    }

    /**
     * Initializes the optional value {@link Query#exptectedRows() exptectedRows} to exptectedRows.
     * @param exptectedRows The optional value for exptectedRows
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder exptectedRows(Optional<Integer> exptectedRows) {
      this.exptectedRows = exptectedRows.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link ImmutableQuery ImmutableQuery}.
     * @return An immutable instance of Query
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableQuery build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableQuery(this);
    }

    private boolean applyPolicyIsSet() {
      return (optBits & OPT_BIT_APPLY_POLICY) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LOGICAL_OP_XML) != 0) attributes.add("logicalOpXml");
      return "Cannot build Query, some of required attributes are not set " + attributes;
    }
  }
}
