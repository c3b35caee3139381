/*
 * Exposes OAuth operations as three REST endpoints under /api/oauth/. The controller is registered
 * only when EnableRestApiCondition matches. Each handler logs and delegates to IOAuthService,
 * returning its result unchanged. Only authenticate checks its input. The injected service is the
 * sole state.
 */
package com.vallalor.loom.rest.resources;

import com.google.common.base.Preconditions;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.CancelAuthenticationResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListOAuthCredentialsResultPresModel;
import com.vallalor.loom.rest.services.IOAuthService;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "oauth", description = "OAuth API")
@RequestMapping("/api/oauth/")
@RestController
@Conditional(EnableRestApiCondition.class)
public class OAuthResource {
    /**
     * Shared logger. Only the authenticate handler logs request data, namely the provider value.
     */
    private static Logger logger = LoggerFactory.getLogger(OAuthResource.class);

    /**
     * Every endpoint forwards here, and its results are returned without inspection.
     */
    @Nonnull private final IOAuthService oAuthService;

    @Autowired
    public OAuthResource(@Nonnull IOAuthService oAuthService) {
        this.oAuthService = oAuthService;
    }

    @Operation(summary = "authenticate", operationId = "authenticate")
    @RequestMapping(value = "/authenticate", method = RequestMethod.POST)
    @Instrumented("authenticate")
    public AuthenticateResultPresModel authenticate(
        @Parameter(required = true) @RequestBody(required = true) AuthenticateParamsPresModel params) {
        // A missing body or provider throws NullPointerException before anything is logged or the
        // service is called.
        Preconditions.checkNotNull(params);
        Preconditions.checkNotNull(params.provider);
        // The provider is logged once it is known to be non-null.
        logger.info("Authenticating the provider {}", params.provider);
        return oAuthService.authenticate(params);
    }

    @Operation(summary = "cancelAuthentication", operationId = "cancelAuthentication")
    @RequestMapping(value = "/cancelAuthentication", method = RequestMethod.DELETE)
    @Instrumented("cancelAuthentication")
    public CancelAuthenticationResultPresModel cancelAuthentication() {
        logger.info("Cancel authenticate request.");
        // Takes no input. What counts as the current authentication to cancel is left to the
        // service.
        return oAuthService.cancelAuthentication();
    }

    @Operation(summary = "listOAuthCredentials", operationId = "listOAuthCredentials")
    @RequestMapping(value = "/listOAuthCredentials", method = RequestMethod.GET)
    @Instrumented("listOAuthCredentials")
    public ListOAuthCredentialsResultPresModel listOAuthCredentials() {
        logger.info("Request list of saved credentials.");
        // Read-only listing. The service's result model is returned as is.
        return oAuthService.listOAuthCredentials();
    }
}
