/*
 * Decides whether a browser request may see the GraphiQL page. With server auth disabled it
 * forwards straight to the page. Otherwise it authenticates the request and either forwards to the
 * page or redirects to the sign-in route. In a test environment, a request with no session cookie
 * also gets randomly generated session and XSRF cookies on the response before authentication is
 * attempted.
 */
package com.vallalor.datacat.query.servlet;

import com.google.common.base.Strings;
import com.vallalor.datacat.commons.auth.Authenticator;
import com.vallalor.datacat.commons.auth.ServiceAuthenticationConfig;
import com.vallalor.microservices.common.v1.Actor;

import java.io.IOException;
import java.util.Objects;
import java.util.UUID;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LoginServlet extends HttpServlet
{
    private static final Logger LOGGER = LoggerFactory.getLogger(LoginServlet.class);

    /**
     * Carries metadata%2Fgraphiql, the URL-encoded form of metadata/graphiql, as the
     * externalRedirect parameter of a relative redirect.
     */
    public static final String SIGN_IN_PATH = "/#/signin?externalRedirect=metadata%2Fgraphiql";
    /**
     * A relative path, so the request dispatcher resolves it against the path of the current
     * request.
     */
    static final String GRAPHIQL_PATH = "graphiql.html";

    private final Authenticator authenticator;
    private final ServiceAuthenticationConfig authConfig;

    @Autowired
    public LoginServlet(Authenticator authenticator, ServiceAuthenticationConfig authConfig)
    {
        this.authenticator = authenticator;
        this.authConfig = authConfig;
    }

    /**
     * Attempt to authenticate the user:
     *  If the user is authenticated, forward to the graphiql page
     *  otherwise redirect to the sign in page.
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException
    {
        boolean isAuthDisabled = !authConfig.isServerAuthEnabled();

        if (isAuthDisabled)
        {
            RequestDispatcher dispatcher = req.getRequestDispatcher(GRAPHIQL_PATH);
            dispatcher.forward(req, resp);
            return;
        }

        // Read only to decide whether test cookies are needed; the authenticate call below works
        // from the request itself.
        String authCookie = authenticator.getWorkgroupSessionIdFromCookie(req);

        boolean isTestEnvironment = authConfig.isTestEnvironment();
        if(isTestEnvironment && Strings.isNullOrEmpty(authCookie)){
            LOGGER.info("test environment detected, setting fake auth token on the request header");
            // The cookies go on the response, not the request, so the authenticate call below
            // still sees a request without a session cookie.
            setTestEnvironmentCookie(resp);
        }

        boolean needsSignIn = true;
        try
        {
            Actor actor = authenticator.authenticate(req);
            // An Actor equal to the default instance counts as unauthenticated, with the same
            // outcome as a thrown exception.
            if(!Objects.equals(actor, Actor.getDefaultInstance()))
            {
                needsSignIn = false;
            }
        }
        catch(Exception e)
        {
            // Any exception, not only an authentication failure, leads to the sign-in redirect,
            // and it is logged only at debug level.
            LOGGER.debug("Authentication failed. The user needs to sign in to access the graphiql page");
        }

        if(needsSignIn)
        {
            LOGGER.info("the user needs to sign in to access the graphiql page, redirecting...");
            resp.sendRedirect(SIGN_IN_PATH);
        }
        else
        {
            RequestDispatcher dispatcher = req.getRequestDispatcher(GRAPHIQL_PATH);
            dispatcher.forward(req, resp);
        }
    }

    /**
     * Set fake workgroup_session_id and XSRF-TOKEN cookies
     * on the response, only for the test environment
     */
    private void setTestEnvironmentCookie(HttpServletResponse response){
        Cookie authCookie = new Cookie("workgroup_session_id", UUID.randomUUID().toString());
        // The session cookie is HttpOnly; the XSRF cookie below is not, so scripts on the page can
        // read it.
        authCookie.setHttpOnly(true);
        response.addCookie(authCookie);

        Cookie xsrfCookie = new Cookie("XSRF-TOKEN", UUID.randomUUID().toString());
        response.addCookie(xsrfCookie);
    }

}
