/*
 * Installs an authentication scheme into Spring Security under which authenticated requests all
 * act as one fixed test user. init registers the provider on the builder; configure runs
 * afterwards, reads the shared AuthenticationManager and inserts the filter ahead of
 * UsernamePasswordAuthenticationFilter. The filter turns a request into an unauthenticated token
 * whose session id comes from the "draftLuid" query parameter, and the manager passes that token
 * to the provider, which returns an authenticated token with a fixed actor and the flow editor
 * role.
 */
package com.vallalor.loom.floweditor.mock;

import com.vallalor.loom.floweditor.security.TableauAuthentication;
import com.vallalor.loom.floweditor.security.TableauAuthenticationFilter;
import com.vallalor.loom.floweditor.security.TableauAuthenticationUtils;
import com.vallalor.loom.floweditor.session.SessionUtils;
import com.vallalor.microservices.common.v1.Actor;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

public class MockAuthenticationConfigurer
    extends AbstractHttpConfigurer<MockAuthenticationConfigurer, HttpSecurity> {

  private final AuthenticationEntryPoint entryPoint;

  public MockAuthenticationConfigurer(AuthenticationEntryPoint entryPoint) {
    this.entryPoint = entryPoint;
  }

  @Override
  public void init(HttpSecurity builder) {
    builder.authenticationProvider(new MockAuthenticationProvider());
  }

  @Override
  public void configure(HttpSecurity http) throws Exception {
    AuthenticationManager manager = http.getSharedObject(AuthenticationManager.class);
    MockAuthenticationFilter authFilter = new MockAuthenticationFilter(manager, entryPoint);
    // Placing the filter ahead of the username/password filter lets it set the authentication
    // before that filter runs.
    http.addFilterBefore(authFilter, UsernamePasswordAuthenticationFilter.class);
    super.configure(http);
  }

  private static class MockAuthenticationFilter extends TableauAuthenticationFilter {

    private static final Logger logger = LoggerFactory.getLogger(MockAuthenticationFilter.class);
    private static final String MOCK_SESSION_QUERY_KEY = "draftLuid";
    private static final String DEFAULT_SESSION_ID_VALUE = "defaultSessionId";

    MockAuthenticationFilter(
        AuthenticationManager authenticationManager,
        AuthenticationEntryPoint authenticationEntryPoint) {
      super(authenticationManager, authenticationEntryPoint);
    }

    @Override
    protected TableauAuthentication createAuthenticationFromRequest(HttpServletRequest request) {
      // The draft luid query parameter doubles as the session id, so each draft URL gets its own
      // session id; without it requests share "defaultSessionId".
      String mockSession = request.getParameter(MOCK_SESSION_QUERY_KEY);
      if (mockSession == null) {
        mockSession = DEFAULT_SESSION_ID_VALUE;
      }
      logger.info("Authenticated with session id: " + mockSession);
      // The token is built without an actor or authorities; the provider supplies them.
      return new TableauAuthentication(mockSession, null);
    }
  }

  private static class MockAuthenticationProvider implements AuthenticationProvider {

    @Override
    public Authentication authenticate(Authentication auth) throws AuthenticationException {
      // The cast holds because supports admits only this exact token class.
      TableauAuthentication authentication = (TableauAuthentication) auth;

      String wsid = authentication.getWorkgroupSessionId();

      // Only the session id comes from the request; site and user ids, luids and username are the
      // same for every authentication.
      Actor actor =
          Actor.newBuilder()
              .setSessionId(wsid)
              .setSiteId(1)
              .setUserId(1)
              .setUserLuid("37B5CEA0-B21E-433C-937D-262D5C057585")
              .setSiteLuid("def5643c-fdf0-47e9-aa8e-2187735ffa9d")
              .setUsername("testUser")
              .build();

      TableauAuthentication authenticated =
          new TableauAuthentication(
              wsid,
              authentication.getXsrfToken(),
              actor,
              Arrays.asList(
                  new SimpleGrantedAuthority[] {
                    TableauAuthenticationUtils.getAuthorityFromRole("FLOW_EDITOR")
                  }));

      // Marked authenticated explicitly so later security checks treat the request as logged in.
      authenticated.setAuthenticated(true);

      // The actor is handed to SessionUtils for the logging context before the token is returned.
      SessionUtils.setMdcContext(actor);

      return authenticated;
    }

    @Override
    public boolean supports(Class<?> authentication) {
      // Exact class equality, so subclasses of the token are not handled by this provider.
      return authentication == TableauAuthentication.class;
    }
  }
}
