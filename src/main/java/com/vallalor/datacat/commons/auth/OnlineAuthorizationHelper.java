package com.vallalor.datacat.commons.auth;

import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;
import com.vallalor.datacat.commons.scope.IScopeSettings;
import com.vallalor.domain.content.v1.UserOuterClass.User;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * Online has no server admins, so admin means site admin only. isUserAllowedToQueryGraphQL is
 * inherited and still reads the server-admin flag.
 */
@Component
@Conditional(OnlineEnvironmentCondition.class)
public class OnlineAuthorizationHelper extends AuthorizationHelper {

  @Autowired
  public OnlineAuthorizationHelper(
      ServiceAuthenticationConfig authenticationConfig, IScopeSettings scopeSettings) {
    super(authenticationConfig, scopeSettings);
  }

  /**
   * Return if the specified user is an online admin; For online, there is no server, so site_admin
   * only.
   *
   * @param user user to check
   */
  @Override
  public boolean isUserAdmin(User user) {
    if (user == null) {
      return false;
    }
    return user.getIsSiteAdmin();
  }
}
