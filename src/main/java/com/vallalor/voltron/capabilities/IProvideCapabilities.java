package com.vallalor.voltron.capabilities;

import com.vallalor.voltron.types.annotations.RequiredCapability;

import java.util.Set;

/**
 * Used to determine capabilities of user
 */
public interface IProvideCapabilities {
  Set<RequiredCapability> getUserCapabilities(String sessionToken);
}
