/*
 * Immutable bundle of a user, its permission sets, site settings and three permission flags, built
 * with a Lombok builder. Its getters derive the numeric user id from the user's URI and copy the
 * permission-set id collections into arrays.
 */
package com.vallalor.datacat.commons.auth;

import com.vallalor.domain.content.v1.UserOuterClass.User;
import com.vallalor.permissions.models.PermissionSets;
import com.vallalor.permissions.models.SiteSettings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Builder;
import lombok.Value;

@Builder
@Value
public class AuthorizedUser {

  /**
   * Used with matches(), so the whole URI must fit: "sites/7/users/42" gives group 2 = "42", while
   * any trailing "/x" fails.
   */
  private static Pattern URI_PATTERN = Pattern.compile("^sites/([^/]+)/users/([^/]+)");

  User user;
  PermissionSets permissionSets;

  boolean userDerivedPermissionSiteEnabled;
  boolean userLicensedHigherThanViewer;
  boolean userCanQueryOtherUsers;

  SiteSettings siteSettings;

  public Integer getUserId() {
    if (getUser() == null) {
      return null;
    }
    String uri = getUser().getUri();
    Matcher matcher = URI_PATTERN.matcher(uri);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Could not parse as a user uri: " + uri);
    }

    // A non-numeric id or one outside int range throws the same IllegalArgumentException as a
    // malformed URI. A null user gives null instead.
    Integer id = null;
    try {
      id = Integer.parseInt(matcher.group(2));
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("Could not parse as a user uri: " + uri);
    }
    return id;
  }

  public Integer[] getPermissionSetIds() {
    return permissionSets.getPermissionSetIds().toArray(new Integer[0]);
  }

  public Integer[] getDownstreamPermissionSetIds() {
    return permissionSets.getDownstreamPermissionSetIds().toArray(new Integer[0]);
  }
}
