/*
 * Works out who is calling and publishes the result as the "authenticatedUser" and "actor" request
 * attributes for the filters after it. When the internal GraphQL endpoint is enabled and the
 * request is secure, the identity comes from the site-id and user-id headers. Otherwise it comes
 * from the authenticator plus a user-service lookup. Header problems end the request with 400.
 * Other failures leave the user null and still continue the chain, so rejecting such requests is
 * left to the authorization filters.
 */
package com.vallalor.datacat.commons.servlet;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.auth.Authenticator;
import com.vallalor.datacat.commons.auth.UserServiceClient;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.microservices.common.v1.Actor;

import java.io.IOException;
import java.util.Objects;
import java.util.Optional;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.filter.GenericFilterBean;

public class UserAuthenticationFilter extends GenericFilterBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserAuthenticationFilter.class);

    public static final String SITE_ID_HEADER_NAME = "site-id";
    public static final String USER_ID_HEADER_NAME = "user-id";

    public static final String AUTHENTICATED_USER_ATTRIBUTE_NAME = "authenticatedUser";
    public static final String ACTOR_ATTRIBUTE_NAME = "actor";

    public static final String INTERNAL_CLIENT_USERNAME = "InternalClient";

    private static final String USER_URI_TEMPLATE = "sites/%s/users/%s";
    private static final String SITE_URI_TEMPLATE = "sites/%s";
    /**
     * Marks a user-id header that is present but invalid, keeping it apart from null, which means
     * the header is absent.
     */
    private static final Integer ERROR_USER_ID = -1;

    private final Authenticator authenticator;
    private final UserServiceClient userServiceClient;
    private final CommonConfiguration commonConfiguration;

    public UserAuthenticationFilter(final Authenticator authenticator,
                                    final UserServiceClient userServiceClient,
                                    final CommonConfiguration commonConfiguration) {
        this.authenticator = authenticator;
        this.userServiceClient = userServiceClient;
        this.commonConfiguration = commonConfiguration;
    }

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        final HttpServletRequest httpRequest = (HttpServletRequest) request;
        final HttpServletResponse httpResponse = (HttpServletResponse) response;

        LOGGER.trace("User authentication filter with isInternalGraphQLEndpointEnabled={}, httpRequest.isSecure={}.",
                commonConfiguration.isInternalGraphQLEndpointEnabled(), httpRequest.isSecure());

        UserOuterClass.User user = null;
        Actor actor = null;
        // The header path runs only for secure requests with the internal endpoint enabled. Plain
        // HTTP, or the flag turned off, always goes through the authenticator.
        if (commonConfiguration.isInternalGraphQLEndpointEnabled() && httpRequest.isSecure()) {
            LOGGER.trace("Attempting to authenticate with mutual SSL mechanism.");
            final Integer siteId = getSiteId(httpRequest);
            // Null covers both a missing and a non-numeric header, for example "abc", and both
            // give 400.
            if (siteId == null) {
                httpResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "Site ID is required for https.");
                return;
            }

            final Integer userId = getUserId(httpRequest);
            final String userUri;
            // With no user-id header, a synthetic user is built that is a site admin of
            // "sites/<siteId>", named InternalClient. No user-service call is made.
            if (userId == null) {
                // No user ID header: act as the internal client with site admin rights.
                userUri = INTERNAL_CLIENT_USERNAME;
                user = UserOuterClass.User.newBuilder()
                        .setIsSiteAdmin(true)
                        .setSiteUri(String.format(SITE_URI_TEMPLATE, siteId))
                        .setUsername(userUri)
                        .build();
            } else {
                // Catches "0", negative numbers and non-numeric text, which getUserId all maps to
                // -1.
                if (userId.equals(ERROR_USER_ID)) {
                    httpResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "User ID is in incorrect format.");
                    return;
                }
                // For example, site 7 and user 42 give "sites/7/users/42".
                userUri = String.format(USER_URI_TEMPLATE, siteId, userId);
                final Optional<UserOuterClass.User> resultUser = userServiceClient.getUser(userUri);
                if (!resultUser.isPresent()) {
                    httpResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "User ID not found.");
                    return;
                }
                user = resultUser.get();
            }

            // The actor's username is the user URI, or InternalClient when there is no user-id
            // header. Its site ID is the value taken from the header.
            actor = Actor.newBuilder().setSiteId(siteId).setUsername(userUri).build();
        } else {
            LOGGER.trace("Attempting to authenticate with server sign in mechanism.");
            try {
                actor = authenticator.authenticate(httpRequest);
                // A default-instance actor is treated as anonymous: no lookup is made, and the
                // user stays null.
                if (!Objects.equals(actor, Actor.getDefaultInstance())) {
                    final String userUri = String.format(USER_URI_TEMPLATE, actor.getSiteId(), actor.getUserId());
                    final Optional<UserOuterClass.User> resultUser = userServiceClient.getUser(userUri);
                    if (resultUser.isPresent()) {
                        user = resultUser.get();
                    } else {
                        LOGGER.trace("User does not exist.");
                        // There is no return here, so the chain continues with a null user on an
                        // already committed response.
                        httpResponse.sendError(HttpServletResponse.SC_BAD_REQUEST, "User ID not found.");
                    }
                }
            } catch (Exception e) {
                LOGGER.trace("Failed to authenticate user with server sign in mechanism.", e);
            }
        }

        LOGGER.trace("Authenticating with user={}, actor={}.", user, actor);
        // Both attributes are set even when null, so later filters read null rather than an
        // earlier value.
        request.setAttribute(AUTHENTICATED_USER_ATTRIBUTE_NAME, user);
        request.setAttribute(ACTOR_ATTRIBUTE_NAME, actor);
        chain.doFilter(request, response);
    }

    /**
     * Get site id from header.
     *
     * @param httpRequest http request
     * @return site id or null if not set
     */
    private Integer getSiteId(final HttpServletRequest httpRequest) {
        final String siteIdStr = httpRequest.getHeader(SITE_ID_HEADER_NAME);
        Integer siteId = null;
        try {
            // Integer.valueOf throws NumberFormatException for a null header too, so an absent
            // header also ends up as null. Negative values such as "-3" are accepted unchanged.
            siteId = Integer.valueOf(siteIdStr);
            LOGGER.trace("Site ID = {}.", siteId);
        } catch (final NumberFormatException e) {
            LOGGER.trace("Site ID not found", e);
        }
        return siteId;
    }

    /**
     * Get user id from header.
     * Return null if {@code USER_ID_HEADER_NAME} header is absent,
     * return {@code ERROR_USER_ID} if {@code USER_ID_HEADER_NAME} header is present but not a positive integer.
     * Otherwise return the actual user id.
     *
     * @param httpRequest http request
     * @return user id or null if not set
     */
    private Integer getUserId(final HttpServletRequest httpRequest) {
        final String userIdStr = httpRequest.getHeader(USER_ID_HEADER_NAME);
        if (userIdStr == null) {
            return null;
        }
        try {
            final Integer userId = Integer.valueOf(userIdStr);
            // For example, "42" gives 42, while "0" or "-5" give -1.
            return userId > 0 ? userId : ERROR_USER_ID;
        } catch (final NumberFormatException e) {
            return ERROR_USER_ID;
        }
    }
}
