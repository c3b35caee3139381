/*
 * Grants every RequiredCapability value whatever token is passed. The argument is never read, so
 * null works. Each call returns a new mutable set.
 */
package com.vallalor.voltron.capabilities;

import com.google.common.collect.Sets;
import com.vallalor.voltron.types.annotations.RequiredCapability;

import java.util.Arrays;
import java.util.Set;

public class AllCapabilitiesProvider implements IProvideCapabilities {

  public Set<RequiredCapability> getUserCapabilities(String sessionToken) {
    Set<RequiredCapability> allCapabilities = Sets.newHashSet();
    allCapabilities.addAll(Arrays.asList(RequiredCapability.values()));
    return allCapabilities;
  }
}
