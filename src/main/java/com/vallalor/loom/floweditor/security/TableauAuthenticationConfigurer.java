/*
 * Plugs the Tableau authentication scheme into an HttpSecurity setup in two phases. init registers
 * a TableauAuthenticationProvider built from the authentication service client and the server
 * context. configure then inserts a TableauAuthenticationFilter, which sends each request's token
 * to the shared AuthenticationManager and hands failures to the given entry point.
 */
package com.vallalor.loom.floweditor.security;

import com.vallalor.loom.rest.authentication.AuthenticationServiceClient;
import com.vallalor.loom.security.ServerContext;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

public class TableauAuthenticationConfigurer
        extends AbstractHttpConfigurer<TableauAuthenticationConfigurer, HttpSecurity>{

    private final AuthenticationServiceClient authenticationServiceClient;
    private final AuthenticationEntryPoint entryPoint;
    private final ServerContext serverContext;

    public TableauAuthenticationConfigurer(final AuthenticationServiceClient authenticationServiceClient,
            final AuthenticationEntryPoint entryPoint,
            final ServerContext serverContext) {
        this.authenticationServiceClient = authenticationServiceClient;
        this.entryPoint = entryPoint;
        this.serverContext = serverContext;
    }

    @Override
    public void init(final HttpSecurity builder) throws Exception {
        builder.authenticationProvider(
            new TableauAuthenticationProvider(authenticationServiceClient, serverContext)
        );
    }

    @Override
    public void configure(final HttpSecurity http) throws Exception {
        // The shared AuthenticationManager is fetched here in configure rather than in init, after
        // init has registered the provider. The filter is placed ahead of
        // UsernamePasswordAuthenticationFilter in the chain.
        http.addFilterBefore(
            new TableauAuthenticationFilter(http.getSharedObject(AuthenticationManager.class), entryPoint),
            UsernamePasswordAuthenticationFilter.class
        );

        super.configure(http);
    }
}
