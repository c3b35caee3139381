/*
 * Holds three boolean flags that Spring injects from the queryservice and metadata.query.auth
 * properties; Lombok generates getters, equality and toString.
 */
package com.vallalor.datacat.commons.auth;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * This class stores configuration options related to service authentication.
 */
@Getter
@EqualsAndHashCode
@ToString
@Component
public class ServiceAuthenticationConfig {

    @Value("${queryservice.isTestEnvironment}")
    private boolean isTestEnvironment;

    @Value("${queryservice.serverAuthEnabled}")
    private boolean isServerAuthEnabled;

    @Value("${metadata.query.auth.allowAllUsers}")
    private boolean allowAllLoggedInUsers;
}
