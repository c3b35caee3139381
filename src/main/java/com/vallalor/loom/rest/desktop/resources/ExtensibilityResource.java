/*
 * Exposes desktop-only endpoints for saving and reading extension credentials, keyed by a script
 * type taken from the URL path. Each request lowercases the script type and looks up its
 * CredentialStore in the injected map. A write splits the request into regular and sensitive
 * values and stores each half in a separate store. A read returns only the regular half.
 */
package com.vallalor.loom.rest.desktop.resources;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.extensibility.security.CredentialStore;
import com.vallalor.loom.rest.api.ErrorInfoCreator;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.extensibility.CredentialsData;
import com.vallalor.loom.rest.api.extensibility.UpdateCredentialsDataRequest;
import com.vallalor.loom.rest.api.extensibility.UpdateCredentialsDataResponse;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "extensibility", description = "Extensibility API")
@RequestMapping("/api/extensibility")
@RestController("DesktopExtensibilityResource")
@Conditional(DesktopCondition.class)
public class ExtensibilityResource {
  /**
   * A message key, not display text: it is resolved in the "loomRestResourceBundle" bundle when a
   * write names an unknown script type.
   */
  private static final String CredentialStoreNotFoundErrorMessage = "CredentialStoreNotFoundErrorMessage";

  /**
   * Lookups always use the lowercased script type, so only entries stored under lowercase keys can
   * ever be found.
   */
  private final Map<String, CredentialStore> credentialStores;
  private final ErrorSanitizer errorSanitizer;

  /**
   * Spring supplies the store map registered under the EXTENSIONS_STORES qualifier, and the
   * sanitizer used when error responses are built.
   */
  @Autowired
  public ExtensibilityResource(
      @Qualifier("EXTENSIONS_STORES") final Map<String , CredentialStore> credentialStores,
      final ErrorSanitizer errorSanitizer) {
    this.credentialStores = credentialStores;
    this.errorSanitizer = errorSanitizer;
  }

  /**
   * Stores the posted credentials for one script type; for example, both "Python" and "python"
   * resolve to the entry under "python".
   */
  @Operation(summary = "updateCredentials", operationId = "updateCredentials")
  @RequestMapping(value = "/credentials/{scriptType}", method = RequestMethod.POST)
  @Instrumented("credentials.updateCredentials")
  public UpdateCredentialsDataResponse updateCredentials(
      @PathVariable("scriptType") final String scriptType,
      @Parameter(description = "credentials") @RequestBody final UpdateCredentialsDataRequest credentials,
      final HttpServletRequest request) {
    CredentialStore store = credentialStores.get(scriptType.toLowerCase());
    if (store == null) {
      // The rejected script type is passed as the message argument, so the localized text can name
      // it.
      ErrorMessage errorMessage = new ErrorMessage(
          new I18nString("loomRestResourceBundle", CredentialStoreNotFoundErrorMessage),
          scriptType);
      // An unknown type does not throw; the error is returned inside the response body, localized
      // to the caller's locale and passed through the sanitizer.
      return new UpdateCredentialsDataResponse(
          ErrorInfoCreator.errorFromErrorMessage(errorMessage, request.getLocale(), errorSanitizer));
    }

    // Regular values go to the regular store and sensitive values go to the secure store, so the
    // two kinds are kept apart.
    store.getRegularStore().put(credentials.getRegular());
    store.getSecureStore().put(credentials.getSensitive());
    return new UpdateCredentialsDataResponse();
  }

  @Operation(summary = "getCredentials", operationId = "getCredentials")
  @RequestMapping(value = "/credentials/{scriptType}", method = RequestMethod.GET)
  @Instrumented("credentials.getCredentials")
  public CredentialsData getCredentials(@PathVariable("scriptType") final String scriptType) {
    CredentialStore store = credentialStores.get(scriptType.toLowerCase());
    if (store == null) {
      // Unlike the write endpoint, an unknown script type is not an error here; the caller gets an
      // empty credential map.
      return new CredentialsData(ImmutableMap.of());
    }

    // Only the regular store is read, so sensitive values saved through updateCredentials never
    // come back through this endpoint.
    return new CredentialsData(store.getRegularStore().get());
  }
}
