/*
 * Resolves server-held keychain credentials for a flow's data connections and then connects with
 * them, under /api/connections when the flow editor mode applies. Both connect endpoints follow
 * one path: check the request, sanitize its attributes, wrap them in a one-entry map keyed by
 * connection id, hand that map to DraftsService.getFlowConnectionKeychains, and copy the entry for
 * that id into a new HashMap. The request then goes to ConnectionService together with the current
 * flow edit session, and a returned attribute map is marked with oauth-client set to
 * server-custom. A null result or missing attributes is only logged, and the result is returned as
 * it is. The third endpoint returns the attributes stored for a single keychain id.
 */
package com.vallalor.loom.floweditor.resources;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.security.SecurityUtils;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.nativeapi.enums.ConnectionErrorCode;
import com.vallalor.loom.nativeapi.presmodels.AuthenticateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectDialogParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionErrorPresModel;
import com.vallalor.loom.rest.api.connection.ConnectRequest;
import com.vallalor.loom.rest.services.ConnectionService;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "connections")
@RequestMapping("/api/connections")
@RestController
@Conditional(FlowEditorMode.class)
public class WebConnectionResource {

    private static Logger logger = LoggerFactory.getLogger(WebConnectionResource.class);

    /**
     * Key under which connectDialog adds the request's username to the attributes before the
     * keychain lookup.
     */
    private static final String USERNAME = "username";
    /**
     * Key and value written into every non-null connectionAttributes map that the two connect
     * endpoints return.
     */
    private static final String OAUTH_CLIENT = "oauth-client";
    private static final String SERVER_CUSTOM = "server-custom";

    private final PrepAppContext appContext;
    @Nonnull private final ConnectionService connectionService;
    @Nonnull private final DraftsService draftsService;

    @Autowired
    public WebConnectionResource(PrepAppContext appContext,
                                 @Nonnull ConnectionService connectionService,
                                 @Nonnull DraftsService draftsService) {
        this.appContext = appContext;
        this.connectionService = connectionService;

        this.draftsService = draftsService;
    }

    @Operation(summary="connectDialogWithServerKeychain", operationId = "connectDialogWithServerKeychain")
    @RequestMapping(value="/connectDialogWithServerKeychain", method= RequestMethod.POST)
    public ConnectToServerResultPresModel connectDialog(@Parameter(required = true) @RequestBody(required = true) ConnectDialogParamsPresModel connectDialogParamsPresModel) {
        // These checks throw before anything is changed; StringUtils.isEmpty rejects both a null
        // id and "".
        Preconditions.checkNotNull(connectDialogParamsPresModel);
        Preconditions.checkArgument(!StringUtils.isEmpty(connectDialogParamsPresModel.connectionId));
        Preconditions.checkNotNull(connectDialogParamsPresModel.connectionParams);

        // The parameters pass through the sanitizer before any of their fields are read below.
        MaestroDocumentSanitizer.sanitize(connectDialogParamsPresModel.connectionParams);

        String connectionId = connectDialogParamsPresModel.connectionId;
        Map<String, String> connectionAttributes = connectDialogParamsPresModel.connectionParams.oAuthAttributes;
        // Writes into the request's own oAuthAttributes map, so the username becomes part of what
        // the keychain lookup receives. For example, a request with username "u" adds the entry
        // username=u.
        connectionAttributes.put(USERNAME, connectDialogParamsPresModel.connectionParams.username);
        // An immutable map with exactly one entry, so the drafts service sees only this
        // connection.
        Map<String, Map<String, String>> connections = Collections.singletonMap(connectionId, connectionAttributes);
        
        Map<String, Map<String, String>> connectionsWithKeychains = draftsService.getFlowConnectionKeychains(connections);
        // Not a copy: newPresModel refers to the incoming request object, so the next line
        // replaces oAuthAttributes on that object itself.
        ConnectDialogParamsPresModel newPresModel = connectDialogParamsPresModel;
        // The entry for connectionId is copied into a mutable HashMap, dropping the original
        // attribute map.
        newPresModel.connectionParams.oAuthAttributes = new HashMap<>(connectionsWithKeychains.get(connectionId));
        
        // The session is taken from appContext and passed through SecurityUtils.ensureExisting
        // before the connection service uses it.
        ConnectToServerResultPresModel result = connectionService.connectDialog(newPresModel, SecurityUtils.ensureExisting(appContext.getFlowEditSession()));

        // A null result is logged, and null is still returned to the caller.
        if (result == null) {
            logger.error("NULL result returned from connectionService.connectDialog()");
        } else {
            if (result.connectionAttributes == null) {
                if (result.error != null)  {
                    logger.error("NULL connection attributes returned from connectionService.connectDialog() with error {}", result.error);
                } else {
                    logger.error("NULL connection attributes returned from connectionService.connectDialog()");
                }
            } else {
                // Runs only when attributes came back. It changes the returned map in place, so
                // that map has to accept put.
                result.connectionAttributes.put(OAUTH_CLIENT, SERVER_CUSTOM);
            }
        }

        return result;
    }

    @Operation(summary="connectToServerWithServerKeychain", operationId = "connectToServerWithServerKeychain")
    @RequestMapping(value="/connectToServerWithServerKeychain", method= RequestMethod.POST)
    public ConnectToServerResultPresModel connectToServer(@Parameter(required = true) @RequestBody(required = true) ConnectRequest connectRequest) {
        Preconditions.checkNotNull(connectRequest);
        Preconditions.checkArgument(!StringUtils.isEmpty(connectRequest.getConnectionId()));

        Map<String, String> connectionAttributes;
        try {
            // This check sits inside the try, but its NullPointerException is not caught below;
            // only an InvalidMaestroDocumentException is caught and turned into an error response.
            Preconditions.checkNotNull(connectRequest.getConnectionAttributes());
            // Unlike connectDialog, the map returned by the sanitizer is what gets used from here
            // on.
            connectionAttributes = MaestroDocumentSanitizer.sanitize(connectRequest.getConnectionAttributes());
        }
        catch(InvalidMaestroDocumentException e) {
            // A sanitizer rejection becomes an ordinary response rather than an exception. The
            // response holds a general error code, the exception's message id as the headline, a
            // single-element details array with the localized message, and an empty driver
            // message, while connectionAttributes is left unset.
            logger.error("Exception while resolving connection attributes for connectToServerWithServerKeychain");
            ConnectionErrorPresModel error = new ConnectionErrorPresModel();
            error.errorCode = ConnectionErrorCode.general;
            error.headline = e.getMessageId();
            error.details = new String[]{e.getLocalizedMessage()};
            error.driverErrorMessage = "";

            ConnectToServerResultPresModel result = new ConnectToServerResultPresModel();
            result.connectionId = connectRequest.getConnectionId();
            result.error = error;
            return result;
        }

        String connectionId = connectRequest.getConnectionId();
        Map<String, Map<String, String>> connections = Collections.singletonMap(connectionId, connectionAttributes);
        Map<String, Map<String, String>> connectionsWithKeychains = draftsService.getFlowConnectionKeychains(connections);

        // A fresh parameters model that carries only the id and the attributes resolved from the
        // keychain, so nothing else from the request reaches the connection service.
        ConnectToServerParamsPresModel newPresModel = new ConnectToServerParamsPresModel();
        newPresModel.connectionId = connectRequest.getConnectionId();
        newPresModel.connectionAttributes = new HashMap<>(connectionsWithKeychains.get(connectionId));

        // Optional.of throws if ensureExisting returns null. Locale.getDefault() is the JVM's
        // default locale, not a locale taken from the request.
        ConnectToServerResultPresModel result = connectionService.connectToServer(newPresModel, Optional.of(SecurityUtils.ensureExisting(appContext.getFlowEditSession())), Locale.getDefault());

        // The same logging and tagging as connectDialog, and here too a null result is returned
        // unchanged.
        if (result == null) {
            logger.error("NULL result returned from connectionService.connectToServer()");
        } else {
            if (result.connectionAttributes == null) {
                if (result.error != null)  {
                    logger.error("NULL connection attributes returned from connectionService.connectToServer() with error {}", result.error);
                } else {
                    logger.error("NULL connection attributes returned from connectionService.connectToServer()");
                }
            } else {
                result.connectionAttributes.put(OAUTH_CLIENT, SERVER_CUSTOM);
            }
        }

        return result;
    }

    @Operation(summary="getOauthKeychainAttrs", operationId = "getOauthKeychainAttrs")
    @RequestMapping(value="/getOauthKeychainAttrs", method= RequestMethod.POST)
    @Instrumented("getOauthKeychainAttrs")
    public AuthenticateResultPresModel getKeychainAttrs(@Parameter(required = true) @RequestBody(required = true) Integer keychainId) {
        Preconditions.checkNotNull(keychainId);

        AuthenticateResultPresModel resultPresModel = new AuthenticateResultPresModel();
        // The keychain's attributes are copied into a new HashMap; the model's other fields are
        // left at their defaults.
        resultPresModel.oAuthMatchingAttributes = new HashMap<>(draftsService.getFlowKeychainConnection(keychainId));
        return resultPresModel;
    }
}
