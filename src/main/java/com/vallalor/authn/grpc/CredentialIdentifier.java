package com.vallalor.authn.grpc;

import lombok.Data;

/**
 * Represents one of many different credential identifiers across the various identity store types.
 */
@Data(staticConstructor = "of")
public class CredentialIdentifier {

    public enum CredentialIdentifierType {
        USERNAME,
        SECURITY_ID,
        ENTRY_UUID,
        DISTINGUISHED_NAME,
        EXTERNAL_ID,
        GUID,
        DOMAIN_QUALIFIED_SAM_ACCOUNT_NAME
    }

    /**
     * Lombok makes the constructor private, so build instances with CredentialIdentifier.of(type,
     * value). equals and hashCode compare both fields.
     */
    private final CredentialIdentifierType identifierType;
    private final String identifierValue;
}
