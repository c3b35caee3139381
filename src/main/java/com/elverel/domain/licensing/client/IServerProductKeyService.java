package com.elverel.domain.licensing.client;

/**
 * The server's product keys, kept by the licensing server.
 */
public interface IServerProductKeyService extends ILicensingAdminReadOnly, ILicensingAdminModifier {
    /**
     * Whether a call failing during setup is retried.
     */
    void setRetryOnSetupEnabled(boolean enabled);

    /**
     * Whether activations are written as activation-trust records (ATR).
     */
    void setATRWriteEnabled(boolean enabled);
}
