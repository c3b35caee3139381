/*
 * Grants UserVisibility for any token. ActorToUserAdapter passes ADMIN_TOKEN when a request
 * carries both user and admin parameters.
 */
package com.vallalor.voltron.capabilities;

import com.google.common.collect.Sets;
import com.vallalor.voltron.types.annotations.RequiredCapability;

import java.util.Set;

//local app for testing
public class LocalCapabilitiesProvider implements IProvideCapabilities {
  public static final String ADMIN_TOKEN = "content-exploration-local-admin-session-token";

  @Override
  public Set<RequiredCapability> getUserCapabilities(String userIdToken) {
    Set<RequiredCapability> capabilities = Sets.newHashSet();
    capabilities.add(RequiredCapability.UserVisibility);
    // Calling equals on the constant makes a null token count as non-admin. Token "abc" yields
    // {UserVisibility}, while ADMIN_TOKEN also adds CanViewAllContent.
    if (ADMIN_TOKEN.equals(userIdToken)) {
      capabilities.add(RequiredCapability.CanViewAllContent);
    }
    return capabilities;
  }
}
