package com.vallalor.loom.common.config;

import com.vallalor.loom.common.security.EmptyAppContext;
import com.vallalor.loom.common.security.PrepAppContext;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * This class is meant to hold configuration for security related things that are common across all modes of running
 */
@Configuration("CommonSecurityConfig")
public class SecurityConfig {

    /**
     * Default PrepAppContext for every running mode is an EmptyAppContext.
     */
    @Bean
    public PrepAppContext getDefaultAppContext() {
        return new EmptyAppContext();
    }

}
