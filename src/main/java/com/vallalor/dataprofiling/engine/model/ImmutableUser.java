package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "User", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
public final class ImmutableUser implements User {
  private final Site site;
  private final UUID luid;
  private final String username;
  private final String sessionId;

  private ImmutableUser(Site site, UUID luid, String username, String sessionId) {
    this.site = site;
    this.luid = luid;
    this.username = username;
    this.sessionId = sessionId;
  }

  /**
   * @return The value of the {@code site} attribute
   */
  @JsonProperty("site")
  @Override
  public Site site() {
    return site;
  }

  /**
   * @return The value of the {@code luid} attribute
   */
  @JsonProperty("luid")
  @Override
  public UUID luid() {
    return luid;
  }

  /**
   * @return The value of the {@code username} attribute
   */
  @JsonProperty("username")
  @Override
  public String username() {
    return username;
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
   * Copy the current immutable object by setting a value for the {@link User#site() site} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for site
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUser withSite(Site value) {
    if (this.site == value) return this;
    Site newValue = Objects.requireNonNull(value, "site");
    return new ImmutableUser(newValue, this.luid, this.username, this.sessionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link User#luid() luid} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for luid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUser withLuid(UUID value) {
    if (this.luid == value) return this;
    UUID newValue = Objects.requireNonNull(value, "luid");
    return new ImmutableUser(this.site, newValue, this.username, this.sessionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link User#username() username} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUser withUsername(String value) {
    String newValue = Objects.requireNonNull(value, "username");
    if (this.username.equals(newValue)) return this;
    return new ImmutableUser(this.site, this.luid, newValue, this.sessionId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link User#sessionId() sessionId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sessionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUser withSessionId(String value) {
    String newValue = Objects.requireNonNull(value, "sessionId");
    if (this.sessionId.equals(newValue)) return this;
    return new ImmutableUser(this.site, this.luid, this.username, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUser} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUser
        && equalTo((ImmutableUser) another);
  }

  private boolean equalTo(ImmutableUser another) {
    return site.equals(another.site)
        && luid.equals(another.luid)
        && username.equals(another.username)
        && sessionId.equals(another.sessionId);
  }

  /**
   * Computes a hash code from attributes: {@code site}, {@code luid}, {@code username}, {@code sessionId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + site.hashCode();
    h += (h << 5) + luid.hashCode();
    h += (h << 5) + username.hashCode();
    h += (h << 5) + sessionId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code User} with attribute names.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("User")
        .omitNullValues()
        .add("site", site)
        .add("luid", luid)
        .add("username", username)
        .add("sessionId", sessionId)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "User", generator = "Immutables")
  static final class Json implements User {
    @Nullable Site site;
    @Nullable UUID luid;
    @Nullable String username;
    @Nullable String sessionId;
    @JsonProperty("site")
    public void setSite(Site site) {
      this.site = site;
    }
    @JsonProperty("luid")
    public void setLuid(UUID luid) {
      this.luid = luid;
    }
    @JsonProperty("username")
    public void setUsername(String username) {
      this.username = username;
    }
    @JsonProperty("sessionId")
    public void setSessionId(String sessionId) {
      this.sessionId = sessionId;
    }
    @Override
    public Site site() { throw new UnsupportedOperationException(); }
    @Override
    public UUID luid() { throw new UnsupportedOperationException(); }
    @Override
    public String username() { throw new UnsupportedOperationException(); }
    @Override
    public String sessionId() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableUser fromJson(Json json) {
    Builder builder = builder();
    if (json.site != null) {
      builder.site(json.site);
    }
    if (json.luid != null) {
      builder.luid(json.luid);
    }
    if (json.username != null) {
      builder.username(json.username);
    }
    if (json.sessionId != null) {
      builder.sessionId(json.sessionId);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link User} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable User instance
   */
  public static ImmutableUser copyOf(User instance) {
    if (instance instanceof ImmutableUser) {
      return (ImmutableUser) instance;
    }
    return ImmutableUser.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUser ImmutableUser}.
   * @return A new ImmutableUser builder
   */
  public static ImmutableUser.Builder builder() {
    return new ImmutableUser.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUser ImmutableUser}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "User", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_SITE = 0x1L;
    private static final long INIT_BIT_LUID = 0x2L;
    private static final long INIT_BIT_USERNAME = 0x4L;
    private static final long INIT_BIT_SESSION_ID = 0x8L;
    private long initBits = 0xfL;

    @Nullable private Site site;
    @Nullable private UUID luid;
    @Nullable private String username;
    @Nullable private String sessionId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.vallalor.dataprofiling.engine.model.User} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(User instance) {
      Objects.requireNonNull(instance, "instance");
      site(instance.site());
      luid(instance.luid());
      username(instance.username());
      sessionId(instance.sessionId());
      return this;
    }

    /**
     * Initializes the value for the {@link User#site() site} attribute.
     * @param site The value for site 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("site")
    @CanIgnoreReturnValue 
    public final Builder site(Site site) {
      this.site = Objects.requireNonNull(site, "site");
      initBits &= ~INIT_BIT_SITE;
      return this;
    }

    /**
     * Initializes the value for the {@link User#luid() luid} attribute.
     * @param luid The value for luid 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("luid")
    @CanIgnoreReturnValue 
    public final Builder luid(UUID luid) {
      this.luid = Objects.requireNonNull(luid, "luid");
      initBits &= ~INIT_BIT_LUID;
      return this;
    }

    /**
     * Initializes the value for the {@link User#username() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("username")
    @CanIgnoreReturnValue 
    public final Builder username(String username) {
      this.username = Objects.requireNonNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Initializes the value for the {@link User#sessionId() sessionId} attribute.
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
     * Builds a new {@link ImmutableUser ImmutableUser}.
     * @return An immutable instance of User
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableUser build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableUser(site, luid, username, sessionId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SITE) != 0) attributes.add("site");
      if ((initBits & INIT_BIT_LUID) != 0) attributes.add("luid");
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_SESSION_ID) != 0) attributes.add("sessionId");
      return "Cannot build User, some of required attributes are not set " + attributes;
    }
  }
}
