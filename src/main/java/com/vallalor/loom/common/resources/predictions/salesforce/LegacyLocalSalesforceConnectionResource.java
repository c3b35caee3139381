/*
 * REST endpoints for the single default Salesforce connection, registered only when the
 * application property maestro.prediction.mode is expected to be v1. Each call goes to the
 * injected SalesforceCredentialsStore. Reads always ask for the identity under
 * SalesforceConnectionKey.EMPTY, so no caller can choose a connection. Sign-in runs the store's
 * sign-in and then reuses the read path to report who is now connected, while cancel and sign-out
 * return no body. SalesforceExceptionMapper lists this class, so it turns exceptions from these
 * handlers into error responses.
 */
package com.vallalor.loom.common.resources.predictions.salesforce;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.resources.predictions.salesforce.model.AuthInfo;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsStore;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;
import com.vallalor.loom.salesforce.security.model.SalesforceIdentity;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/** @deprecated remove this class once it is no longer used. */
@Deprecated
@RestController
@Tag(name = "localSalesforceConnection")
@RequestMapping({"/api/predictions/salesforce/connection"})
@ConditionalOnApplicationProperty(
    value = "maestro.prediction.mode",
    expected = "v1")
public class LegacyLocalSalesforceConnectionResource {

  private SalesforceCredentialsStore credentialsStore;

  public LegacyLocalSalesforceConnectionResource(SalesforceCredentialsStore credentialsStore) {
    this.credentialsStore = credentialsStore;
  }

  @Timed
  @Operation(summary = "getConnection", operationId = "getConnection")
  @RequestMapping(value = "", method = RequestMethod.GET)
  @Instrumented("getConnection")
  public AuthInfo getConnection() {
    // Looks up the identity under the empty key and copies only its user name and instance URL
    // into the response.
    SalesforceIdentity identity =
        this.credentialsStore.getCurrentIdentity(SalesforceConnectionKey.EMPTY);
    return new AuthInfo(identity.getUserName(), identity.getInstanceUrl());
  }

  @Timed
  @Operation(summary = "signIn", operationId = "signIn")
  @RequestMapping(value = "/signin", method = RequestMethod.POST)
  @Instrumented("signIn")
  public AuthInfo signIn() {
    this.credentialsStore.signIn();
    // Reads back through getConnection so the reply shows the identity the store holds once
    // sign-in has returned.
    return getConnection();
  }

  @Timed
  @Operation(summary = "cancelSignIn", operationId = "cancelSignIn")
  @RequestMapping(value = "/signin/cancel", method = RequestMethod.POST)
  @ResponseStatus(HttpStatus.NO_CONTENT)
  @Instrumented("cancelSignIn")
  public void cancelSignIn() {
    this.credentialsStore.cancelSignIn();
  }

  @Timed
  @Operation(summary = "signOut", operationId = "signOut")
  @RequestMapping(value = "/signout", method = RequestMethod.POST)
  @ResponseStatus(HttpStatus.NO_CONTENT)
  @Instrumented("signOut")
  public void signOut() {
    this.credentialsStore.signOut();
  }
}
