/*
 * Builds a User from a SessionModel found under the crass-session-model request attribute. Ids and
 * site come straight from the session. Cross-site scope follows whether the session was
 * authenticated by shared key. Capabilities come from the session state and the injected provider.
 */
package com.vallalor.voltron.authentication;

import com.google.common.collect.Sets;
import com.vallalor.voltron.capabilities.AllCapabilitiesProvider;
import com.vallalor.voltron.capabilities.IProvideCapabilities;
import com.vallalor.voltron.session.SessionModel;
import com.vallalor.voltron.types.annotations.RequiredCapability;

import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionModelToUserAdapter implements IAdaptAuthenticationAttributeToUser {
  private static Logger logger = LoggerFactory.getLogger(SessionModelToUserAdapter.class);

  private final IProvideCapabilities capabilitiesProvider;

  public SessionModelToUserAdapter(IProvideCapabilities capabilitiesProvider) {
    this.capabilitiesProvider = capabilitiesProvider;
  }

  public boolean canAdapt(HttpServletRequest request) {
    // Any other attribute type, or none at all, makes adapt throw IllegalArgumentException.
    Object attribute = request.getAttribute("crass-session-model");
    if (attribute != null && attribute instanceof SessionModel) {
      return true;
    } else {
      return false;
    }
  }

  public User adapt(HttpServletRequest request) {
    if (!canAdapt(request)) {
      throw new IllegalArgumentException("Cannot adapt session data to User");
    } else {
      SessionModel sessionModel = (SessionModel)request.getAttribute("crass-session-model");
      User.Builder builder = new User.Builder()
              .withUserId(sessionModel.getUserId())
              .withUserLuid(sessionModel.getUserLuid())
              .withSiteId(sessionModel.getSiteId())
              .withSiteLuid(sessionModel.getSiteLuid())
              .withCrossSiteScope(sessionModel.isAuthenticatedBySharedKey())
              .withCapabilities(getUserCapabilities(sessionModel));
      return builder.build();
    }
  }

  private Set<RequiredCapability> getUserCapabilities(SessionModel sessionModel) {
    // An unauthenticated session gets an empty set and the provider is not called.
    if (!sessionModel.isAuthenticated()) return Sets.newHashSet();
    if (sessionModel.isAuthenticatedBySharedKey()) {
      // Shared-key sessions get every capability without consulting the injected provider.
      // AllCapabilitiesProvider ignores its argument, so null is accepted.
      return new AllCapabilitiesProvider().getUserCapabilities(null);
    }
    Set<RequiredCapability> capabilities = Sets.newHashSet();
    // Administrators get CanViewAllContent before the provider is asked. For example, if an
    // administrator's provider call throws, the result is still {CanViewAllContent}, because the
    // failure is only logged.
    if (sessionModel.isAdministrator()) capabilities.add(RequiredCapability.CanViewAllContent);
    try {
      capabilities.addAll(capabilitiesProvider.getUserCapabilities(sessionModel.getSessionToken()));
    } catch (Exception e) {
      logger.error("capabilities provider call threw exception", e);
    }
    return capabilities;
  }
}
