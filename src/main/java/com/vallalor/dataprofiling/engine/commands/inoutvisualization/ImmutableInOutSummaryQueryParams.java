package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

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

@Generated(from = "InOutSummaryQueryParams", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ImmutableInOutSummaryQueryParams extends InOutSummaryQueryParams {

  private final String requestId;
  private final User user;
  private final String sessionId;
  private final String tableId;
  private final String pconnId;
  private final String pconnRevisionId;
  private final @Nullable String policyRevision;
  private final @Nullable String impersonatedUser;
  private final ImmutableList<Field> fieldList;
  private final String connectionId;

  private ImmutableInOutSummaryQueryParams(
      String requestId,
      User user,
      String sessionId,
      String tableId,
      String pconnId,
      String pconnRevisionId,
      @Nullable String policyRevision,
      @Nullable String impersonatedUser,
      ImmutableList<Field> fieldList,
      String connectionId) {
    this.requestId = requestId;
    this.user = user;
    this.sessionId = sessionId;
    this.tableId = tableId;
    this.pconnId = pconnId;
    this.pconnRevisionId = pconnRevisionId;
    this.policyRevision = policyRevision;
    this.impersonatedUser = impersonatedUser;
    this.fieldList = fieldList;
    this.connectionId = connectionId;
  }

  @Override
  public String requestId() {
    return requestId;
  }

  @Override
  public User user() {
    return user;
  }

  @Override
  public String sessionId() {
    return sessionId;
  }

  @Override
  public String tableId() {
    return tableId;
  }

  @Override
  public String pconnId() {
    return pconnId;
  }

  @Override
  public String pconnRevisionId() {
    return pconnRevisionId;
  }

  @Override
  public Optional<String> policyRevision() {
    return Optional.ofNullable(policyRevision);
  }

  @Override
  public Optional<String> impersonatedUser() {
    return Optional.ofNullable(impersonatedUser);
  }

  @Override
  public ImmutableList<Field> fieldList() {
    return fieldList;
  }

  @Override
  public String connectionId() {
    return connectionId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryParams#requestId() requestId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withRequestId(String value) {
    String newValue = Objects.requireNonNull(value, "requestId");
    if (this.requestId.equals(newValue)) return this;
    return new ImmutableInOutSummaryQueryParams(
        newValue,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.policyRevision,
        this.impersonatedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryParams#user() user} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for user
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withUser(User value) {
    if (this.user == value) return this;
    User newValue = Objects.requireNonNull(value, "user");
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        newValue,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.policyRevision,
        this.impersonatedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryParams#sessionId() sessionId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sessionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withSessionId(String value) {
    String newValue = Objects.requireNonNull(value, "sessionId");
    if (this.sessionId.equals(newValue)) return this;
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        newValue,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.policyRevision,
        this.impersonatedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryParams#tableId() tableId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for tableId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withTableId(String value) {
    String newValue = Objects.requireNonNull(value, "tableId");
    if (this.tableId.equals(newValue)) return this;
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        newValue,
        this.pconnId,
        this.pconnRevisionId,
        this.policyRevision,
        this.impersonatedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryParams#pconnId() pconnId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pconnId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withPconnId(String value) {
    String newValue = Objects.requireNonNull(value, "pconnId");
    if (this.pconnId.equals(newValue)) return this;
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        newValue,
        this.pconnRevisionId,
        this.policyRevision,
        this.impersonatedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryParams#pconnRevisionId() pconnRevisionId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pconnRevisionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withPconnRevisionId(String value) {
    String newValue = Objects.requireNonNull(value, "pconnRevisionId");
    if (this.pconnRevisionId.equals(newValue)) return this;
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        newValue,
        this.policyRevision,
        this.impersonatedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryParams#policyRevision() policyRevision} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for policyRevision
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withPolicyRevision(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "policyRevision");
    if (Objects.equals(this.policyRevision, newValue)) return this;
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        newValue,
        this.impersonatedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link InOutSummaryQueryParams#policyRevision() policyRevision} attribute.
   * An equals check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for policyRevision
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withPolicyRevision(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.policyRevision, value)) return this;
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        value,
        this.impersonatedUser,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryParams#impersonatedUser() impersonatedUser} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for impersonatedUser
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withImpersonatedUser(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "impersonatedUser");
    if (Objects.equals(this.impersonatedUser, newValue)) return this;
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.policyRevision,
        newValue,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link InOutSummaryQueryParams#impersonatedUser() impersonatedUser} attribute.
   * An equals check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for impersonatedUser
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withImpersonatedUser(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.impersonatedUser, value)) return this;
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.policyRevision,
        value,
        this.fieldList,
        this.connectionId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link InOutSummaryQueryParams#fieldList() fieldList}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withFieldList(Field... elements) {
    ImmutableList<Field> newValue = ImmutableList.copyOf(elements);
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.policyRevision,
        this.impersonatedUser,
        newValue,
        this.connectionId);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link InOutSummaryQueryParams#fieldList() fieldList}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of fieldList elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withFieldList(Iterable<? extends Field> elements) {
    if (this.fieldList == elements) return this;
    ImmutableList<Field> newValue = ImmutableList.copyOf(elements);
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.policyRevision,
        this.impersonatedUser,
        newValue,
        this.connectionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutSummaryQueryParams#connectionId() connectionId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for connectionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutSummaryQueryParams withConnectionId(String value) {
    String newValue = Objects.requireNonNull(value, "connectionId");
    if (this.connectionId.equals(newValue)) return this;
    return new ImmutableInOutSummaryQueryParams(
        this.requestId,
        this.user,
        this.sessionId,
        this.tableId,
        this.pconnId,
        this.pconnRevisionId,
        this.policyRevision,
        this.impersonatedUser,
        this.fieldList,
        newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableInOutSummaryQueryParams
        && equalTo((ImmutableInOutSummaryQueryParams) another);
  }

  private boolean equalTo(ImmutableInOutSummaryQueryParams another) {
    return requestId.equals(another.requestId)
        && user.equals(another.user)
        && sessionId.equals(another.sessionId)
        && tableId.equals(another.tableId)
        && pconnId.equals(another.pconnId)
        && pconnRevisionId.equals(another.pconnRevisionId)
        && Objects.equals(policyRevision, another.policyRevision)
        && Objects.equals(impersonatedUser, another.impersonatedUser)
        && fieldList.equals(another.fieldList)
        && connectionId.equals(another.connectionId);
  }

  /**
   * Computes a hash code from attributes: {@code requestId}, {@code user}, {@code sessionId}, {@code tableId}, {@code pconnId}, {@code pconnRevisionId}, {@code policyRevision}, {@code impersonatedUser}, {@code fieldList}, {@code connectionId}.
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
    h += (h << 5) + Objects.hashCode(policyRevision);
    h += (h << 5) + Objects.hashCode(impersonatedUser);
    h += (h << 5) + fieldList.hashCode();
    h += (h << 5) + connectionId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code InOutSummaryQueryParams} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("InOutSummaryQueryParams")
        .omitNullValues()
        .add("requestId", requestId)
        .add("user", user)
        .add("sessionId", sessionId)
        .add("tableId", tableId)
        .add("pconnId", pconnId)
        .add("pconnRevisionId", pconnRevisionId)
        .add("policyRevision", policyRevision)
        .add("impersonatedUser", impersonatedUser)
        .add("fieldList", fieldList)
        .add("connectionId", connectionId)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link InOutSummaryQueryParams} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable InOutSummaryQueryParams instance
   */
  public static ImmutableInOutSummaryQueryParams copyOf(InOutSummaryQueryParams instance) {
    if (instance instanceof ImmutableInOutSummaryQueryParams) {
      return (ImmutableInOutSummaryQueryParams) instance;
    }
    return ImmutableInOutSummaryQueryParams.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableInOutSummaryQueryParams ImmutableInOutSummaryQueryParams}.
   * <pre>
   * ImmutableInOutSummaryQueryParams.builder()
   *    .requestId(String) // required {@link InOutSummaryQueryParams#requestId() requestId}
   *    .user(com.vallalor.dataprofiling.engine.model.User) // required {@link InOutSummaryQueryParams#user() user}
   *    .sessionId(String) // required {@link InOutSummaryQueryParams#sessionId() sessionId}
   *    .tableId(String) // required {@link InOutSummaryQueryParams#tableId() tableId}
   *    .pconnId(String) // required {@link InOutSummaryQueryParams#pconnId() pconnId}
   *    .pconnRevisionId(String) // required {@link InOutSummaryQueryParams#pconnRevisionId() pconnRevisionId}
   *    .policyRevision(String) // optional {@link InOutSummaryQueryParams#policyRevision() policyRevision}
   *    .impersonatedUser(String) // optional {@link InOutSummaryQueryParams#impersonatedUser() impersonatedUser}
   *    .addFieldList|addAllFieldList(com.vallalor.dataprofiling.engine.model.Field) // {@link InOutSummaryQueryParams#fieldList() fieldList} elements
   *    .connectionId(String) // required {@link InOutSummaryQueryParams#connectionId() connectionId}
   *    .build();
   * </pre>
   * @return A new ImmutableInOutSummaryQueryParams builder
   */
  public static ImmutableInOutSummaryQueryParams.Builder builder() {
    return new ImmutableInOutSummaryQueryParams.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableInOutSummaryQueryParams ImmutableInOutSummaryQueryParams}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "InOutSummaryQueryParams", generator = "Immutables")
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
    private @Nullable String policyRevision;
    private @Nullable String impersonatedUser;
    private ImmutableList.Builder<Field> fieldList = ImmutableList.builder();
    private @Nullable String connectionId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CommandParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder from(CommandParams instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code InOutSummaryQueryParams} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    @CanIgnoreReturnValue 
    public final Builder from(InOutSummaryQueryParams instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof CommandParams) {
        CommandParams instance = (CommandParams) object;
        user(instance.user());
        requestId(instance.requestId());
      }
      if (object instanceof InOutSummaryQueryParams) {
        InOutSummaryQueryParams instance = (InOutSummaryQueryParams) object;
        pconnRevisionId(instance.pconnRevisionId());
        Optional<String> policyRevisionOptional = instance.policyRevision();
        if (policyRevisionOptional.isPresent()) {
          policyRevision(policyRevisionOptional);
        }
        tableId(instance.tableId());
        connectionId(instance.connectionId());
        sessionId(instance.sessionId());
        addAllFieldList(instance.fieldList());
        pconnId(instance.pconnId());
        Optional<String> impersonatedUserOptional = instance.impersonatedUser();
        if (impersonatedUserOptional.isPresent()) {
          impersonatedUser(impersonatedUserOptional);
        }
      }
    }

    /**
     * Initializes the value for the {@link InOutSummaryQueryParams#requestId() requestId} attribute.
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
     * Initializes the value for the {@link InOutSummaryQueryParams#user() user} attribute.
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
     * Initializes the value for the {@link InOutSummaryQueryParams#sessionId() sessionId} attribute.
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
     * Initializes the value for the {@link InOutSummaryQueryParams#tableId() tableId} attribute.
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
     * Initializes the value for the {@link InOutSummaryQueryParams#pconnId() pconnId} attribute.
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
     * Initializes the value for the {@link InOutSummaryQueryParams#pconnRevisionId() pconnRevisionId} attribute.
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
     * Initializes the optional value {@link InOutSummaryQueryParams#policyRevision() policyRevision} to policyRevision.
     * @param policyRevision The value for policyRevision
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder policyRevision(String policyRevision) {
      this.policyRevision = Objects.requireNonNull(policyRevision, "policyRevision");
      return this;
    }

    /**
     * Initializes the optional value {@link InOutSummaryQueryParams#policyRevision() policyRevision} to policyRevision.
     * @param policyRevision The value for policyRevision
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder policyRevision(Optional<String> policyRevision) {
      this.policyRevision = policyRevision.orElse(null);
      return this;
    }

    /**
     * Initializes the optional value {@link InOutSummaryQueryParams#impersonatedUser() impersonatedUser} to impersonatedUser.
     * @param impersonatedUser The value for impersonatedUser
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder impersonatedUser(String impersonatedUser) {
      this.impersonatedUser = Objects.requireNonNull(impersonatedUser, "impersonatedUser");
      return this;
    }

    /**
     * Initializes the optional value {@link InOutSummaryQueryParams#impersonatedUser() impersonatedUser} to impersonatedUser.
     * @param impersonatedUser The value for impersonatedUser
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder impersonatedUser(Optional<String> impersonatedUser) {
      this.impersonatedUser = impersonatedUser.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link InOutSummaryQueryParams#fieldList() fieldList} list.
     * @param element A fieldList element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addFieldList(Field element) {
      this.fieldList.add(element);
      return this;
    }

    /**
     * Adds elements to {@link InOutSummaryQueryParams#fieldList() fieldList} list.
     * @param elements An array of fieldList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addFieldList(Field... elements) {
      this.fieldList.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link InOutSummaryQueryParams#fieldList() fieldList} list.
     * @param elements An iterable of fieldList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder fieldList(Iterable<? extends Field> elements) {
      this.fieldList = ImmutableList.builder();
      return addAllFieldList(elements);
    }

    /**
     * Adds elements to {@link InOutSummaryQueryParams#fieldList() fieldList} list.
     * @param elements An iterable of fieldList elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllFieldList(Iterable<? extends Field> elements) {
      this.fieldList.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link InOutSummaryQueryParams#connectionId() connectionId} attribute.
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
     * Builds a new {@link ImmutableInOutSummaryQueryParams ImmutableInOutSummaryQueryParams}.
     * @return An immutable instance of InOutSummaryQueryParams
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableInOutSummaryQueryParams build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableInOutSummaryQueryParams(
          requestId,
          user,
          sessionId,
          tableId,
          pconnId,
          pconnRevisionId,
          policyRevision,
          impersonatedUser,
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
      return "Cannot build InOutSummaryQueryParams, some of required attributes are not set " + attributes;
    }
  }
}
