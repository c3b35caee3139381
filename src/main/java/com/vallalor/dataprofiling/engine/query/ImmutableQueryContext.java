package com.vallalor.dataprofiling.engine.query;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.vallalor.dataprofiling.engine.model.Table;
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

@Generated(from = "QueryContext", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableQueryContext extends QueryContext {
  private final String sessionId;
  private final String connectionId;
  private final User requestUser;
  private final @Nullable String alternateUser;
  private final boolean applyPolicy;
  private final @Nullable String policyRevision;
  private final Table table;

  private ImmutableQueryContext(
      String sessionId,
      String connectionId,
      User requestUser,
      @Nullable String alternateUser,
      boolean applyPolicy,
      @Nullable String policyRevision,
      Table table) {
    this.sessionId = sessionId;
    this.connectionId = connectionId;
    this.requestUser = requestUser;
    this.alternateUser = alternateUser;
    this.applyPolicy = applyPolicy;
    this.policyRevision = policyRevision;
    this.table = table;
  }

  /**
   * @return The value of the {@code sessionId} attribute
   */
  @JsonProperty("sessionId")
  @Override
  public String sessionId() {
    return sessionId;
  }

  /**
   * @return The value of the {@code connectionId} attribute
   */
  @JsonProperty("connectionId")
  @Override
  public String connectionId() {
    return connectionId;
  }

  /**
   * @return The value of the {@code requestUser} attribute
   */
  @JsonProperty("requestUser")
  @Override
  public User requestUser() {
    return requestUser;
  }

  /**
   * @return The value of the {@code alternateUser} attribute
   */
  @JsonProperty("alternateUser")
  @Override
  public Optional<String> alternateUser() {
    return Optional.ofNullable(alternateUser);
  }

  /**
   * @return The value of the {@code applyPolicy} attribute
   */
  @JsonProperty("applyPolicy")
  @Override
  public boolean applyPolicy() {
    return applyPolicy;
  }

  /**
   * @return The value of the {@code policyRevision} attribute
   */
  @JsonProperty("policyRevision")
  @Override
  public Optional<String> policyRevision() {
    return Optional.ofNullable(policyRevision);
  }

  /**
   * @return The value of the {@code table} attribute
   */
  @JsonProperty("table")
  @Override
  public Table table() {
    return table;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * QueryContext#sessionId() sessionId} attribute. An equals check is used to
   * prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for sessionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQueryContext withSessionId(String value) {
    String newValue = Objects.requireNonNull(value, "sessionId");
    if (this.sessionId.equals(newValue)) return this;
    return new ImmutableQueryContext(
        newValue,
        this.connectionId,
        this.requestUser,
        this.alternateUser,
        this.applyPolicy,
        this.policyRevision,
        this.table);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * QueryContext#connectionId() connectionId} attribute. An equals check is used
   * to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for connectionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQueryContext withConnectionId(String value) {
    String newValue = Objects.requireNonNull(value, "connectionId");
    if (this.connectionId.equals(newValue)) return this;
    return new ImmutableQueryContext(
        this.sessionId,
        newValue,
        this.requestUser,
        this.alternateUser,
        this.applyPolicy,
        this.policyRevision,
        this.table);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * QueryContext#requestUser() requestUser} attribute. A shallow reference equality check is used
   * to prevent copying of the same value by returning {@code this}.
   *
   * @param value A new value for requestUser
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQueryContext withRequestUser(User value) {
    if (this.requestUser == value) return this;
    User newValue = Objects.requireNonNull(value, "requestUser");
    return new ImmutableQueryContext(
        this.sessionId,
        this.connectionId,
        newValue,
        this.alternateUser,
        this.applyPolicy,
        this.policyRevision,
        this.table);
  }

  /**
   * Copy the current immutable object with an {@code Optional} value set for the {@link
   * QueryContext#alternateUser() alternateUser} attribute.
   *
   * @param value The value for alternateUser
   * @return A modified copy of {@code this} object
   */
  public final ImmutableQueryContext withAlternateUser(String value) {
    String newValue = Objects.requireNonNull(value, "alternateUser");
    if (Objects.equals(this.alternateUser, newValue)) return this;
    return new ImmutableQueryContext(
        this.sessionId,
        this.connectionId,
        this.requestUser,
        newValue,
        this.applyPolicy,
        this.policyRevision,
        this.table);
  }

  /**
   * Copy the current immutable object with an {@code Optional} value set for the {@link
   * QueryContext#alternateUser() alternateUser} attribute. An equality check is used on unboxed
   * optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for alternateUser
   * @return A modified copy of {@code this} object
   */
  public final ImmutableQueryContext withAlternateUser(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.alternateUser, value)) return this;
    return new ImmutableQueryContext(
        this.sessionId,
        this.connectionId,
        this.requestUser,
        value,
        this.applyPolicy,
        this.policyRevision,
        this.table);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link QueryContext#applyPolicy()
   * applyPolicy} attribute. A value strict bits equality used to compare attribute values.
   *
   * @param value A new value for applyPolicy
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQueryContext withApplyPolicy(boolean value) {
    if (this.applyPolicy == value) return this;
    return new ImmutableQueryContext(
        this.sessionId,
        this.connectionId,
        this.requestUser,
        this.alternateUser,
        value,
        this.policyRevision,
        this.table);
  }

  /**
   * Copy the current immutable object with an {@code Optional} value set for the {@link
   * QueryContext#policyRevision() policyRevision} attribute.
   *
   * @param value The value for policyRevision
   * @return A modified copy of {@code this} object
   */
  public final ImmutableQueryContext withPolicyRevision(String value) {
    String newValue = Objects.requireNonNull(value, "policyRevision");
    if (Objects.equals(this.policyRevision, newValue)) return this;
    return new ImmutableQueryContext(
        this.sessionId,
        this.connectionId,
        this.requestUser,
        this.alternateUser,
        this.applyPolicy,
        newValue,
        this.table);
  }

  /**
   * Copy the current immutable object with an {@code Optional} value set for the {@link
   * QueryContext#policyRevision() policyRevision} attribute. An equality check is used on unboxed
   * optional value to prevent copying of the same value by returning {@code this}.
   *
   * @param optional A value for policyRevision
   * @return A modified copy of {@code this} object
   */
  public final ImmutableQueryContext withPolicyRevision(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.policyRevision, value)) return this;
    return new ImmutableQueryContext(
        this.sessionId,
        this.connectionId,
        this.requestUser,
        this.alternateUser,
        this.applyPolicy,
        value,
        this.table);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link QueryContext#table() table}
   * attribute. A shallow reference equality check is used to prevent copying of the same value by
   * returning {@code this}.
   *
   * @param value A new value for table
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableQueryContext withTable(Table value) {
    if (this.table == value) return this;
    Table newValue = Objects.requireNonNull(value, "table");
    return new ImmutableQueryContext(
        this.sessionId,
        this.connectionId,
        this.requestUser,
        this.alternateUser,
        this.applyPolicy,
        this.policyRevision,
        newValue);
  }

  /** This instance is equal to all instances of {@code ImmutableQueryContext} that have equal attribute values. */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableQueryContext && equalTo((ImmutableQueryContext) another);
  }

  private boolean equalTo(ImmutableQueryContext another) {
    return sessionId.equals(another.sessionId)
        && connectionId.equals(another.connectionId)
        && requestUser.equals(another.requestUser)
        && Objects.equals(alternateUser, another.alternateUser)
        && applyPolicy == another.applyPolicy
        && Objects.equals(policyRevision, another.policyRevision)
        && table.equals(another.table);
  }

  /**
   * Computes a hash code from attributes: {@code sessionId}, {@code connectionId}, {@code
   * requestUser}, {@code alternateUser}, {@code applyPolicy}, {@code policyRevision}, {@code table}.
   *
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + sessionId.hashCode();
    h += (h << 5) + connectionId.hashCode();
    h += (h << 5) + requestUser.hashCode();
    h += (h << 5) + Objects.hashCode(alternateUser);
    h += (h << 5) + Booleans.hashCode(applyPolicy);
    h += (h << 5) + Objects.hashCode(policyRevision);
    h += (h << 5) + table.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code QueryContext} with attribute values.
   *
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("QueryContext")
        .omitNullValues()
        .add("sessionId", sessionId)
        .add("connectionId", connectionId)
        .add("requestUser", requestUser)
        .add("alternateUser", alternateUser)
        .add("applyPolicy", applyPolicy)
        .add("policyRevision", policyRevision)
        .add("table", table)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "QueryContext", generator = "Immutables")
  static final class Json extends QueryContext {
    @Nullable String sessionId;
    @Nullable String connectionId;
    @Nullable User requestUser;
    @Nullable Optional<String> alternateUser = Optional.empty();
    boolean applyPolicy;
    boolean applyPolicyIsSet;
    @Nullable Optional<String> policyRevision = Optional.empty();
    @Nullable Table table;
    @JsonProperty("sessionId")
    public void setSessionId(String sessionId) {
      this.sessionId = sessionId;
    }
    @JsonProperty("connectionId")
    public void setConnectionId(String connectionId) {
      this.connectionId = connectionId;
    }
    @JsonProperty("requestUser")
    public void setRequestUser(User requestUser) {
      this.requestUser = requestUser;
    }
    @JsonProperty("alternateUser")
    public void setAlternateUser(Optional<String> alternateUser) {
      this.alternateUser = alternateUser;
    }
    @JsonProperty("applyPolicy")
    public void setApplyPolicy(boolean applyPolicy) {
      this.applyPolicy = applyPolicy;
      this.applyPolicyIsSet = true;
    }
    @JsonProperty("policyRevision")
    public void setPolicyRevision(Optional<String> policyRevision) {
      this.policyRevision = policyRevision;
    }
    @JsonProperty("table")
    public void setTable(Table table) {
      this.table = table;
    }
    @Override
    public String sessionId() { throw new UnsupportedOperationException(); }
    @Override
    public String connectionId() { throw new UnsupportedOperationException(); }
    @Override
    public User requestUser() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> alternateUser() { throw new UnsupportedOperationException(); }
    @Override
    public boolean applyPolicy() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> policyRevision() { throw new UnsupportedOperationException(); }
    @Override
    public Table table() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableQueryContext fromJson(Json json) {
    Builder builder = ImmutableQueryContext.builder();
    if (json.sessionId != null) {
      builder.sessionId(json.sessionId);
    }
    if (json.connectionId != null) {
      builder.connectionId(json.connectionId);
    }
    if (json.requestUser != null) {
      builder.requestUser(json.requestUser);
    }
    if (json.alternateUser != null) {
      builder.alternateUser(json.alternateUser);
    }
    if (json.applyPolicyIsSet) {
      builder.applyPolicy(json.applyPolicy);
    }
    if (json.policyRevision != null) {
      builder.policyRevision(json.policyRevision);
    }
    if (json.table != null) {
      builder.table(json.table);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link QueryContext} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable QueryContext instance
   */
  public static ImmutableQueryContext copyOf(QueryContext instance) {
    if (instance instanceof ImmutableQueryContext) {
      return (ImmutableQueryContext) instance;
    }
    return ImmutableQueryContext.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableQueryContext ImmutableQueryContext}.
   * <pre>
   * ImmutableQueryContext.builder()
   *    .sessionId(String) // required {@link QueryContext#sessionId() sessionId}
   *    .connectionId(String) // required {@link QueryContext#connectionId() connectionId}
   *    .requestUser(com.vallalor.dataprofiling.engine.model.User) // required {@link QueryContext#requestUser() requestUser}
   *    .alternateUser(String) // optional {@link QueryContext#alternateUser() alternateUser}
   *    .applyPolicy(boolean) // required {@link QueryContext#applyPolicy() applyPolicy}
   *    .policyRevision(String) // optional {@link QueryContext#policyRevision() policyRevision}
   *    .table(com.vallalor.dataprofiling.engine.model.Table) // required {@link QueryContext#table() table}
   *    .build();
   * </pre>
   * @return A new ImmutableQueryContext builder
   */
  public static ImmutableQueryContext.Builder builder() {
    return new ImmutableQueryContext.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableQueryContext ImmutableQueryContext}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "QueryContext", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SESSION_ID = 0x1L;
    private static final long INIT_BIT_CONNECTION_ID = 0x2L;
    private static final long INIT_BIT_REQUEST_USER = 0x4L;
    private static final long INIT_BIT_APPLY_POLICY = 0x8L;
    private static final long INIT_BIT_TABLE = 0x10L;
    private long initBits = 0x1f;

    private @Nullable String sessionId;
    private @Nullable String connectionId;
    private @Nullable User requestUser;
    private @Nullable String alternateUser;
    private boolean applyPolicy;
    private @Nullable String policyRevision;
    private @Nullable Table table;

    private Builder() {
    }

    /**
     * Fills the initial builder state with values from the given {@code QueryContext} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(QueryContext instance) {
      Objects.requireNonNull(instance, "instance");
      sessionId(instance.sessionId());
      connectionId(instance.connectionId());
      requestUser(instance.requestUser());
      Optional<String> alternateUserOptional = instance.alternateUser();
      if (alternateUserOptional.isPresent()) {
        alternateUser(alternateUserOptional);
      }
      applyPolicy(instance.applyPolicy());
      Optional<String> policyRevisionOptional = instance.policyRevision();
      if (policyRevisionOptional.isPresent()) {
        policyRevision(policyRevisionOptional);
      }
      table(instance.table());
      return this;
    }

    /**
     * Initializes the value for the {@link QueryContext#sessionId() sessionId} attribute.
     * @param sessionId The value for sessionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sessionId")
    @CanIgnoreReturnValue 
    public final Builder sessionId(String sessionId) {
      this.sessionId = Objects.requireNonNull(sessionId, "sessionId");
      initBits &= ~INIT_BIT_SESSION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link QueryContext#connectionId() connectionId} attribute.
     * @param connectionId The value for connectionId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("connectionId")
    @CanIgnoreReturnValue 
    public final Builder connectionId(String connectionId) {
      this.connectionId = Objects.requireNonNull(connectionId, "connectionId");
      initBits &= ~INIT_BIT_CONNECTION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link QueryContext#requestUser() requestUser} attribute.
     * @param requestUser The value for requestUser 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("requestUser")
    @CanIgnoreReturnValue 
    public final Builder requestUser(User requestUser) {
      this.requestUser = Objects.requireNonNull(requestUser, "requestUser");
      initBits &= ~INIT_BIT_REQUEST_USER;
      return this;
    }

    /**
     * Initializes the optional value {@link QueryContext#alternateUser() alternateUser} to alternateUser.
     * @param alternateUser The value for alternateUser
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder alternateUser(String alternateUser) {
      this.alternateUser = Objects.requireNonNull(alternateUser, "alternateUser");
      return this;
    }

    /**
     * Initializes the optional value {@link QueryContext#alternateUser() alternateUser} to alternateUser.
     * @param alternateUser The value for alternateUser
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("alternateUser")
    @CanIgnoreReturnValue 
    public final Builder alternateUser(Optional<String> alternateUser) {
      this.alternateUser = alternateUser.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link QueryContext#applyPolicy() applyPolicy} attribute.
     * @param applyPolicy The value for applyPolicy 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("applyPolicy")
    @CanIgnoreReturnValue 
    public final Builder applyPolicy(boolean applyPolicy) {
      this.applyPolicy = applyPolicy;
      initBits &= ~INIT_BIT_APPLY_POLICY;
      return this;
    }

    /**
     * Initializes the optional value {@link QueryContext#policyRevision() policyRevision} to policyRevision.
     * @param policyRevision The value for policyRevision
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder policyRevision(String policyRevision) {
      this.policyRevision = Objects.requireNonNull(policyRevision, "policyRevision");
      return this;
    }

    /**
     * Initializes the optional value {@link QueryContext#policyRevision() policyRevision} to policyRevision.
     * @param policyRevision The value for policyRevision
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("policyRevision")
    @CanIgnoreReturnValue 
    public final Builder policyRevision(Optional<String> policyRevision) {
      this.policyRevision = policyRevision.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link QueryContext#table() table} attribute.
     * @param table The value for table 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("table")
    @CanIgnoreReturnValue 
    public final Builder table(Table table) {
      this.table = Objects.requireNonNull(table, "table");
      initBits &= ~INIT_BIT_TABLE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableQueryContext ImmutableQueryContext}.
     * @return An immutable instance of QueryContext
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableQueryContext build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableQueryContext(
          sessionId,
          connectionId,
          requestUser,
          alternateUser,
          applyPolicy,
          policyRevision,
          table);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SESSION_ID) != 0) attributes.add("sessionId");
      if ((initBits & INIT_BIT_CONNECTION_ID) != 0) attributes.add("connectionId");
      if ((initBits & INIT_BIT_REQUEST_USER) != 0) attributes.add("requestUser");
      if ((initBits & INIT_BIT_APPLY_POLICY) != 0) attributes.add("applyPolicy");
      if ((initBits & INIT_BIT_TABLE) != 0) attributes.add("table");
      return "Cannot build QueryContext, some of required attributes are not set " + attributes;
    }
  }
}
