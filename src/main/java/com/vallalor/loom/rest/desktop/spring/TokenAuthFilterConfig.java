/*
 * Registers TokenAuthFilter as a servlet filter when TokenAuthEnabledCondition matches, giving it
 * the token read from the ACCESS_TOKEN environment variable.
 */
package com.vallalor.loom.rest.desktop.spring;

import com.vallalor.loom.rest.security.TokenAuthFilter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;

@Configuration
@Conditional(TokenAuthEnabledCondition.class)
public class TokenAuthFilterConfig {
    @Value("#{systemEnvironment.ACCESS_TOKEN}")
    private String accessToken;

    @Bean
    @Order(-97)
    public FilterRegistrationBean tokenAuthRegistration() {
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(new TokenAuthFilter(accessToken));
        // This order sets where the filter sits in the servlet chain, and lower values run
        // earlier. The @Order above only ranks this bean among other beans.
        registration.setOrder(-97);
        return registration;
    }
}
