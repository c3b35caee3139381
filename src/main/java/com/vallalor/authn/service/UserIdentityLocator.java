/*
 * Finds a user identity record in one of three per-type identity store repositories: Active
 * Directory, LDAP or local. It does this in one of two ways. The first starts from an identity
 * UUID: the store type ID is decoded from the UUID, then checked against the type repository. The
 * second starts from a store name and a credential identifier: the named store instance's type
 * picks the repository and finder, and identifier kinds tied to a single store type are checked
 * before any query runs. Failures use three exceptions: an unknown store name raises
 * ResourceNotFoundException, a type mismatch raises OperationArgumentInvalidException, and an
 * unsupported case raises ServiceInternalErrorException.
 */
package com.vallalor.authn.service;

import com.vallalor.authn.entity.IdentityStoreInstance;
import com.vallalor.authn.entity.IdentityStoreType;
import com.vallalor.authn.entity.UserIdentityEntity;
import com.vallalor.authn.grpc.CredentialIdentifier;
import com.vallalor.authn.repository.IActiveDirectoryIdentityStoreRepository;
import com.vallalor.authn.repository.IIdentityStoreTypeRepository;
import com.vallalor.authn.repository.ILdapIdentityStoreRepository;
import com.vallalor.authn.repository.ILocalIdentityStoreRepository;
import com.vallalor.authn.util.IUuidGenerator;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
public class UserIdentityLocator {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserIdentityLocator.class);

    private final IIdentityStoreTypeRepository m_identityStoreTypeRepository;
    /**
     * Resolves a store name to its instance. Only the credential-identifier path uses it; the UUID
     * path needs no instance.
     */
    private final IdentityStoreInstanceService m_identityStoreService;
    private final IActiveDirectoryIdentityStoreRepository m_activeDirectoryIdentityStoreRepository;
    private final ILdapIdentityStoreRepository m_ldapIdentityStoreRepository;
    private final ILocalIdentityStoreRepository m_localIdentityStoreRepository;
    private final IUuidGenerator m_uuidGenerator;

    public UserIdentityEntity findUserIdentityByIdentityUuid(UUID identityUuid) {
        // Identity UUIDs carry the identity store type ID in the low 3 bits
        // of the third byte of the UUID.
        int identityStoreTypeId = m_uuidGenerator.extract(identityUuid);
        // Under the generator contract, the extracted ID is in the range [0, 7]. An ID with no row
        // in the type table gives a warning and a null result, so callers see the same null as for
        // a missing identity.
        IdentityStoreType identityStoreType = m_identityStoreTypeRepository.findById(identityStoreTypeId).orElse(null);
        if (identityStoreType == null) {
            LOGGER.warn("Invalid identity store type for identity_uuid={}", identityUuid);
            return null;
        }

        // Based on the identity store type, we load the identity from the
        // correct identity store table:
        UserIdentityEntity userIdentityEntity;
        // The UUID path has no instance, so each repository is searched by UUID alone. A type row
        // whose enum form is not one of the three listed cases is treated as an internal error
        // rather than as not found.
        switch (identityStoreType.toEnum()) {
            case ACTIVE_DIRECTORY:
                userIdentityEntity = m_activeDirectoryIdentityStoreRepository.findByUuid(identityUuid);
                break;
            case LDAP:
                userIdentityEntity = m_ldapIdentityStoreRepository.findByUuid(identityUuid);
                break;
            case LOCAL:
                userIdentityEntity = m_localIdentityStoreRepository.findByUuid(identityUuid);
                break;
            default:
                throw new ServiceInternalErrorException.Builder()
                        .withMessage("Unsupported identity store type")
                        .build();
        }

        // A missing identity is not an error on this path. Both outcomes are logged at info level,
        // and the possibly null entity goes back to the caller.
        if (userIdentityEntity == null) {
            LOGGER.info("Identity not found");
        } else {
            LOGGER.info("Found identity {}", userIdentityEntity);
        }

        return userIdentityEntity;
    }

    /**
     * Returns whatever the chosen repository finder returns for this store instance. Every finder
     * call is scoped to the resolved instance, so two stores of the same type are searched
     * separately.
     */
    public UserIdentityEntity findUserIdentityByCredentialIdentifier(
            String identityStoreName,
            CredentialIdentifier credentialIdentifier) {
        IdentityStoreInstance identityStoreInstance = m_identityStoreService.findByName(identityStoreName);
        if (identityStoreInstance == null) {
            LOGGER.info("Identity store with name={} was not found.", identityStoreName);
            throw new ResourceNotFoundException.Builder()
                    .withResourceId(identityStoreName)
                    .build();
        }
        final IdentityStoreType identityStoreType = identityStoreInstance.getType();
        // Active Directory-only identifier kinds are SECURITY_ID, GUID and
        // DOMAIN_QUALIFIED_SAM_ACCOUNT_NAME. LDAP-only kinds are ENTRY_UUID and
        // DISTINGUISHED_NAME. Each of these is checked with ensureIdentityStoreType before the
        // query.
        switch (credentialIdentifier.getIdentifierType()) {
            case SECURITY_ID:
                ensureIdentityStoreType(identityStoreType, IdentityStoreType.Enum.ACTIVE_DIRECTORY);
                return m_activeDirectoryIdentityStoreRepository.findBySecurityId(
                        identityStoreInstance,
                        credentialIdentifier.getIdentifierValue()
                );
            case GUID:
                // UUID.fromString throws IllegalArgumentException on a malformed value. That
                // exception is not caught here, so it reaches the caller as is.
                ensureIdentityStoreType(identityStoreType, IdentityStoreType.Enum.ACTIVE_DIRECTORY);
                return m_activeDirectoryIdentityStoreRepository.findByGuid(
                        identityStoreInstance,
                        UUID.fromString(credentialIdentifier.getIdentifierValue())
                );
            case ENTRY_UUID:
                ensureIdentityStoreType(identityStoreType, IdentityStoreType.Enum.LDAP);
                return m_ldapIdentityStoreRepository.findByEntryUuid(
                        identityStoreInstance,
                        UUID.fromString(credentialIdentifier.getIdentifierValue())
                );
            case DISTINGUISHED_NAME:
                ensureIdentityStoreType(identityStoreType, IdentityStoreType.Enum.LDAP);
                return m_ldapIdentityStoreRepository.findByDistinguishedName(
                        identityStoreInstance,
                        credentialIdentifier.getIdentifierValue()
                );
            // USERNAME runs no type check. An Active Directory store falls to the inner default
            // and raises ServiceInternalErrorException, not OperationArgumentInvalidException.
            case USERNAME:
                switch (identityStoreType.toEnum()) {
                    case LDAP:
                        return m_ldapIdentityStoreRepository.findByUsername(
                                identityStoreInstance,
                                credentialIdentifier.getIdentifierValue()
                        );
                    case LOCAL:
                        return m_localIdentityStoreRepository.findByUsername(
                                identityStoreInstance,
                                credentialIdentifier.getIdentifierValue()
                        );
                    default:
                        throw new ServiceInternalErrorException.Builder()
                                .withMessage("Unsupported identity store type")
                                .build();
                }
            // For Active Directory, the domain-qualified account name is the username lookup,
            // since USERNAME itself is not routed there.
            case DOMAIN_QUALIFIED_SAM_ACCOUNT_NAME:
                ensureIdentityStoreType(identityStoreType, IdentityStoreType.Enum.ACTIVE_DIRECTORY);
                return m_activeDirectoryIdentityStoreRepository.findByDomainQualifiedSamAccountName(
                        identityStoreInstance,
                        credentialIdentifier.getIdentifierValue()
                );
            case EXTERNAL_ID:
                // EXTERNAL_ID is the only identifier kind accepted by all three store types. It
                // dispatches on the instance's type in the same way the UUID path does.
                switch (identityStoreType.toEnum()) {
                    case ACTIVE_DIRECTORY:
                        return m_activeDirectoryIdentityStoreRepository.findByExternalId(
                                identityStoreInstance,
                                credentialIdentifier.getIdentifierValue()
                        );
                    case LDAP:
                        return m_ldapIdentityStoreRepository.findByExternalId(
                                identityStoreInstance,
                                credentialIdentifier.getIdentifierValue()
                        );
                    case LOCAL:
                        return m_localIdentityStoreRepository.findByExternalId(
                                identityStoreInstance,
                                credentialIdentifier.getIdentifierValue()
                        );
                    default:
                         throw new ServiceInternalErrorException.Builder()
                                .withMessage("Unsupported identity store type")
                                .build();
                }
            // Any identifier type not listed above is treated as an internal error.
            default:
                throw new ServiceInternalErrorException.Builder()
                        .withMessage("Unsupported credential identifier type")
                        .build();
        }
    }

    /**
     * Compares enum forms, not entities. For example, a GUID against an LDAP store gives expected
     * ACTIVE_DIRECTORY and actual LDAP. That case logs an error and throws
     * OperationArgumentInvalidException, so no repository query is issued.
     */
    private static void ensureIdentityStoreType(final IdentityStoreType identityStoreType,
            final IdentityStoreType.Enum expectedType) {
        if (!identityStoreType.toEnum().equals(expectedType)) {
            LOGGER.error("Identity store with unexpected type! Expected {}, Actual {}.",
                    expectedType,
                    identityStoreType);
            throw new OperationArgumentInvalidException.Builder()
                    .withMessage("Credential identifier type not allowed for identity store type")
                    .build();
        }
    }

    @Autowired
    @Lazy
    public UserIdentityLocator(final IIdentityStoreTypeRepository identityStoreTypeRepository,
            final IdentityStoreInstanceService identityStoreService,
            final IActiveDirectoryIdentityStoreRepository activeDirectoryIdentityStoreRepository,
            final ILdapIdentityStoreRepository ldapIdentityStoreRepository,
            final ILocalIdentityStoreRepository localIdentityStoreRepository,
            final IUuidGenerator uuidGenerator) {
        // All six collaborators are assigned once, and the class holds no mutable state.
        // Concurrent calls share only the injected beans.
        m_identityStoreTypeRepository = identityStoreTypeRepository;
        m_identityStoreService = identityStoreService;
        m_activeDirectoryIdentityStoreRepository = activeDirectoryIdentityStoreRepository;
        m_ldapIdentityStoreRepository = ldapIdentityStoreRepository;
        m_localIdentityStoreRepository = localIdentityStoreRepository;
        m_uuidGenerator = uuidGenerator;
    }

}
