/*
 * Authenticates a request token that carries a workgroup session id, in two remote steps: the
 * authentication service client resolves the session id to an Actor, then the session info fetched
 * by the web client decides which authorities the user gets. A blank session id is rejected at
 * once. A token that already carries an actor is returned unchanged. Otherwise a new authenticated
 * token is built from the same session id and XSRF token plus the actor and authorities. A null or
 * default actor and an AccessDeniedException all surface as BadCredentialsException.
 */
package com.vallalor.loom.floweditor.security;

import com.vallalor.loom.rest.authentication.AuthenticationServiceClient;
import com.vallalor.loom.rest.exceptions.AccessDeniedException;
import com.vallalor.loom.security.ServerContext;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;
import com.vallalor.maestro.vizportal.webClientApi.util.VizportalWebClientApiClient;
import com.vallalor.microservices.common.v1.Actor;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

public class TableauAuthenticationProvider implements AuthenticationProvider {

  private final AuthenticationServiceClient authenticationServiceClient;
  private final VizportalWebClientApiClient vizportalWebClientApiClient;
  private final ServerContext serverContext;

  public TableauAuthenticationProvider(
      AuthenticationServiceClient authenticationServiceClient, ServerContext serverContext) {
    this.authenticationServiceClient = authenticationServiceClient;
    // The web client is built here rather than passed in, so each provider instance owns its own
    // client.
    this.vizportalWebClientApiClient = new VizportalWebClientApiClient();
    this.serverContext = serverContext;
  }

  @Override
  public Authentication authenticate(Authentication auth) throws AuthenticationException {
    // The unchecked cast depends on supports having admitted only this exact token class; any
    // other token type would throw ClassCastException here.
    TableauAuthentication authentication = (TableauAuthentication) auth;
    if (StringUtils.isBlank(authentication.getWorkgroupSessionId())) {
      throw new BadCredentialsException("Invalid Credentials");
    }
    // A token that already has an actor counts as authenticated and skips both remote calls.
    if (authentication.getActor() != null) {
      return authentication;
    }
    try {
      Actor actor = authenticationServiceClient.authenticate(authentication.getWorkgroupSessionId());
      // A default instance is treated the same as a failed authentication.
      if (actor == null || Objects.equals(actor, Actor.getDefaultInstance())) {
        throw new BadCredentialsException("Invalid Credentials");
      }

      // Second remote call, made only after the actor check passes; its result may be null.
      Collection<SimpleGrantedAuthority> authorities = getAuthoritiesForAuthenticatedUser(authentication);

      var authenticated = new TableauAuthentication(
              authentication.getWorkgroupSessionId(),
              authentication.getXsrfToken(),
              actor,
              authorities);
      // Only the newly built token is marked authenticated; the incoming token is left untouched.
      authenticated.setAuthenticated(true);

      return authenticated;
    } catch (AccessDeniedException e) {
      throw new BadCredentialsException("Invalid Credentials");
    }
  }

  /**
   * Asks for session info at the server's internal URL, using the session id and XSRF token. It
   * returns null, not an empty list, when the user cannot web-edit flows; otherwise it returns a
   * one-element list holding ROLE_FLOW_EDITOR.
   */
  private Collection<SimpleGrantedAuthority> getAuthoritiesForAuthenticatedUser(final TableauAuthentication authentication)
  {
    final SessionInfoResult sessionInfoResult = vizportalWebClientApiClient
            .getSessionInfoResult(
                    serverContext.getInternalUrl(),
                    authentication.getWorkgroupSessionId(),
                    authentication.getXsrfToken()
            );

    if(!sessionInfoResult.getUser().getCanWebEditFlow()) {
      return null;
    }
    else{
      return Arrays.asList(TableauAuthenticationUtils.getAuthorityFromRole(TableauAuthenticationRoles.FLOW_EDITOR));

    }
  }

  @Override
  public boolean supports(Class<?> authentication) {
    // Uses identity comparison, so subclasses of the token class are not supported.
    return authentication == TableauAuthentication.class;
  }

}
