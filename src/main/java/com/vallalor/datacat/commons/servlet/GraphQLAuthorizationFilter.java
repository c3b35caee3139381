/*
 * Lets a request continue only when the authorization helper accepts the user that the
 * authentication filter stored on the request, so this filter must run after that filter. A
 * missing user gets 401, and a user who is present but refused gets 403. Either way the chain
 * stops there.
 */
package com.vallalor.datacat.commons.servlet;

import com.vallalor.datacat.commons.auth.IAuthorizationHelper;
import com.vallalor.domain.content.v1.UserOuterClass;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.GenericFilterBean;

public class GraphQLAuthorizationFilter extends GenericFilterBean {

    private final IAuthorizationHelper authorizationHelper;

    /**
     * Package-private, so instances are made from this package, as the filter registrations do.
     */
    GraphQLAuthorizationFilter(IAuthorizationHelper authorizationHelper) {
        this.authorizationHelper = authorizationHelper;
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
        throws IOException, ServletException {
        final HttpServletRequest httpRequest = (HttpServletRequest) req;
        final HttpServletResponse httpResponse = (HttpServletResponse) resp;

        // Null when the authentication filter found no user, for example after a failed sign-in or
        // a "User ID not found" lookup.
        final UserOuterClass.User user = (UserOuterClass.User) httpRequest.getAttribute(UserAuthenticationFilter.AUTHENTICATED_USER_ATTRIBUTE_NAME);

        // The helper is called even when the user is null, so it must accept a null argument.
        if (!authorizationHelper.isUserAllowedToQueryGraphQL(user)) {
            if (user == null) {
                // The 401 is skipped when the response is already committed. For example, when the
                // server sign-in lookup fails, the authentication filter has already sent its 400
                // and still continued the chain with a null user.
                if (!httpResponse.isCommitted()) {
                    httpResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED, "User is not authenticated");
                }
                return;
            }
            httpResponse.sendError(HttpServletResponse.SC_FORBIDDEN, "User is not allowed.");
            return;
        }

        chain.doFilter(req, resp);
    }
}
