package com.vallalor.datacat.commons.auth;

import com.vallalor.datacat.commons.launchcontrol.OnPremEnvironmentCondition;
import com.vallalor.datacat.commons.scope.IScopeSettings;
import com.vallalor.domain.content.v1.UserOuterClass.User;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * Registered only under the on-prem condition. The online subclass is registered under the online
 * condition.
 */
@Component
@Conditional(OnPremEnvironmentCondition.class)
public class AuthorizationHelper implements IAuthorizationHelper {

  private final ServiceAuthenticationConfig authenticationConfig;
  private final IScopeSettings scopeSettings;

  @Autowired
  public AuthorizationHelper(
      ServiceAuthenticationConfig authenticationConfig, IScopeSettings scopeSettings) {
    this.authenticationConfig = authenticationConfig;
    this.scopeSettings = scopeSettings;
  }

  /** Authorization requires that authentication has also run and successfully signed in the user. */
  @Override
  public boolean isUserAllowedToQueryGraphQL(User user) {
    // With server auth disabled, every caller is allowed, including a null user.
    if (!authenticationConfig.isServerAuthEnabled()) {
      // If access checks are disabled, then we have to allow access.
      return true;
    }

    if (user == null) {
      // Cannot access data if we don't have a user
      return false;
    }

    // Any one condition grants access. Site admins qualify only when scope settings are
    // site-scoped. This reads the server-admin flag directly, so overriding isUserAdmin does not
    // change it.
    return authenticationConfig.isAllowAllLoggedInUsers()
        || user.getIsServerAdmin()
        || (scopeSettings.isSiteScoped() && user.getIsSiteAdmin());
  }

  /**
   * Check if the provided user is an admin user. If it is null or a non-admin user, this will
   * return false.
   *
   * @param user User to check
   */
  @Override
  public boolean isUserAdmin(User user) {
    if (user == null) {
      return false;
    }
    return user.getIsServerAdmin();
  }

  /** Check if the provided user is a server admin or a site admin */
  @Override
  public boolean isUserServerOrSiteAdmin(User user) {
    if (user == null) {
      return false;
    }
    // isUserAdmin is overridable, so the online subclass changes this check too.
    return isUserAdmin(user) || user.getIsSiteAdmin();
  }
}
