/*
 * Registers the servlet filters for this service and fixes the order they run in, where lower
 * order values run first. The XSRF filter (-1) runs only when its property is set, and it comes
 * before authentication (0). Authentication stores the user and actor attributes that the two
 * authorization filters (both 1) read. The wildcard and GraphQL authorization filters share the
 * same order value, so these numbers do not decide which of the two runs first on "/graphql".
 * Every bean takes its collaborators from the Spring context by parameter.
 */
package com.vallalor.datacat.commons.servlet;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.auth.Authenticator;
import com.vallalor.datacat.commons.auth.IAuthorizationHelper;
import com.vallalor.datacat.commons.auth.UserServiceClient;

import java.util.Collection;
import java.util.Collections;

import javax.servlet.Filter;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class RelationshipServiceServletRegistrations {

    /**
     * The other orders are derived from this base, so changing it shifts every filter together and
     * keeps their relative order.
     */
    private static final int AUTHENTICATION_FILTER_BEAN_ORDER = 0;
    private static final String GRAPHQL_QUERY_PATH = "/graphql";

    /**
     * Spring creates this bean only when the property is present and not "false". Otherwise no
     * XSRF filter is registered.
     */
    @Bean
    @ConditionalOnProperty("metadata.query.xsrfProtection.enabled")
    public FilterRegistrationBean xsrfProtectionFilter(final Authenticator authenticator) {
        final Filter filter = new XsrfProtectionFilter(authenticator);

        final FilterRegistrationBean filterBean = createFilterBean(filter, Collections.singletonList(GRAPHQL_QUERY_PATH));
        // Make sure this filter is run before authentication filter
        filterBean.setOrder(AUTHENTICATION_FILTER_BEAN_ORDER - 1);

        return filterBean;
    }

    @Bean
    public FilterRegistrationBean authenticateUserFilter(final Authenticator authenticator,
                                                         final UserServiceClient userServiceClient,
                                                         final CommonConfiguration commonConfiguration) {
        final Filter filter = new UserAuthenticationFilter(authenticator, userServiceClient, commonConfiguration);

        // Mapped to "*" rather than to the GraphQL path, so every request covered by this pattern
        // gets its user and actor attributes before any authorization filter reads them.
        final FilterRegistrationBean filterBean = createFilterBean(filter, Collections.singletonList("*"));
        filterBean.setOrder(AUTHENTICATION_FILTER_BEAN_ORDER);

        return filterBean;
    }

    @Bean
    public FilterRegistrationBean serverAdminFilter(final IAuthorizationHelper authorizationHelper) {
        // Also mapped to "*", because it works out from the request URI itself which paths it
        // guards.
        final Filter filter = new WildcardAuthorizationFilter(authorizationHelper);

        final FilterRegistrationBean filterBean = createFilterBean(filter, Collections.singletonList("*"));
        filterBean.setOrder(AUTHENTICATION_FILTER_BEAN_ORDER + 1);

        return filterBean;
    }

    @Bean
    public FilterRegistrationBean graphQLAuthorizationFilter(final IAuthorizationHelper authorizationHelper) {
        final Filter filter = new GraphQLAuthorizationFilter(authorizationHelper);

        final FilterRegistrationBean filterBean = createFilterBean(filter, Collections.singletonList(GRAPHQL_QUERY_PATH));
        // Same order as WildcardAuthorizationFilter, right after the authentication filter
        filterBean.setOrder(AUTHENTICATION_FILTER_BEAN_ORDER + 1);

        return filterBean;
    }

    /**
     * Sets only the filter and the URL patterns. Each caller must set the order, or the
     * registration keeps its default order.
     */
    private FilterRegistrationBean createFilterBean(final Filter filter, final Collection<String> urlPatterns) {
        final FilterRegistrationBean filterRegistrationBean = new FilterRegistrationBean();
        filterRegistrationBean.setFilter(filter);
        filterRegistrationBean.setUrlPatterns(urlPatterns);
        return filterRegistrationBean;
    }
}
