/*
 * Turns authentication data on a request into a User. Check canAdapt before calling adapt.
 */
package com.vallalor.voltron.authentication;

import javax.servlet.http.HttpServletRequest;

public interface IAdaptAuthenticationAttributeToUser {
  boolean canAdapt(HttpServletRequest request);
  User adapt(HttpServletRequest request);
}
