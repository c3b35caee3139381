/*
 * IRepositoryUser built from two property-key names instead of a standard user. name() returns the
 * username key. There is no enabled key and no elevated-privilege setting, and the only default
 * role membership is StandardRepositoryUser.APPUSER.
 */
package com.vallalor.datamonitoring.database;

import com.elverel.service.repository.user.IRepositoryUser;
import com.elverel.service.repository.user.StandardRepositoryUser;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public class DummyRepositoryUser implements IRepositoryUser {

  private String m_usernameKey;
  private String m_passwordKey;
  
  public DummyRepositoryUser(String usernameKey, String passwordKey) {
    m_usernameKey = usernameKey;
    m_passwordKey = passwordKey;
  }
  
  @Override
  public String name() {
    // Returns the username key itself, not a looked-up username.
    return getUsernameKey();
  }

  public String getUsernameKey() {
    return m_usernameKey;
  }

  public String getEnabledKey() {
    // Null signals that there is no enabled key for this user.
    return null;
  }

  public String getPasswordKey() {
    return m_passwordKey;
  }
  
  public Optional<Boolean> needsElevatedPrivileges() {
    // Empty leaves the elevated-privileges choice unset.
    return Optional.empty();
  }

  public List<IRepositoryUser> defaultRoleMemberships() {
    // Fixed-size list from Arrays.asList; adding or removing entries throws.
    return Arrays.asList(StandardRepositoryUser.APPUSER);
  }
}
