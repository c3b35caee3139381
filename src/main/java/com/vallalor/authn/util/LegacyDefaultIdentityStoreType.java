package com.vallalor.authn.util;

import com.vallalor.core.config.IAppConfig;

import javax.annotation.Nonnull;

/**
 * Defines the legacy default identity stores types for a given server,
 * derived from the server's authentication configuration.
 */
public enum LegacyDefaultIdentityStoreType {
    ACTIVE_DIRECTORY("activedirectory"),

    LDAP("openldap"),

    EXTERNAL("external"),

    LOCAL("local"),

    /** for config settings that don't map to any of the above or that may be weird/missing **/
    UNKNOWN("unknown");

    private String m_configKeyValue;

    LegacyDefaultIdentityStoreType(final String configKeyValue) {
        m_configKeyValue = configKeyValue;
    }

    @Nonnull
    public static LegacyDefaultIdentityStoreType configuredOn(final IAppConfig serverConfig) {
        // Matching is case-insensitive. A null setting matches no constant, because
        // equalsIgnoreCase(null) is false, and falls through to UNKNOWN.
        final String wgServerAuthenticate = serverConfig.getString(S_WGSERVER_AUTHENTICATE);
        // This check must run before the loop, which would otherwise return ACTIVE_DIRECTORY for
        // "activedirectory" even when the directory service type is "openldap".
        if (ACTIVE_DIRECTORY.m_configKeyValue.equalsIgnoreCase(wgServerAuthenticate)) {
            final String directoryServiceType = serverConfig.getString(S_WGSERVER_DIRECTORY_SERVICE_TYPE);
            if (LDAP.m_configKeyValue.equalsIgnoreCase(directoryServiceType)) {
                return LDAP; // not activedirectory
            }
        }

        // UNKNOWN is also in values(), so a literal "unknown" setting returns it here.
        for (LegacyDefaultIdentityStoreType identityStoreType : LegacyDefaultIdentityStoreType.values()) {
            if (identityStoreType.m_configKeyValue.equalsIgnoreCase(wgServerAuthenticate)) {
                return identityStoreType; // anything else
            }
        }

        return UNKNOWN; // or something weird/missing
    }

    static final String S_WGSERVER_AUTHENTICATE = "wgserver.authenticate";
    static final String S_WGSERVER_DIRECTORY_SERVICE_TYPE = "wgserver.domain.directoryservice.type";
}
