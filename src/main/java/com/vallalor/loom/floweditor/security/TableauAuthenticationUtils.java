/*
 * Builds a granted authority by prefixing the role with ROLE_, so FLOW_EDITOR becomes
 * ROLE_FLOW_EDITOR.
 */
package com.vallalor.loom.floweditor.security;

import org.springframework.security.core.authority.SimpleGrantedAuthority;

public final class TableauAuthenticationUtils {

  private TableauAuthenticationUtils() {}

  public static SimpleGrantedAuthority getAuthorityFromRole(String role) {
    return new SimpleGrantedAuthority("ROLE_" + role);
  }
}
