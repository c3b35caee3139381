/*
 * Converts the server auth info held by a newly created VizportalAdaptor into a runtime
 * Authentication, or returns an empty Optional when there is none.
 */
package com.vallalor.loom.rest.authentication;

import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;

import java.util.Optional;

public class AuthenticationUtils {

    /**
     * Retrieves runtime Authentication from server auth in VizportalAuthInfo
     * @return optional runtime Authentication
     * @throws VizportalApiException
     */
    public static Optional<Authentication>getAuthenticationFromAuthInfo(VizportalAdaptorFactory vizportalAdapterFactory)
            throws VizportalApiException {
        VizportalAdaptor vizportalAdapter = vizportalAdapterFactory.create();
        // An empty Optional is returned both when no server auth info is present and when reading
        // it fails with VizportalAuthenticationException, so callers cannot tell the two apart.
        // Any other VizportalApiException still propagates to the caller.
        if (!vizportalAdapter.hasServerAuthInfo()) {
            return Optional.empty();
        }

        try {
            VizportalAuthInfo serverAuthInfo = vizportalAdapter.getServerAuthInfo();
            return Optional.of(new Authentication(serverAuthInfo));
        } catch (VizportalAuthenticationException ex) {
            return Optional.empty();
        }
    }

}
