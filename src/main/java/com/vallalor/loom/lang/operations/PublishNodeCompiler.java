package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.operationHelpers.OneInZeroOutNodeCompiler;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.restApi.shared.VizportalRestApiClient;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;

import java.util.List;
import java.util.Optional;

/**
 * Output node that publishes to the server: the sign-in it publishes with, and the server's
 * extract format.
 */
public abstract class PublishNodeCompiler<T> extends OneInZeroOutNodeCompiler<T> {
    protected Optional<Authentication> authentication = Optional.empty();
    /**
     * The client the published data source lookup starts from; null lets the lookup use the REST
     * API version it needs.
     */
    protected VizportalRestApiClient vizportalRestApiClient = null;

    public PublishNodeCompiler(boolean isOpen, DisplayProps displayProps, boolean fieldOrderingEnabledFlag) {
        super(isOpen, displayProps, fieldOrderingEnabledFlag);
    }

    /**
     * A conductor run signs in for each publish; otherwise the builder must be signed in.
     */
    protected boolean needsSignIn() {
        if (!authentication.isPresent()) {
            return true;
        }
        return !authentication.get().isConductorAuthentication() && authentication.get().getAuthInfo() == null;
    }

    /**
     * Without the builder's sign-in (a conductor run) the server is taken to read hyper extracts.
     */
    protected boolean isHyperSupportedOnServer(VizportalAuthInfo authInfo) {
        return authInfo == null || VizportalAdaptor.isHyperSupported(authInfo);
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv, TypeEnvironment outputTypeEnv, List<NodePropertyError> errors) throws LoomException {
        // Publishing never refines types.
        return false;
    }
}
