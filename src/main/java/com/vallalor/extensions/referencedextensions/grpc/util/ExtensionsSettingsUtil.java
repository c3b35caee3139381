/*
 * Guards calls that need Dashboard Extensions enabled: the caller passes the enabled flag in and
 * gets an ExtensionsDisabledException when it is false.
 */
package com.vallalor.extensions.referencedextensions.grpc.util;

import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsDisabledException;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;

public class ExtensionsSettingsUtil {
    
    /**
     * Configuration key for the enabled setting; the guard below never reads it, since callers
     * pass the flag in as a boolean.
     */
    public static final String EXTENSIONS_ENABLED_CONFIG = "dashboardextensions.enabled";

    /**
     * Throws an ExtensionsDisabledException if Dashboard Extensions are disabled.
     * @throws ExtensionsServiceBaseGrpcException
     */
    public static void areExtensionsEnabledOrThrow(boolean extensionsEnabled) throws ExtensionsServiceBaseGrpcException {
        if (!extensionsEnabled) {
            throw new ExtensionsDisabledException("Dashboard Extensions are disabled on this server");
        }
    }

}
