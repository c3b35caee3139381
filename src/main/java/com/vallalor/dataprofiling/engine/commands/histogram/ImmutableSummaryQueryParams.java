package com.vallalor.dataprofiling.engine.commands.histogram;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.vallalor.dataprofiling.engine.commands.base.CommandParams;
import com.vallalor.dataprofiling.engine.model.Field;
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

@CheckReturnValue
@Generated(from = "SummaryQueryParams", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
public final class ImmutableSummaryQueryParams extends SummaryQueryParams {
  private final String requestId;
  private final User user;
  private final String sessionId;
  private final String tableId;
  private final String pconnId;
  private final String pconnRevisionId;
  private final @Nullable Boolean applyPolicy;
  private final @Nullable String policyRevision;
  private final @Nullable String impersonalizedUser;
  private final ImmutableList<Field> fieldList;
  private final String connectionId;

  private ImmutableSummaryQueryParams(
      String requestId,
      User user,
      String sessionId,
      String tableId,
      String pconnId,
      String pconnRevisionId,
      @Nullable Boolean applyPolicy,
      @Nullable String policyRevision,
      @Nullable String impersonalizedUser,
      ImmutableList<Field> fieldList,
      String connectionId) {
    this.requestId = requestId;
    this.user = user;
    this.sessionId = sessionId;
    this.tableId = tableId;
    this.pconnId = pconnId;
    this.pconnRevisionId = pconnRevisionId;
    this.applyPolicy = applyPolicy;
    this.policyRevision = policyRevision;
    this.impersonalizedUser = impersonalizedUser;
    this.fieldList = fieldList;
    this.connectionId = connectionId;
  }

  /**
   * @return the value of the {@code requestId} attribute
   */
  @Override
  public String requestId() {
    return requestId;
  }

  /**
   * @return the value of the {@code user} attribute
   */
  @Override
  public User user() {
    return user;
  }

  /**
   * @return the value of the {@code sessionId} attribute
   */
  @Override
  public String sessionId() {
    return sessionId;
  }

  /**
   * @return the value of the {@code tableId} attribute
   */
  @Override
  public String tableId() {
    return tableId;
  }

  /**
   * @return the value of the {@code pconnId} attribute
   */
  @Override
  public String pconnId() {
    return pconnId;
  }

  /**
   * @return the value of the {@code pconnRevisionId} attribute
   */
  @Override
  public String pconnRevisionId() {
    return pconnRevisionId;
  }

  /**
   * @return the value of the {@code applyPolicy} attribute
   */
  @Override
  public Optional<Boolean> applyPolicy() {
    return Optional.ofNullable(applyPolicy);
  }

  /**
   * @return the value of the {@code policyRevision} attribute
   */
  @Override
  public Optional<String> policyRevision() {
    return Optional.ofNullable(policyRevision);
  }

  /**
   * @return the value of the {@code impersonalizedUser} attribute
   */
  @Override
  public Optional<String> impersonalizedUser() {
    return Optional.ofNullable(impersonalizedUser);
  }

  /**
   * @return the value of the {@code fieldList} attribute
   */
  @Override
  public ImmutableList<Field> fieldList() {
    return fieldList;
  }

  /**
   * @return the value of the {@code connectionId} attribute
   */
  @Override
  public String connectionId() {
    return connectionId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryQueryParams#requestId() requestId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryQueryParams withRequestId(String value) {
    String newValue = Objects.requireNonNull(value, "requestId");
    if (this.requestId.equals(newValue)) return this;
    return new ImmutableSummaryQueryParams(
        newValue,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        this.policyRevision,
        this.impersonalizedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryQueryParams#user() user} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for user
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryQueryParams withUser(User value) {
    if (this.user == value) return this;
    User newValue = Objects.requireNonNull(value, "user");
    return new ImmutableSummaryQueryParams(
        this.requestId,
        newValue,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        this.policyRevision,
        this.impersonalizedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryQueryParams#sessionId() sessionId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sessionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryQueryParams withSessionId(String value) {
    String newValue = Objects.requireNonNull(value, "sessionId");
    if (this.sessionId.equals(newValue)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        newValue,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        this.policyRevision,
        this.impersonalizedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryQueryParams#tableId() tableId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for tableId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryQueryParams withTableId(String value) {
    String newValue = Objects.requireNonNull(value, "tableId");
    if (this.tableId.equals(newValue)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        newValue,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        this.policyRevision,
        this.impersonalizedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryQueryParams#pconnId() pconnId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pconnId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryQueryParams withPconnId(String value) {
    String newValue = Objects.requireNonNull(value, "pconnId");
    if (this.pconnId.equals(newValue)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        newValue,
        this.pconnRevisionId,
        this.applyPolicy,
        this.policyRevision,
        this.impersonalizedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryQueryParams#pconnRevisionId() pconnRevisionId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pconnRevisionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryQueryParams withPconnRevisionId(String value) {
    String newValue = Objects.requireNonNull(value, "pconnRevisionId");
    if (this.pconnRevisionId.equals(newValue)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        newValue,
        this.applyPolicy,
        this.policyRevision,
        this.impersonalizedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link SummaryQueryParams#applyPolicy() applyPolicy} attribute.
   * @param value The value for applyPolicy
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryQueryParams withApplyPolicy(boolean value) {
    @Nullable Boolean newValue = value;
    if (Objects.equals(this.applyPolicy, newValue)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        newValue,
        this.policyRevision,
        this.impersonalizedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SummaryQueryParams#applyPolicy() applyPolicy} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * <p><em>If the optional contains a {@code null} value, the existing value of the attribute will be removed.</em>
   * @param optional An optional value for applyPolicy
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryQueryParams withApplyPolicy(Optional<Boolean> optional) {
    @Nullable Boolean value = optional.orElse(null);
    if (Objects.equals(this.applyPolicy, value)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        value,
        this.policyRevision,
        this.impersonalizedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link SummaryQueryParams#policyRevision() policyRevision} attribute.
   * A equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for policyRevision
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryQueryParams withPolicyRevision(String value) {
    String newValue = Objects.requireNonNull(value, "policyRevision");
    if (Objects.equals(this.policyRevision, newValue)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        newValue,
        this.impersonalizedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SummaryQueryParams#policyRevision() policyRevision} attribute.
   * A equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * <p><em>If the optional contains a {@code null} value, the existing value of the attribute will be removed.</em>
   * @param optional An optional value for policyRevision
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryQueryParams withPolicyRevision(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.policyRevision, value)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        value,
        this.impersonalizedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link SummaryQueryParams#impersonalizedUser() impersonalizedUser} attribute.
   * A equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for impersonalizedUser
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryQueryParams withImpersonalizedUser(String value) {
    String newValue = Objects.requireNonNull(value, "impersonalizedUser");
    if (Objects.equals(this.impersonalizedUser, newValue)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        this.policyRevision,
        newValue,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link SummaryQueryParams#impersonalizedUser() impersonalizedUser} attribute.
   * A equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * <p><em>If the optional contains a {@code null} value, the existing value of the attribute will be removed.</em>
   * @param optional An optional value for impersonalizedUser
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryQueryParams withImpersonalizedUser(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.impersonalizedUser, value)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        this.policyRevision,
        value,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SummaryQueryParams#fieldList() fieldList}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryQueryParams withFieldList(Field... elements) {
    ImmutableList<Field> newValue = ImmutableList.copyOf(elements);
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        this.policyRevision,
        this.impersonalizedUser,
        newValue,
        this.connectionId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SummaryQueryParams#fieldList() fieldList}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of fieldList elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableSummaryQueryParams withFieldList(Iterable<? extends Field> elements) {
    if (this.fieldList == elements) return this;
    ImmutableList<Field> newValue = ImmutableList.copyOf(elements);
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        this.policyRevision,
        this.impersonalizedUser,
        newValue,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SummaryQueryParams#connectionId() connectionId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for connectionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSummaryQueryParams withConnectionId(String value) {
    String newValue = Objects.requireNonNull(value, "connectionId");
    if (this.connectionId.equals(newValue)) return this;
    return new ImmutableSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.applyPolicy,
        this.policyRevision,
        this.impersonalizedUser,
        this.fieldList,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSummaryQueryParams} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSummaryQueryParams
        && equalTo((ImmutableSummaryQueryParams) another);
  }

  private boolean equalTo(ImmutableSummaryQueryParams another) {
    return requestId.equals(another.requestId)
        && user.equals(another.user)
        && sessionId.equals(another.sessionId)
        && tableId.equals(another.tableId)
        && pconnId.equals(another.pconnId)
        && pconnRevisionId.equals(another.pconnRevisionId)
        && Objects.equals(applyPolicy, another.applyPolicy)
        && Objects.equals(policyRevision, another.policyRevision)
        && Objects.equals(impersonalizedUser, another.impersonalizedUser)
        && fieldList.equals(another.fieldList)
        && connectionId.equals(another.connectionId);
  }

  /**
   * Computes a hash code from attributes: {@code requestId}, {@code user}, {@code sessionId}, {@code tableId}, {@code pconnId}, {@code pconnRevisionId}, {@code applyPolicy}, {@code policyRevision}, {@code impersonalizedUser}, {@code fieldList}, {@code connectionId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + requestId.hashCode();
    h += (h << 5) + user.hashCode();
    h += (h << 5) + sessionId.hashCode();
    h += (h << 5) + tableId.hashCode();
    h += (h << 5) + pconnId.hashCode();
    h += (h << 5) + pconnRevisionId.hashCode();
    h += (h << 5) + Objects.hashCode(applyPolicy);
    h += (h << 5) + Objects.hashCode(policyRevision);
    h += (h << 5) + Objects.hashCode(impersonalizedUser);
    h += (h << 5) + fieldList.hashCode();
    h += (h << 5) + connectionId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SummaryQueryParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SummaryQueryParams")
        .omitNullValues()
        .add("requestId", requestId)
        .add("user", user)
        .add("sessionId", sessionId)
        .add("tableId", tableId)
        .add("pconnId", pconnId)
        .add("pconnRevisionId", pconnRevisionId)
        .add("applyPolicy", applyPolicy)
        .add("policyRevision", policyRevision)
        .add("impersonalizedUser", impersonalizedUser)
        .add("fieldList", fieldList)
        .add("connectionId", connectionId)
        .toString();
  }

  /**
   * Construct a new immutable {@code SummaryQueryParams} instance.
   * @param instance The instance to copy
   * @return A copied immutable SummaryQueryParams instance
   */
  public static ImmutableSummaryQueryParams copyOf(SummaryQueryParams instance) {
    if (instance instanceof ImmutableSummaryQueryParams) {
      return (ImmutableSummaryQueryParams) instance;
    }
    return ImmutableSummaryQueryParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSummaryQueryParams ImmutableSummaryQueryParams}.
   * <pre>
   * ImmutableSummaryQueryParams.builder()
   *    .requestId(String) // required {@link SummaryQueryParams#requestId() requestId}
   *    .user(com.vallalor.dataprofiling.engine.model.User) // required {@link SummaryQueryParams#user() user}
   *    .sessionId(String) // required {@link SummaryQueryParams#sessionId() sessionId}
   *    .tableId(String) // required {@link SummaryQueryParams#tableId() tableId}
   *    .pconnId(String) // required {@link SummaryQueryParams#pconnId() pconnId}
   *    .pconnRevisionId(String) // required {@link SummaryQueryParams#pconnRevisionId() pconnRevisionId}
   *    .applyPolicy(Boolean) // optional {@link SummaryQueryParams#applyPolicy() applyPolicy}
   *    .policyRevision(String) // optional {@link SummaryQueryParams#policyRevision() policyRevision}
   *    .impersonalizedUser(String) // optional {@link SummaryQueryParams#impersonalizedUser() impersonalizedUser}
   *    .addFieldList|addAllFieldList(com.vallalor.dataprofiling.engine.model.Field) // {@link SummaryQueryParams#fieldList() fieldList} elements
   *    .connectionId(String) // required {@link SummaryQueryParams#connectionId() connectionId}
   *    .build();
   * </pre>
   * @return A new ImmutableSummaryQueryParams builder
   */
  public static ImmutableSummaryQueryParams.Builder builder() {
    return new ImmutableSummaryQueryParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSummaryQueryParams ImmutableSummaryQueryParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SummaryQueryParams", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REQUEST_ID = 0x1L;
    private static final long INIT_BIT_USER = 0x2L;
    private static final long INIT_BIT_SESSION_ID = 0x4L;
    private static final long INIT_BIT_TABLE_ID = 0x8L;
    private static final long INIT_BIT_PCONN_ID = 0x10L;
    private static final long INIT_BIT_PCONN_REVISION_ID = 0x20L;
    private static final long INIT_BIT_CONNECTION_ID = 0x40L;
    private long initBits = 0x7fL;

    private @Nullable String requestId;
    private @Nullable User user;
    private @Nullable String sessionId;
    private @Nullable String tableId;
    private @Nullable String pconnId;
    private @Nullable String pconnRevisionId;
    private @Nullable Boolean applyPolicy;
    private @Nullable String policyRevision;
    private @Nullable String impersonalizedUser;
    private ImmutableList.Builder<Field> fieldList = ImmutableList.builder();
    private @Nullable String connectionId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SummaryQueryParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(SummaryQueryParams instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code CommandParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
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
      if (object instanceof SummaryQueryParams) {
        SummaryQueryParams instance = (SummaryQueryParams) object;
        Optional<String> impersonalizedUserOptional = instance.impersonalizedUser();
        if (impersonalizedUserOptional.isPresent()) {
          impersonalizedUser(impersonalizedUserOptional);
        }
        pconnRevisionId(instance.pconnRevisionId());
        Optional<String> policyRevisionOptional = instance.policyRevision();
        if (policyRevisionOptional.isPresent()) {
          policyRevision(policyRevisionOptional);
        }
        tableId(instance.tableId());
        connectionId(instance.connectionId());
        sessionId(instance.sessionId());
        Optional<Boolean> applyPolicyOptional = instance.applyPolicy();
        if (applyPolicyOptional.isPresent()) {
          applyPolicy(applyPolicyOptional);
        }
        addAllFieldList(instance.fieldList());
        pconnId(instance.pconnId());
      }
      if (object instanceof CommandParams) {
        CommandParams instance = (CommandParams) object;
        user(instance.user());
        requestId(instance.requestId());
      }
    }

    /**
     * Initializes the value for the {@link SummaryQueryParams#requestId() requestId} attribute.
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
     * Initializes the value for the {@link SummaryQueryParams#user() user} attribute.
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
     * Initializes the value for the {@link SummaryQueryParams#sessionId() sessionId} attribute.
     * @param sessionId The value for sessionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder sessionId(String sessionId) {
      this.sessionId = Objects.requireNonNull(sessionId, "sessionId");
      initBits &= ~INIT_BIT_SESSION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link SummaryQueryParams#tableId() tableId} attribute.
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
     * Initializes the value for the {@link SummaryQueryParams#pconnId() pconnId} attribute.
     * @param pconnId The value for pconnId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pconnId(String pconnId) {
      this.pconnId = Objects.requireNonNull(pconnId, "pconnId");
      initBits &= ~INIT_BIT_PCONN_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link SummaryQueryParams#pconnRevisionId() pconnRevisionId} attribute.
     * @param pconnRevisionId The value for pconnRevisionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pconnRevisionId(String pconnRevisionId) {
      this.pconnRevisionId = Objects.requireNonNull(pconnRevisionId, "pconnRevisionId");
      initBits &= ~INIT_BIT_PCONN_REVISION_ID;
      return this;
    }

    /**
     * Initializes the optional value {@link SummaryQueryParams#applyPolicy() applyPolicy} to applyPolicy.
     * @param applyPolicy The value for applyPolicy
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder applyPolicy(boolean applyPolicy) {
      this.applyPolicy = applyPolicy;
      return this;
    }

    /**
     * Initializes the optional value {@link SummaryQueryParams#applyPolicy() applyPolicy} to applyPolicy.
     * @param applyPolicy The value for applyPolicy
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder applyPolicy(Optional<Boolean> applyPolicy) {
      this.applyPolicy = applyPolicy.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link SummaryQueryParams#policyRevision() policyRevision} to policyRevision.
     * @param policyRevision The value for policyRevision
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder policyRevision(String policyRevision) {
      this.policyRevision = Objects.requireNonNull(policyRevision, "policyRevision");
      return this;
    }

    /**
     * Initializes the optional value {@link SummaryQueryParams#policyRevision() policyRevision} to policyRevision.
     * @param policyRevision The value for policyRevision
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder policyRevision(Optional<String> policyRevision) {
      this.policyRevision = policyRevision.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link SummaryQueryParams#impersonalizedUser() impersonalizedUser} to impersonalizedUser.
     * @param impersonalizedUser The value for impersonalizedUser
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder impersonalizedUser(String impersonalizedUser) {
      this.impersonalizedUser = Objects.requireNonNull(impersonalizedUser, "impersonalizedUser");
      return this;
    }

    /**
     * Initializes the optional value {@link SummaryQueryParams#impersonalizedUser() impersonalizedUser} to impersonalizedUser.
     * @param impersonalizedUser The value for impersonalizedUser
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder impersonalizedUser(Optional<String> impersonalizedUser) {
      this.impersonalizedUser = impersonalizedUser.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link SummaryQueryParams#fieldList() fieldList} list.
     * @param element A fieldList element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addFieldList(Field element) {
      this.fieldList.add(element);
      return this;
    }

    /**
     * Adds elements to {@link SummaryQueryParams#fieldList() fieldList} list.
     * @param elements An array of fieldList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addFieldList(Field... elements) {
      this.fieldList.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link SummaryQueryParams#fieldList() fieldList} list.
     * @param elements An iterable of fieldList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder fieldList(Iterable<? extends Field> elements) {
      this.fieldList = ImmutableList.builder();
      return addAllFieldList(elements);
    }

    /**
     * Adds elements to {@link SummaryQueryParams#fieldList() fieldList} list.
     * @param elements An iterable of fieldList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllFieldList(Iterable<? extends Field> elements) {
      this.fieldList.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link SummaryQueryParams#connectionId() connectionId} attribute.
     * @param connectionId The value for connectionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder connectionId(String connectionId) {
      this.connectionId = Objects.requireNonNull(connectionId, "connectionId");
      initBits &= ~INIT_BIT_CONNECTION_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSummaryQueryParams ImmutableSummaryQueryParams}.
     * @return An immutable instance of SummaryQueryParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSummaryQueryParams build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSummaryQueryParams(
          requestId,
          user,
          sessionId,
          tableId,
          pconnId,
          pconnRevisionId,
          applyPolicy,
          policyRevision,
          impersonalizedUser,
          fieldList.build(),
          connectionId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REQUEST_ID) != 0) attributes.add("requestId");
      if ((initBits & INIT_BIT_USER) != 0) attributes.add("user");
      if ((initBits & INIT_BIT_SESSION_ID) != 0) attributes.add("sessionId");
      if ((initBits & INIT_BIT_TABLE_ID) != 0) attributes.add("tableId");
      if ((initBits & INIT_BIT_PCONN_ID) != 0) attributes.add("pconnId");
      if ((initBits & INIT_BIT_PCONN_REVISION_ID) != 0) attributes.add("pconnRevisionId");
      if ((initBits & INIT_BIT_CONNECTION_ID) != 0) attributes.add("connectionId");
      return "Cannot build SummaryQueryParams, some of required attributes are not set " + attributes;
    }
  }
}
