/*
 * Spring Security token carrying the workgroup session id, the XSRF token and, optionally, an
 * actor. getInfo bundles the three into an AuthenticationInfo, which serves as the principal,
 * while the session id serves as the credentials. Tokens built here start unauthenticated, as
 * AbstractAuthenticationToken defaults to that.
 */
package com.vallalor.loom.floweditor.security;

import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.microservices.common.v1.Actor;

import java.util.Collection;
import java.util.Collections;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

public class TableauAuthentication extends AbstractAuthenticationToken {

    private final String workgroupSessionId;
    private final String xsrfToken;
    private final Actor actor;

    /**
     * The form the filter builds before authentication: no actor and no authorities.
     */
    public TableauAuthentication(String workgroupSessionId, String xsrfToken) {
        this(workgroupSessionId, xsrfToken, null);
    }

    public TableauAuthentication(String workgroupSessionId, String xsrfToken, Actor actor) {
        this(workgroupSessionId, xsrfToken, actor, Collections.emptyList());
    }

    public TableauAuthentication(String workgroupSessionId, String xsrfToken, Actor actor,
            Collection<? extends GrantedAuthority> authorities) {
        super(authorities);
        this.workgroupSessionId = workgroupSessionId;
        this.xsrfToken = xsrfToken;
        this.actor = actor;
    }

    public AuthenticationInfo getInfo() {
        return new AuthenticationInfo(this.actor, this.workgroupSessionId, this.xsrfToken);
    }

    public Actor getActor() {
        return actor;
    }

    public String getWorkgroupSessionId() {
        return workgroupSessionId;
    }

    public String getXsrfToken() {
        return xsrfToken;
    }

    @Override
    public Object getCredentials() {
        return workgroupSessionId;
    }

    @Override
    public Object getPrincipal() {
        // Builds a new AuthenticationInfo on each call instead of returning a stored one.
        return getInfo();
    }
}
