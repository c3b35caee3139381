/*
 * Contract for deciding from a User whether it may query GraphQL and which admin role it holds.
 */
package com.vallalor.datacat.commons.auth;

import com.vallalor.domain.content.v1.UserOuterClass.User;

public interface IAuthorizationHelper {

  boolean isUserAllowedToQueryGraphQL(User user);

  boolean isUserAdmin(User user);

  boolean isUserServerOrSiteAdmin(User user);
}
