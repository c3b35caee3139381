/*
 * A Spring MVC interceptor that stores the adapter's User under the crass-user request attribute
 * whenever the adapter can build one.
 */
package com.vallalor.voltron.authentication;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

@Component
public class AuthenticationAttributeAdapterInterceptor implements HandlerInterceptor {
  public static final String CRASS_USER = "crass-user";

  private IAdaptAuthenticationAttributeToUser adapter;

  AuthenticationAttributeAdapterInterceptor(IAdaptAuthenticationAttributeToUser adapter) {
    this.adapter = adapter;
  }

  public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
    if (adapter.canAdapt(request)) {
      request.setAttribute(CRASS_USER, adapter.adapt(request));
    }
    // Always returns true, so requests without adaptable attributes still reach their handler,
    // just without a user attribute.
    return true;
  }
}
