package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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

/**
 * Immutable implementation of {@link InOutVisualizationQueryJobSpec}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableInOutVisualizationQueryJobSpec.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "InOutVisualizationQueryJobSpec", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class ImmutableInOutVisualizationQueryJobSpec
    extends InOutVisualizationQueryJobSpec {
  private final String requestId;
  private final User requestUser;
  private final String sessionId;
  private final Table table;
  private final String connectionId;
  private final @Nullable String alternateUser;
  private final boolean bypassSecurityPolicies;
  private final @Nullable String policyRevision;
  private final ImmutableList<Field> fields;

  private ImmutableInOutVisualizationQueryJobSpec(
      String requestId,
      User requestUser,
      String sessionId,
      Table table,
      String connectionId,
      @Nullable String alternateUser,
      boolean bypassSecurityPolicies,
      @Nullable String policyRevision,
      ImmutableList<Field> fields) {
    this.requestId = requestId;
    this.requestUser = requestUser;
    this.sessionId = sessionId;
    this.table = table;
    this.connectionId = connectionId;
    this.alternateUser = alternateUser;
    this.bypassSecurityPolicies = bypassSecurityPolicies;
    this.policyRevision = policyRevision;
    this.fields = fields;
  }

  /**
   * @return The value of the {@code requestId} attribute
   */
  @JsonProperty("requestId")
  @Override
  public String requestId() {
    return requestId;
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
   * @return The value of the {@code sessionId} attribute
   */
  @JsonProperty("sessionId")
  @Override
  public String sessionId() {
    return sessionId;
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
   * @return The value of the {@code connectionId} attribute
   */
  @JsonProperty("connectionId")
  @Override
  public String connectionId() {
    return connectionId;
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
   * @return The value of the {@code bypassSecurityPolicies} attribute
   */
  @JsonProperty("bypassSecurityPolicies")
  @Override
  public boolean bypassSecurityPolicies() {
    return bypassSecurityPolicies;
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
   * @return The value of the {@code fields} attribute
   */
  @JsonProperty("fields")
  @Override
  public ImmutableList<Field> fields() {
    return fields;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutVisualizationQueryJobSpec#requestId() requestId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withRequestId(String value) {
    String newValue = Objects.requireNonNull(value, "requestId");
    if (this.requestId.equals(newValue)) return this;
    return new ImmutableInOutVisualizationQueryJobSpec(
        newValue,
        this.requestUser,
        this.sessionId,
        this.table,
        this.connectionId,
        this.alternateUser,
        this.bypassSecurityPolicies,
        this.policyRevision,
        this.fields);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutVisualizationQueryJobSpec#requestUser() requestUser} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestUser
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withRequestUser(User value) {
    if (this.requestUser == value) return this;
    User newValue = Objects.requireNonNull(value, "requestUser");
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        newValue,
        this.sessionId,
        this.table,
        this.connectionId,
        this.alternateUser,
        this.bypassSecurityPolicies,
        this.policyRevision,
        this.fields);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutVisualizationQueryJobSpec#sessionId() sessionId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sessionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withSessionId(String value) {
    String newValue = Objects.requireNonNull(value, "sessionId");
    if (this.sessionId.equals(newValue)) return this;
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        this.requestUser,
        newValue,
        this.table,
        this.connectionId,
        this.alternateUser,
        this.bypassSecurityPolicies,
        this.policyRevision,
        this.fields);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutVisualizationQueryJobSpec#table() table} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for table
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withTable(Table value) {
    if (this.table == value) return this;
    Table newValue = Objects.requireNonNull(value, "table");
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        this.requestUser,
        this.sessionId,
        newValue,
        this.connectionId,
        this.alternateUser,
        this.bypassSecurityPolicies,
        this.policyRevision,
        this.fields);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutVisualizationQueryJobSpec#connectionId() connectionId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for connectionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withConnectionId(String value) {
    String newValue = Objects.requireNonNull(value, "connectionId");
    if (this.connectionId.equals(newValue)) return this;
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        this.requestUser,
        this.sessionId,
        this.table,
        newValue,
        this.alternateUser,
        this.bypassSecurityPolicies,
        this.policyRevision,
        this.fields);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link InOutVisualizationQueryJobSpec#alternateUser() alternateUser} attribute.
   * @param value The value for alternateUser
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withAlternateUser(String value) {
    String newValue = Objects.requireNonNull(value, "alternateUser");
    if (Objects.equals(this.alternateUser, newValue)) return this;
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        this.requestUser,
        this.sessionId,
        this.table,
        this.connectionId,
        newValue,
        this.bypassSecurityPolicies,
        this.policyRevision,
        this.fields);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link InOutVisualizationQueryJobSpec#alternateUser() alternateUser} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for alternateUser
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withAlternateUser(Optional<String> optional) {
    String value = optional.isPresent() ? optional.get() : null;
    if (Objects.equals(this.alternateUser, value)) return this;
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        this.requestUser,
        this.sessionId,
        this.table,
        this.connectionId,
        value,
        this.bypassSecurityPolicies,
        this.policyRevision,
        this.fields);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InOutVisualizationQueryJobSpec#bypassSecurityPolicies() bypassSecurityPolicies} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for bypassSecurityPolicies
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withBypassSecurityPolicies(boolean value) {
    if (this.bypassSecurityPolicies == value) return this;
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        this.requestUser,
        this.sessionId,
        this.table,
        this.connectionId,
        this.alternateUser,
        value,
        this.policyRevision,
        this.fields);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link InOutVisualizationQueryJobSpec#policyRevision() policyRevision} attribute.
   * @param value The value for policyRevision
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withPolicyRevision(String value) {
    String newValue = Objects.requireNonNull(value, "policyRevision");
    if (Objects.equals(this.policyRevision, newValue)) return this;
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        this.requestUser,
        this.sessionId,
        this.table,
        this.connectionId,
        this.alternateUser,
        this.bypassSecurityPolicies,
        newValue,
        this.fields);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link InOutVisualizationQueryJobSpec#policyRevision() policyRevision} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for policyRevision
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withPolicyRevision(Optional<String> optional) {
    String value = optional.isPresent() ? optional.get() : null;
    if (Objects.equals(this.policyRevision, value)) return this;
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        this.requestUser,
        this.sessionId,
        this.table,
        this.connectionId,
        this.alternateUser,
        this.bypassSecurityPolicies,
        value,
        this.fields);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link InOutVisualizationQueryJobSpec#fields() fields}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withFields(Field... elements) {
    ImmutableList<Field> newValue = ImmutableList.copyOf(elements);
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        this.requestUser,
        this.sessionId,
        this.table,
        this.connectionId,
        this.alternateUser,
        this.bypassSecurityPolicies,
        this.policyRevision,
        newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link InOutVisualizationQueryJobSpec#fields() fields}.
   * A shallow reference equality check is used on unequal lists to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of fields elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableInOutVisualizationQueryJobSpec withFields(Iterable<? extends Field> elements) {
    if (this.fields == elements) return this;
    ImmutableList<Field> newValue = ImmutableList.copyOf(elements);
    return new ImmutableInOutVisualizationQueryJobSpec(
        this.requestId,
        this.requestUser,
        this.sessionId,
        this.table,
        this.connectionId,
        this.alternateUser,
        this.bypassSecurityPolicies,
        this.policyRevision,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableInOutVisualizationQueryJobSpec} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableInOutVisualizationQueryJobSpec
        && equalTo((ImmutableInOutVisualizationQueryJobSpec) another);
  }

  private boolean equalTo(ImmutableInOutVisualizationQueryJobSpec another) {
    return requestId.equals(another.requestId)
        && requestUser.equals(another.requestUser)
        && sessionId.equals(another.sessionId)
        && table.equals(another.table)
        && connectionId.equals(another.connectionId)
        && Objects.equals(alternateUser, another.alternateUser)
        && bypassSecurityPolicies == another.bypassSecurityPolicies
        && Objects.equals(policyRevision, another.policyRevision)
        && fields.equals(another.fields);
  }

  /**
   * Computes a hash code from attributes: {@code requestId}, {@code requestUser}, {@code sessionId}, {@code table}, {@code connectionId}, {@code alternateUser}, {@code bypassSecurityPolicies}, {@code policyRevision}, {@code fields}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + requestId.hashCode();
    h += (h << 5) + requestUser.hashCode();
    h += (h << 5) + sessionId.hashCode();
    h += (h << 5) + table.hashCode();
    h += (h << 5) + connectionId.hashCode();
    h += (h << 5) + Objects.hashCode(alternateUser);
    h += (h << 5) + Booleans.hashCode(bypassSecurityPolicies);
    h += (h << 5) + Objects.hashCode(policyRevision);
    h += (h << 5) + fields.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code InOutVisualizationQueryJobSpec} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("InOutVisualizationQueryJobSpec")
        .omitNullValues()
        .add("requestId", requestId)
        .add("requestUser", requestUser)
        .add("sessionId", sessionId)
        .add("table", table)
        .add("connectionId", connectionId)
        .add("alternateUser", alternateUser)
        .add("bypassSecurityPolicies", bypassSecurityPolicies)
        .add("policyRevision", policyRevision)
        .add("fields", fields)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "InOutVisualizationQueryJobSpec", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends InOutVisualizationQueryJobSpec {
    @Nullable String requestId;
    @Nullable User requestUser;
    @Nullable String sessionId;
    @Nullable Table table;
    @Nullable String connectionId;
    @Nullable Optional<String> alternateUser = Optional.empty();
    boolean bypassSecurityPolicies;
    boolean bypassSecurityPoliciesIsSet;
    @Nullable Optional<String> policyRevision = Optional.empty();
    @Nullable List<Field> fields = ImmutableList.of();
    @JsonProperty("requestId")
    public void setRequestId(String requestId) {
      this.requestId = requestId;
    }
    @JsonProperty("requestUser")
    public void setRequestUser(User requestUser) {
      this.requestUser = requestUser;
    }
    @JsonProperty("sessionId")
    public void setSessionId(String sessionId) {
      this.sessionId = sessionId;
    }
    @JsonProperty("table")
    public void setTable(Table table) {
      this.table = table;
    }
    @JsonProperty("connectionId")
    public void setConnectionId(String connectionId) {
      this.connectionId = connectionId;
    }
    @JsonProperty("alternateUser")
    public void setAlternateUser(Optional<String> alternateUser) {
      this.alternateUser = alternateUser;
    }
    @JsonProperty("bypassSecurityPolicies")
    public void setBypassSecurityPolicies(boolean bypassSecurityPolicies) {
      this.bypassSecurityPolicies = bypassSecurityPolicies;
      this.bypassSecurityPoliciesIsSet = true;
    }
    @JsonProperty("policyRevision")
    public void setPolicyRevision(Optional<String> policyRevision) {
      this.policyRevision = policyRevision;
    }
    @JsonProperty("fields")
    public void setFields(List<Field> fields) {
      this.fields = fields;
    }
    @Override
    public String requestId() { throw new UnsupportedOperationException(); }
    @Override
    public User requestUser() { throw new UnsupportedOperationException(); }
    @Override
    public String sessionId() { throw new UnsupportedOperationException(); }
    @Override
    public Table table() { throw new UnsupportedOperationException(); }
    @Override
    public String connectionId() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> alternateUser() { throw new UnsupportedOperationException(); }
    @Override
    public boolean bypassSecurityPolicies() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> policyRevision() { throw new UnsupportedOperationException(); }
    @Override
    public List<Field> fields() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableInOutVisualizationQueryJobSpec fromJson(Json json) {
    ImmutableInOutVisualizationQueryJobSpec.Builder builder = ImmutableInOutVisualizationQueryJobSpec.builder();
    if (json.requestId != null) {
      builder.requestId(json.requestId);
    }
    if (json.requestUser != null) {
      builder.requestUser(json.requestUser);
    }
    if (json.sessionId != null) {
      builder.sessionId(json.sessionId);
    }
    if (json.table != null) {
      builder.table(json.table);
    }
    if (json.connectionId != null) {
      builder.connectionId(json.connectionId);
    }
    if (json.alternateUser != null) {
      builder.alternateUser(json.alternateUser);
    }
    if (json.bypassSecurityPoliciesIsSet) {
      builder.bypassSecurityPolicies(json.bypassSecurityPolicies);
    }
    if (json.policyRevision != null) {
      builder.policyRevision(json.policyRevision);
    }
    if (json.fields != null) {
      builder.addAllFields(json.fields);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link InOutVisualizationQueryJobSpec} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable InOutVisualizationQueryJobSpec instance
   */
  public static ImmutableInOutVisualizationQueryJobSpec copyOf(InOutVisualizationQueryJobSpec instance) {
    if (instance instanceof ImmutableInOutVisualizationQueryJobSpec) {
      return (ImmutableInOutVisualizationQueryJobSpec) instance;
    }
    return ImmutableInOutVisualizationQueryJobSpec.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableInOutVisualizationQueryJobSpec ImmutableInOutVisualizationQueryJobSpec}.
   * <pre>
   * ImmutableInOutVisualizationQueryJobSpec.builder()
   *    .requestId(String) // required {@link InOutVisualizationQueryJobSpec#requestId() requestId}
   *    .requestUser(com.vallalor.dataprofiling.engine.model.User) // required {@link InOutVisualizationQueryJobSpec#requestUser() requestUser}
   *    .sessionId(String) // required {@link InOutVisualizationQueryJobSpec#sessionId() sessionId}
   *    .table(com.vallalor.dataprofiling.engine.model.Table) // required {@link InOutVisualizationQueryJobSpec#table() table}
   *    .connectionId(String) // required {@link InOutVisualizationQueryJobSpec#connectionId() connectionId}
   *    .alternateUser(String) // optional {@link InOutVisualizationQueryJobSpec#alternateUser() alternateUser}
   *    .bypassSecurityPolicies(boolean) // required {@link InOutVisualizationQueryJobSpec#bypassSecurityPolicies() bypassSecurityPolicies}
   *    .policyRevision(String) // optional {@link InOutVisualizationQueryJobSpec#policyRevision() policyRevision}
   *    .addFields|addAllFields(com.vallalor.dataprofiling.engine.model.Field) // {@link InOutVisualizationQueryJobSpec#fields() fields} elements
   *    .build();
   * </pre>
   * @return A new ImmutableInOutVisualizationQueryJobSpec builder
   */
  public static ImmutableInOutVisualizationQueryJobSpec.Builder builder() {
    return new ImmutableInOutVisualizationQueryJobSpec.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableInOutVisualizationQueryJobSpec ImmutableInOutVisualizationQueryJobSpec}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "InOutVisualizationQueryJobSpec", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_REQUEST_ID = 0x1L;
    private static final long INIT_BIT_REQUEST_USER = 0x2L;
    private static final long INIT_BIT_SESSION_ID = 0x4L;
    private static final long INIT_BIT_TABLE = 0x8L;
    private static final long INIT_BIT_CONNECTION_ID = 0x10L;
    private static final long INIT_BIT_BYPASS_SECURITY_POLICIES = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable String requestId;
    private @Nullable User requestUser;
    private @Nullable String sessionId;
    private @Nullable Table table;
    private @Nullable String connectionId;
    private @Nullable String alternateUser;
    private boolean bypassSecurityPolicies;
    private @Nullable String policyRevision;
    private ImmutableList.Builder<Field> fields = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DataProfilingJobSpec} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(DataProfilingJobSpec instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code InOutVisualizationQueryJobSpec} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(InOutVisualizationQueryJobSpec instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code QueryJobSpec} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(QueryJobSpec instance) {
      Objects.requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof DataProfilingJobSpec) {
        DataProfilingJobSpec instance = (DataProfilingJobSpec) object;
        requestId(instance.requestId());
        requestUser(instance.requestUser());
      }
      if (object instanceof InOutVisualizationQueryJobSpec) {
        InOutVisualizationQueryJobSpec instance = (InOutVisualizationQueryJobSpec) object;
        addAllFields(instance.fields());
      }
      if (object instanceof QueryJobSpec) {
        QueryJobSpec instance = (QueryJobSpec) object;
        bypassSecurityPolicies(instance.bypassSecurityPolicies());
        Optional<String> policyRevisionOptional = instance.policyRevision();
        if (policyRevisionOptional.isPresent()) {
          policyRevision(policyRevisionOptional);
        }
        connectionId(instance.connectionId());
        sessionId(instance.sessionId());
        table(instance.table());
        Optional<String> alternateUserOptional = instance.alternateUser();
        if (alternateUserOptional.isPresent()) {
          alternateUser(alternateUserOptional);
        }
      }
    }

    /**
     * Initializes the value for the {@link InOutVisualizationQueryJobSpec#requestId() requestId} attribute.
     * @param requestId The value for requestId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("requestId")
    @CanIgnoreReturnValue 
    public final Builder requestId(String requestId) {
      this.requestId = Objects.requireNonNull(requestId, "requestId");
      initBits &= ~INIT_BIT_REQUEST_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link InOutVisualizationQueryJobSpec#requestUser() requestUser} attribute.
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
     * Initializes the value for the {@link InOutVisualizationQueryJobSpec#sessionId() sessionId} attribute.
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
     * Initializes the value for the {@link InOutVisualizationQueryJobSpec#table() table} attribute.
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
     * Initializes the value for the {@link InOutVisualizationQueryJobSpec#connectionId() connectionId} attribute.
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
     * Initializes the optional value {@link InOutVisualizationQueryJobSpec#alternateUser() alternateUser} to alternateUser.
     * @param alternateUser The value for alternateUser
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder alternateUser(String alternateUser) {
      this.alternateUser = Objects.requireNonNull(alternateUser, "alternateUser");
      return this;
    }

    /**
     * Initializes the optional value {@link InOutVisualizationQueryJobSpec#alternateUser() alternateUser} to alternateUser.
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
     * Initializes the value for the {@link InOutVisualizationQueryJobSpec#bypassSecurityPolicies() bypassSecurityPolicies} attribute.
     * @param bypassSecurityPolicies The value for bypassSecurityPolicies 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("bypassSecurityPolicies")
    @CanIgnoreReturnValue 
    public final Builder bypassSecurityPolicies(boolean bypassSecurityPolicies) {
      this.bypassSecurityPolicies = bypassSecurityPolicies;
      initBits &= ~INIT_BIT_BYPASS_SECURITY_POLICIES;
      return this;
    }

    /**
     * Initializes the optional value {@link InOutVisualizationQueryJobSpec#policyRevision() policyRevision} to policyRevision.
     * @param policyRevision The value for policyRevision
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder policyRevision(String policyRevision) {
      this.policyRevision = Objects.requireNonNull(policyRevision, "policyRevision");
      return this;
    }

    /**
     * Initializes the optional value {@link InOutVisualizationQueryJobSpec#policyRevision() policyRevision} to policyRevision.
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
     * Adds one element to {@link InOutVisualizationQueryJobSpec#fields() fields} list.
     * @param element A fields element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addFields(Field element) {
      this.fields.add(element);
      return this;
    }

    /**
     * Adds elements to {@link InOutVisualizationQueryJobSpec#fields() fields} list.
     * @param elements An array of fields elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addFields(Field... elements) {
      this.fields.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link InOutVisualizationQueryJobSpec#fields() fields} list.
     * @param elements An iterable of fields elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fields")
    @CanIgnoreReturnValue 
    public final Builder fields(Iterable<? extends Field> elements) {
      this.fields = ImmutableList.builder();
      return addAllFields(elements);
    }

    /**
     * Adds elements to {@link InOutVisualizationQueryJobSpec#fields() fields} list.
     * @param elements An iterable of fields elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllFields(Iterable<? extends Field> elements) {
      this.fields.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link ImmutableInOutVisualizationQueryJobSpec ImmutableInOutVisualizationQueryJobSpec}.
     * @return An immutable instance of InOutVisualizationQueryJobSpec
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableInOutVisualizationQueryJobSpec build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableInOutVisualizationQueryJobSpec(
          requestId,
          requestUser,
          sessionId,
          table,
          connectionId,
          alternateUser,
          bypassSecurityPolicies,
          policyRevision,
          fields.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REQUEST_ID) != 0) attributes.add("requestId");
      if ((initBits & INIT_BIT_REQUEST_USER) != 0) attributes.add("requestUser");
      if ((initBits & INIT_BIT_SESSION_ID) != 0) attributes.add("sessionId");
      if ((initBits & INIT_BIT_TABLE) != 0) attributes.add("table");
      if ((initBits & INIT_BIT_CONNECTION_ID) != 0) attributes.add("connectionId");
      if ((initBits & INIT_BIT_BYPASS_SECURITY_POLICIES) != 0) attributes.add("bypassSecurityPolicies");
      return "Cannot build InOutVisualizationQueryJobSpec, some of required attributes are not set " + attributes;
    }
  }
}
