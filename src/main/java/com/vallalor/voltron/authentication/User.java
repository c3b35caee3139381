/*
 * Holds one caller's identity, site, cross-site flag and capability set. It is filled only through
 * the nested Builder, which the request adapters use.
 */
package com.vallalor.voltron.authentication;

import com.google.common.collect.Sets;
import com.vallalor.voltron.types.annotations.RequiredCapability;

import java.util.Set;

import javax.annotation.Nullable;

public class User {
  private String id;
  private String luid;
  private String siteId;
  private String siteLuid;
  /**
   * Until set, a user is site-scoped, has an empty capability set, and returns null from every id
   * getter.
   */
  private boolean hasCrossSiteScope = false;
  private Set<RequiredCapability> capabilities = Sets.newHashSet();

  @Nullable
  public String getId() {
    return id;
  }

  @Nullable
  public String getLuid() {
    return luid;
  }

  @Nullable
  public String getSiteId() {
    return siteId;
  }

  @Nullable
  public String getSiteLuid() {
    return siteLuid;
  }

  public boolean canViewAllContent() {
    // Reports only what the capability set holds.
    return capabilities.contains(RequiredCapability.CanViewAllContent);
  }

  public boolean hasCrossSiteScope() {
    return hasCrossSiteScope;
  }

  public Set<RequiredCapability> getCapabilities() {
    return capabilities;
  }

  public static class Builder {
    private User user = new User();

    public Builder withUserId(@Nullable String userId) {
      this.user.id = userId;
      return this;
    }

    public Builder withUserLuid(@Nullable String userLuid) {
      this.user.luid = userLuid;
      return this;
    }

    public Builder withSiteId(@Nullable String siteId) {
      this.user.siteId = siteId;
      return this;
    }

    public Builder withSiteLuid(@Nullable String siteLuid) {
      this.user.siteLuid = siteLuid;
      return this;
    }

    public Builder withCrossSiteScope(boolean hasCrossSiteScope) {
      this.user.hasCrossSiteScope = hasCrossSiteScope;
      return this;
    }

    public Builder withCapabilities(Set<RequiredCapability> capabilities) {
      // Stores the given set itself rather than a copy, so the user sees any later changes made to
      // it.
      this.user.capabilities = capabilities;
      return this;
    }

    /**
     * Hands over the built user and starts a fresh one. Later with-calls therefore cannot alter a
     * user already returned, and the builder can be reused.
     */
    public User build() {
      User newUser = this.user;
      this.user = new User();
      return newUser;
    }
  }
}
