package com.vallalor.loom.floweditor.config;

import com.vallalor.loom.common.FeatureFlags;
import com.vallalor.loom.floweditor.security.ExternalRedirectEntryPoint;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpStatus;
import org.springframework.security.config.annotation.SecurityConfigurerAdapter;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.security.web.DefaultSecurityFilterChain;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.security.web.util.matcher.RequestMatcher;

abstract class FlowEditorSecurityConfig {

    protected abstract SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity> createConfigurer(AuthenticationEntryPoint entryPoint);

    @Configuration
    @Order(1)
    public class HealthCheckConfig extends WebSecurityConfigurerAdapter {
        /**
         * Defaults to false. /metrics is then not matched here and falls to the static-files
         * chain, where its first segment is not excluded, so it needs FLOW_EDITOR.
         */
        @Value(value = "${maestro.prometheus.prometheus_metrics_enabled:false}")
        private boolean isPrometheusMetricsEnabled;

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            http
                    .requestMatcher(new RequestMatcher() {
                        @Override
                        public boolean matches(HttpServletRequest request) {
                            // Compares the servlet path exactly, so /check_status/x does not
                            // match.
                            final String servletPath = request.getServletPath();
                            final boolean isCheckStatusOrMetrics =
                                    servletPath.equals("/check_status")
                                            || (isPrometheusMetricsEnabled && servletPath.equals("/metrics"));
                            return isCheckStatusOrMetrics;
                        }
                    })
                    .authorizeRequests()
                        .anyRequest()
                            .permitAll();
        }
    }

    @Configuration
    @Order(2)
    public class DiagnosticsConfig extends WebSecurityConfigurerAdapter {
        @Override
        protected void configure(HttpSecurity http) throws Exception {
            http
                    .antMatcher("/diagnostics/**")
                    .authorizeRequests()
                        .anyRequest()
                            .permitAll();
        }
    }

    @Configuration
    @Order(3)
    public class ApiConfig extends WebSecurityConfigurerAdapter {

        @Override
        protected void configure(HttpSecurity http) throws Exception {
            http
                    .antMatcher("/api/**")
                    .authorizeRequests()
                        .antMatchers("/api/configuration/**").authenticated()
                        .anyRequest()
                            .hasRole("FLOW_EDITOR") // Only FE can access the API!!!
                    .and()
                    .sessionManagement()
                        .sessionCreationPolicy(SessionCreationPolicy.NEVER)
                    .and()
                    .apply(createConfigurer(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)))
                    .and()
                    .csrf()
                        .disable();
        }

    }

    @Configuration
    public class StaticFilesConfig extends WebSecurityConfigurerAdapter {
        @Override
        protected void configure(HttpSecurity http) throws Exception {
            http
                    .authorizeRequests()
                        .antMatchers("/{:^(?!api$|static$|check_status$|diagnostics$|embedding$).*}/**", "/")
                            .hasRole("FLOW_EDITOR")
                        .anyRequest()
                            .authenticated()
                    .and()
                    .sessionManagement()
                        .sessionCreationPolicy(SessionCreationPolicy.NEVER)
                    .and()
                    .apply(createConfigurer(new ExternalRedirectEntryPoint("/signin")))
                    .and()
                    .exceptionHandling()
                        .accessDeniedPage("/static/index-web-403.html")
                    .and()
                    .headers()
                        .frameOptions(frameOptionsConfig -> {
                            // Read once while the chain is configured. With the flag on, framing
                            // from the same origin is allowed; otherwise Spring Security's default
                            // frame options stay in place.
                            if (FeatureFlags.isFeatureFlagEnabled("prepEmbedding")) {
                                frameOptionsConfig.sameOrigin();
                            }
                        });
        }
    }
}
