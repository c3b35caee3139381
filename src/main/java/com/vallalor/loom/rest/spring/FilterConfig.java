/*
 * Registers the app's servlet filters and an optional CORS setup as Spring beans, each filter
 * wrapped in a FilterRegistrationBean. The order constants fix the chain, with lower numbers
 * running first: instrumentation at -101, MDC at -100, API logging at -99 and the catch-all error
 * filter at -98. Injected maestro.* settings feed the MDC, secure-response and CORS-proxy filters.
 * Nested Condition classes read boolean properties that decide whether the telemetry, CORS and
 * CORS-proxy beans exist at all.
 */
package com.vallalor.loom.rest.spring;

import com.vallalor.loom.common.filters.MdcIntegrationFilter;
import com.vallalor.loom.floweditor.resources.exceptionMapping.CatchAllErrorsFilter;
import com.vallalor.loom.rest.corsproxy.CORSProxyFilter;
import com.vallalor.loom.rest.logging.ApiLoggingFilter;
import com.vallalor.loom.rest.security.SecureResponseFilter;
import com.elverel.endeavour.client.http.StandardInstrumentedFilter;

import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.core.type.AnnotatedTypeMetadata;
import org.springframework.web.filter.CharacterEncodingFilter;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * Configure the filters
 */
@Configuration
public class FilterConfig {

    public static final int API_LOGGER_FILTER_ORDER = -99;
    public static final int MDC_INTEGRATION_FILTER_ORDER = -100;
    /**
     * Derived constants follow their base values: this one is -101, one before MDC, so
     * instrumentation wraps the rest of the chain; the catch-all below works out to -98 and
     * TOKEN_AUTH to -97.
     */
    public static final int STANDARD_INSTRUMENTED_FILTER_ORDER =
            FilterConfig.MDC_INTEGRATION_FILTER_ORDER - 1;
    public static final int CATCH_ALL_ERRORS_FILTER_ORDER = API_LOGGER_FILTER_ORDER + 1;
    public static final int TOKEN_AUTH_FILTER_ORDER = CATCH_ALL_ERRORS_FILTER_ORDER + 1;

    @Bean
    @Order(API_LOGGER_FILTER_ORDER)
    public FilterRegistrationBean apiLoggingRegistration() {
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(new ApiLoggingFilter());
        registration.setOrder(API_LOGGER_FILTER_ORDER);
        return registration;
    }

    /**
     * These placeholders have no default, so each key must resolve when this configuration is
     * built or startup fails.
     */
    @Value("${maestro.registration_uri}")
    private String registrationUri;

    /**
     * Reads the same key as CorsProxyEnabledCondition, so it is true whenever
     * corsFilterRegistration runs.
     */
    @Value("${maestro.corsproxy.enabled}")
    private boolean isCORSProxyEnabled;

    @Value("${maestro.corsproxy.headerprefix}")
    private String proxyHeaderPrefix;

    @Value("${maestro.log_workgroup_session}")
    private boolean logWorkgroupSession;

    @Bean
    @Order(MDC_INTEGRATION_FILTER_ORDER)
    public FilterRegistrationBean requestScopeFilter() {
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setOrder(MDC_INTEGRATION_FILTER_ORDER);
        registration.setFilter(new MdcIntegrationFilter(logWorkgroupSession));
        return registration;
    }

    @Bean
    @Order(CATCH_ALL_ERRORS_FILTER_ORDER)
    public FilterRegistrationBean catchAllErrorFilter() {
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(new CatchAllErrorsFilter());
        registration.setOrder(CATCH_ALL_ERRORS_FILTER_ORDER);
        return registration;
    }

    @Bean
    @Order(STANDARD_INSTRUMENTED_FILTER_ORDER)
    @Conditional(TelemetryFilterEnabledCondition.class)
    public FilterRegistrationBean requestStandardInstrumentedFilter() {
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setOrder(STANDARD_INSTRUMENTED_FILTER_ORDER);
        registration.setFilter(new StandardInstrumentedFilter());
        return registration;
    }

    /**
     * Boolean.valueOf is true only for the text true, with case ignored; a missing key falls back
     * to false, and values such as 1 or yes also give false. The other two conditions follow the
     * same rule.
     */
    static class TelemetryFilterEnabledCondition implements Condition {
        @Override
        public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
            return Boolean.valueOf(
                    context.getEnvironment()
                            .getProperty("maestro.anidtelemetry.enabled", "false"));
        }
    }

    @Bean
    @Conditional(CorsEnabledCondition.class)
    public WebMvcConfigurer corsConfigurer() {
        return new WebMvcConfigurerAdapter() {
            @Override
            public void addCorsMappings(CorsRegistry registry) {
                registry
                        .addMapping("/*")
                        .allowCredentials(true)
                        .allowedHeaders("*")
                        .allowedMethods("GET", "POST", "DELETE")
                        .allowedOriginPatterns("http://localhost:[*]", "https://localhost:[*]");
            }
        };
    }

    static class CorsEnabledCondition implements Condition {
        @Override
        public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
            return Boolean.valueOf(
                    context.getEnvironment().getProperty("maestro.cors.enabled", "false"));
        }
    }

    /**
     * No order is set, so this keeps the registration's default lowest precedence and runs after
     * the numbered filters. It matches every path on every dispatch type, ERROR and FORWARD
     * included, and setMatchAfter places its mapping after the filters the servlet context
     * declares.
     */
    @Bean
    public FilterRegistrationBean filterRegistration() {
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(new SecureResponseFilter(this.registrationUri));
        registration.setName("SecureResponseFilter");
        registration.addUrlPatterns("/*");
        registration.setMatchAfter(true);
        registration.setDispatcherTypes(EnumSet.allOf(DispatcherType.class));
        return registration;
    }

    static class CorsProxyEnabledCondition implements Condition {
        @Override
        public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
            return Boolean.valueOf(
                    context.getEnvironment().getProperty("maestro.corsproxy.enabled", "false"));
        }
    }

    @Bean
    @Conditional(CorsProxyEnabledCondition.class)
    public FilterRegistrationBean corsFilterRegistration() {
        final FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(new CORSProxyFilter(this.isCORSProxyEnabled, this.proxyHeaderPrefix));
        registration.setName("CORSProxyFilter");
        registration.addUrlPatterns("/prep/proxy/*");
        registration.setMatchAfter(true);
        registration.setDispatcherTypes(EnumSet.allOf(DispatcherType.class));
        return registration;
    }

    @Bean
    public FilterRegistrationBean characterEncodingRegistration() {
        final FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(new CharacterEncodingFilter("utf-8", true));
        return registration;
    }
}
