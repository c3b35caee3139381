/*
 * Implements the service operations on identity stores and on the user identities they hold,
 * turning requests into repository calls and turning stored entities into the DTO or protobuf
 * shapes that callers receive. Every public method runs in a Spring transaction. An unchecked
 * exception thrown anywhere in a method, including the builder-made service exceptions used here,
 * therefore rolls back every write made earlier in the same call. User identities come in three
 * kinds, Active Directory, LDAP and local, and each operation dispatches on the kind through a
 * visitor whose base-type method rejects anything else. Active Directory writes first demote to
 * STALE any other identity that clashes on UPN or on domain-qualified account name.
 */
package com.vallalor.authn.service;

import com.google.protobuf.util.Timestamps;
import com.vallalor.authn.dto.ActiveDirectoryUserIdentityDto;
import com.vallalor.authn.dto.IUserIdentityDtoVisitor;
import com.vallalor.authn.dto.LdapUserIdentityDto;
import com.vallalor.authn.dto.LocalUserIdentityDto;
import com.vallalor.authn.dto.UserIdentityDto;
import com.vallalor.authn.entity.ActiveDirectoryUserIdentityEntity;
import com.vallalor.authn.entity.IUserIdentityEntityVisitor;
import com.vallalor.authn.entity.IdentityStoreIdentityState;
import com.vallalor.authn.entity.IdentityStoreInstance;
import com.vallalor.authn.entity.LdapUserIdentityEntity;
import com.vallalor.authn.entity.LocalUserIdentityEntity;
import com.vallalor.authn.entity.UserIdentityEntity;
import com.vallalor.authn.grpc.CredentialIdentifier;
import com.vallalor.authn.repository.IActiveDirectoryIdentityStoreRepository;
import com.vallalor.authn.repository.IIdentityStoreIdentityStateRepository;
import com.vallalor.authn.repository.IIdentityStoreTypeRepository;
import com.vallalor.authn.repository.ILdapIdentityStoreRepository;
import com.vallalor.authn.repository.ILocalIdentityStoreRepository;
import com.vallalor.authn.util.ExtendedOptionalUtils;
import com.vallalor.authn.util.IUuidGenerator;
import com.vallalor.authn.v1.IdentityStoreType;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.ResourceAlreadyExistsException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.elverel.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Spring-managed bean whose fields are all final and set in the constructor, so calls share no
 * mutable state beyond what the repositories and services keep. Each public method is wrapped by
 * proxies for its transaction and for the named instrumentation metric.
 */
@Service
public class AuthnService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AuthnService.class);

    /**
     * Resolves a store type entity by its name when a new identity store is registered.
     */
    private final IIdentityStoreTypeRepository m_identityStoreTypeRepository;
    private final IIdentityStoreIdentityStateRepository m_identityStoreIdentityStateRepository;
    /**
     * Active Directory identity rows: lookups by GUID, SID, UPN and domain-qualified account name,
     * plus create, update and delete.
     */
    private final IActiveDirectoryIdentityStoreRepository m_activeDirectoryIdentityStoreRepository;
    private final ILdapIdentityStoreRepository m_ldapIdentityStoreRepository;
    private final ILocalIdentityStoreRepository m_localIdentityStoreRepository;
    /**
     * Produces the UUID of each new user identity from the id of its store's type.
     */
    private final IUuidGenerator m_uuidGenerator;
    /**
     * Finds a user identity of any kind, either by its UUID or by store name plus credential
     * identifier, and returns null when none matches.
     */
    private final UserIdentityLocator m_userIdentityLocator;
    /**
     * Maps between the protobuf store type and the entity enum in both directions, returning null
     * for a value it cannot map.
     */
    private final IdentityStoreTypeService m_identityStoreTypeService;
    /**
     * Finds, lists, creates and deactivates identity store instances; findByName returns null for
     * an unknown name.
     */
    private final IdentityStoreInstanceService m_identityStoreService;
    /**
     * Supplies the ACTIVE and STALE state entities that are attached to identity rows.
     */
    private final IdentityStoreIdentityStateService m_identityStoreIdentityStateService;

    /**
     * Creates an identity store after checking its arguments, its type and that no store already
     * uses the name. It returns nothing, so callers learn of failure only through the thrown
     * service exceptions. All checks run before any write, so a rejected request leaves the
     * database untouched.
     */
    @Transactional
    @Instrumented("microservice.authn.registerIdentityStore")
    public void registerIdentityStore(IActor actor, IdentityStoreType type, String name, String displayName) {
        // The actor's username serves only as the resource id of missing-argument errors.
        final String username = actor.getUsername();
        LOGGER.info("Registering a new identity store with type {} and name {}", type, name);
        // hasLength rejects null and the empty string but accepts blanks, so a name of a single
        // space passes. The name is checked before displayName, so when both are missing only name
        // is reported.
        if (!org.springframework.util.StringUtils.hasLength(name)) {
            throw new MissingArgumentException.Builder().withAttributeName("name").withResourceId(username).build();
        }
        if (!org.springframework.util.StringUtils.hasLength(displayName)) {
            throw new MissingArgumentException.Builder().withAttributeName("displayName").withResourceId(username).build();
        }

        // A protobuf type with no entity counterpart maps to null and is reported as an invalid
        // argument carrying the type's constant name.
        com.vallalor.authn.entity.IdentityStoreType.Enum entityEnum = m_identityStoreTypeService.get(type);
        if (entityEnum == null) {
            throw new OperationArgumentInvalidException.Builder()
                    .withAttributeName("type")
                    .withResourceId(type.name())
                    .build();
        }

        try {
            LOGGER.debug("Checking to see if an identity store with name {} already exists.", name);
            // findByName returns null when the name is absent and throws
            // IncorrectResultSizeDataAccessException when several rows share it. A single match
            // and the multiple-match case both end in ResourceAlreadyExistsException.
            final IdentityStoreInstance foundIdentityStoreInstance = m_identityStoreService.findByName(name);
            if (foundIdentityStoreInstance != null) {
                LOGGER.info("Identity store already exists!");
                throw new ResourceAlreadyExistsException.Builder()
                        .withMessage(String.format("Identity store instance with name=%s already exists", name))
                        .withResourceId(name)
                        .build();
            }
        } catch (IncorrectResultSizeDataAccessException e) {
            // Several stores under one name are still reported to the caller as already-exists
            // here, whereas findByNameOrThrow turns the same case into an internal error.
            LOGGER.error(String.format("Multiple identity store instances with name=%s found; possible corrupt schema", name));
            throw new ResourceAlreadyExistsException.Builder()
                    .withMessage(String.format("Identity store instances with name=%s already exist", name))
                    .withResourceId(name)
                    .build();
        }

        // The type row is looked up by the entity enum constant's name, the same key that
        // listIdentityStores derives back by upper-casing the stored name.
        final com.vallalor.authn.entity.IdentityStoreType identityStoreType = m_identityStoreTypeRepository.findByName(entityEnum.name());

        LOGGER.debug("Creating record in the database.");
        // The service creates and returns the new row; here it is only logged.
        final IdentityStoreInstance identityStoreInstance = m_identityStoreService.registerIdentityStore(identityStoreType, name, displayName);
        LOGGER.info("Registered identityStoreInstance={}", identityStoreInstance);
    }

    /**
     * Deactivates the named store through the instance service. An EmptyResultDataAccessException
     * from that call means no such store and becomes ResourceNotFoundException with the name as
     * resource id.
     */
    @Transactional
    @Instrumented("microservice.authn.deactivateIdentityStore")
    public void deactivateIdentityStore(IActor actor, String name) {
        final String username = actor.getUsername();
        LOGGER.info("Deleting identity store with name {}.", name);

        // An empty name fails before any database access.
        if (!org.springframework.util.StringUtils.hasLength(name)) {
            throw new MissingArgumentException.Builder().withAttributeName("name").withResourceId(username).build();
        }

        try {
            m_identityStoreService.deactivateIdentityStore(name);
            LOGGER.info(String.format("Deactivated identity store with name=%s", name));
        } catch (EmptyResultDataAccessException e) {
            throw new ResourceNotFoundException.Builder()
                    .withResourceId(String.valueOf(name))
                    .build();
        }
    }

    /**
     * Read-only transaction that converts each stored instance to its protobuf form. An instance
     * whose type the entity enum or the protobuf enum cannot represent is dropped with a warning.
     * The result can therefore be shorter than the stored list, and it is an empty list, not null,
     * when there are no stores.
     */
    @Transactional(readOnly = true)
    @Instrumented("microservice.authn.listIdentityStores")
    public List<com.vallalor.authn.v1.IdentityStoreInstance> listIdentityStores(IActor actor){
        List<com.vallalor.authn.v1.IdentityStoreInstance> instancesList = new ArrayList<>();
        LOGGER.info("List all identity stores.");
        for (IdentityStoreInstance identityStoreInstance : m_identityStoreService.listIdentityStores()) {
            com.vallalor.authn.entity.IdentityStoreType.Enum entityEnum;
            // Upper-casing lets a stored type name in any letter case resolve through
            // Enum.valueOf, which is case-sensitive; for example, a lower-case spelling of a
            // constant finds that constant.
            final String entityEnumName = identityStoreInstance.getType().getName().toUpperCase();
            try {
                entityEnum = com.vallalor.authn.entity.IdentityStoreType.Enum.valueOf(entityEnumName);
            } catch (IllegalArgumentException | NullPointerException e) {
                LOGGER.warn(String.format("Identity store type=%s found in database is not supported by entity", entityEnumName));
                continue;
            }

            // The reverse mapping can still fail for an entity constant that the protobuf enum
            // lacks; that instance is skipped too.
            final IdentityStoreType interfaceType = m_identityStoreTypeService.get(entityEnum);
            if (interfaceType == null){
                LOGGER.warn(String.format("Identity store type=%s found in database is not supported by interface", entityEnumName));
                continue;
            }

            LOGGER.debug("Found identity store {} type {}.", identityStoreInstance.getName(), identityStoreInstance.getType());


            // The id is passed to the int protobuf field via intValue. Creation and update dates
            // become protobuf Timestamps through their epoch milliseconds, so any finer precision
            // in the stored dates is not carried over.
            instancesList.add(com.vallalor.authn.v1.IdentityStoreInstance.newBuilder().setId(identityStoreInstance.getId().intValue())
                    .setType(interfaceType)
                    .setName(identityStoreInstance.getName())
                    .setDisplayName(identityStoreInstance.getDisplayName())
                    .setCreatedAt(Timestamps.fromMillis(identityStoreInstance.getCreatedAt().getTime()))
                    .setUpdatedAt(Timestamps.fromMillis(identityStoreInstance.getUpdatedAt().getTime()))
                    .build());
        }
        return instancesList;
    }

    /**
     * Creates a user identity in the named store and returns its UUID. The concrete DTO class
     * picks the branch; each branch validates its required fields, rejects duplicates by its
     * natural keys within the same store and then inserts. The store must exist, otherwise
     * findByNameOrThrow throws before any branch runs.
     */
    @Transactional
    @Instrumented("microservice.authn.registerUserIdentity")
    public UUID registerUserIdentity(IActor actor, final UserIdentityDto userIdentityDto) {
        final String username = actor.getUsername();
        LOGGER.info("Registering new identity {}.", userIdentityDto);

        final String identityStoreName = userIdentityDto.getIdentityStoreName();
        final IdentityStoreInstance identityStoreInstance = findByNameOrThrow(identityStoreName);

        // The UUID is generated from the store type's id before the identity's kind is known, so
        // it is produced even for requests that a branch later rejects. It is persisted only by
        // the insert at the end of a branch.
        final UUID generatedIdentityUuid = m_uuidGenerator.generateAndEncode(identityStoreInstance.getType().getId());
        // The visitor's return value is the method's result; every branch either returns the UUID
        // read back from the created entity or throws.
        return userIdentityDto.accept(new IUserIdentityDtoVisitor<UUID>() {
            @Override
            public UUID visit(UserIdentityDto dto) {
                throw new OperationArgumentInvalidException.Builder()
                        .withAttributeName("specification")
                        .withResourceId(identityStoreName)
                        .build();
            }

            @Override
            public UUID visit(ActiveDirectoryUserIdentityDto dto) {
                // Only Active Directory stores accept Active Directory identities. The store type
                // check comes before the field checks, so a wrong store is reported even when
                // fields are also missing.
                final com.vallalor.authn.entity.IdentityStoreType.Enum typeEnum = identityStoreInstance.getType().toEnum();
                if (!typeEnum.equals(com.vallalor.authn.entity.IdentityStoreType.Enum.ACTIVE_DIRECTORY)) {
                    throw new OperationArgumentInvalidException.Builder()
                            .withAttributeName("identityStoreName")
                            .withResourceId(identityStoreName)
                            .build();
                }
                else if (!StringUtils.hasLength(dto.getSecurityId())) {
                    // Required fields are checked in the order SID, sAMAccountName, FQDN, GUID,
                    // and only the first missing one is reported; UPN and external id are
                    // optional.
                    throw new MissingArgumentException.Builder().withAttributeName("securityId").withResourceId(username).build();
                } else if (!StringUtils.hasLength(dto.getSamAccountName())) {
                    throw new MissingArgumentException.Builder().withAttributeName("samAccountName").withResourceId(username).build();
                } else if (!StringUtils.hasLength(dto.getFqdn())) {
                    throw new MissingArgumentException.Builder().withAttributeName("fqdn").withResourceId(username).build();
                } else if (dto.getGuid() == null) {
                    throw new MissingArgumentException.Builder().withAttributeName("guid").withResourceId(username).build();
                }

                LOGGER.debug("Searching for an existing identity with guid={}.", dto.getGuid());
                // The GUID and then the SID must each be unused in this store. The lookups are
                // scoped by store instance, so the same GUID may already exist in another store.
                final UserIdentityEntity userIdentityEntityFoundByGuid =
                        m_activeDirectoryIdentityStoreRepository.findByGuid(identityStoreInstance, dto.getGuid());
                if (userIdentityEntityFoundByGuid != null) {
                    throw new ResourceAlreadyExistsException.Builder().withResourceId(dto.getGuid().toString()).build();
                }

                LOGGER.debug("Searching for an existing identity with sid={}.", dto.getSecurityId());
                final UserIdentityEntity userIdentityEntityFoundBySecurityId =
                        m_activeDirectoryIdentityStoreRepository.findBySecurityId(identityStoreInstance, dto.getSecurityId());
                if (userIdentityEntityFoundBySecurityId != null) {
                    throw new ResourceAlreadyExistsException.Builder().withResourceId(dto.getSecurityId()).build();
                }

                // mark other identities sharing the new UPN or sAMAccountName as STALE
                updateStaleADUserIdentity(identityStoreInstance, null, dto);

                // The insert follows the stale demotion above within the same transaction, so the
                // new row can take over the UPN and account name, and a failed insert rolls the
                // demotion back. The null original DTO passed above is never read on this path,
                // because FQDN and sAMAccountName were required to be non-empty.
                LOGGER.debug("Creating new identity record.");
                // New Active Directory identities start in the ACTIVE state, with a null UPN or
                // external id stored as given.
                final UserIdentityEntity createdUserIdentityEntity = m_activeDirectoryIdentityStoreRepository.registerUserIdentity(
                        generatedIdentityUuid,
                        identityStoreInstance,
                        m_identityStoreIdentityStateService.get(IdentityStoreIdentityState.Enum.ACTIVE),
                        dto.getSecurityId(), dto.getSamAccountName(), dto.getFqdn(), dto.getUpn(), dto.getGuid(), dto.getExternalId());
                LOGGER.debug("The new identity record was created successfully.");

                return createdUserIdentityEntity.getIdentityUuid();
            }

            @Override
            public UUID visit(LdapUserIdentityDto dto) {
                // LDAP identities need a DN and a username; a missing DN is reported under the
                // attribute name dn.
                if (!StringUtils.hasLength(dto.getDistinguishedName())) {
                    throw new MissingArgumentException.Builder().withAttributeName("dn").withResourceId(username).build();
                } else if (!StringUtils.hasLength(dto.getUsername())) {
                    throw new MissingArgumentException.Builder().withAttributeName("username").withResourceId(username).build();
                }

                // The entry UUID is optional, and when it is absent only the DN guards against
                // duplicates. Two entries without entry UUIDs but with different DNs are therefore
                // both accepted.
                if (dto.getEntryUuid() != null) {
                    LOGGER.debug("Searching for an existing identity with entry_uuid={}.", dto.getEntryUuid());
                    final UserIdentityEntity existingIdentityByEntryUuid =
                            m_ldapIdentityStoreRepository.findByEntryUuid(identityStoreInstance, dto.getEntryUuid());
                    if (existingIdentityByEntryUuid != null) {
                        throw new ResourceAlreadyExistsException.Builder().withResourceId(dto.getEntryUuid().toString()).build();
                    }
                }

                LOGGER.debug("Searching for an existing identity with DN={}.", dto.getDistinguishedName());
                final UserIdentityEntity existingIdentityByDn =
                        m_ldapIdentityStoreRepository.findByDistinguishedName(identityStoreInstance, dto.getDistinguishedName());
                if (existingIdentityByDn != null) {
                    throw new ResourceAlreadyExistsException.Builder().withResourceId(dto.getDistinguishedName()).build();
                }

                LOGGER.debug("Creating new identity record.");
                // The identity is stored as ACTIVE together with the entry UUID, which may be
                // null.
                final UserIdentityEntity createdIdentityEntity = m_ldapIdentityStoreRepository.registerUserIdentity(
                        generatedIdentityUuid,
                        identityStoreInstance,
                        m_identityStoreIdentityStateService.get(IdentityStoreIdentityState.Enum.ACTIVE),
                        dto.getEntryUuid(), dto.getDistinguishedName(), dto.getUsername(), dto.getExternalId());
                LOGGER.debug("The new identity record was created successfully.");
                return createdIdentityEntity.getIdentityUuid();
            }

            @Override
            public UUID visit(LocalUserIdentityDto dto) {
                // Local identities are keyed only by username within the store, and their insert
                // passes no state entity.
                if (!StringUtils.hasLength(dto.getUsername())) {
                    throw new MissingArgumentException.Builder().withAttributeName("username").withResourceId(username).build();
                }

                LOGGER.debug("Searching for an existing identity with username={}.", dto.getUsername());
                final UserIdentityEntity existingIdentityEntity =
                        m_localIdentityStoreRepository.findByUsername(identityStoreInstance, dto.getUsername());
                if (existingIdentityEntity != null) {
                    throw new ResourceAlreadyExistsException.Builder().withResourceId(dto.getUsername()).build();
                }

                LOGGER.debug("Creating new identity record.");
                final UserIdentityEntity createdIdentityEntity = m_localIdentityStoreRepository.registerUserIdentity(
                        generatedIdentityUuid,
                        identityStoreInstance,
                        dto.getUsername(), dto.getExternalId());
                LOGGER.debug("The new identity record was created successfully.");
                return createdIdentityEntity.getIdentityUuid();
            }
        });
    }

    /**
     * Loads an identity of any kind by UUID and converts it to the matching DTO subclass. It
     * throws rather than returning null when nothing matches, and updateUserIdentity depends on
     * that. Unlike listIdentityStores, its transaction is not marked read-only.
     */
    @Transactional
    @Instrumented("microservice.authn.findUserIdentityByUuid")
    public UserIdentityDto findUserIdentityByUuid(IActor actor, UUID identityUuid) {
        // Dereferences the actor, so a null actor fails here before any lookup; the username
        // itself is not used.
        actor.getUsername();
        LOGGER.info("Searching for an identity with uuid={}.", identityUuid);

        final UserIdentityEntity userIdentityEntity =
                m_userIdentityLocator.findUserIdentityByIdentityUuid(identityUuid);

        if (userIdentityEntity == null) {
            LOGGER.info("Identity not found.");
            // The requested UUID's string form becomes the resource id of the not-found error.
            throw new ResourceNotFoundException.Builder().withResourceId(identityUuid.toString()).build();
        }
        LOGGER.debug("Found a matching identity record.");

        // Each entity subclass maps to its DTO counterpart field by field. The base-type case
        // means a subclass the visitor does not cover and is raised as an internal error, not a
        // client error.
        return userIdentityEntity.accept(new IUserIdentityEntityVisitor<UserIdentityDto>() {
            @Override
            public UserIdentityDto visit(UserIdentityEntity entity) {
                throw new ServiceInternalErrorException.Builder()
                        .withMessage("Unsupported user identity type")
                        .build();
            }

            @Override
            public UserIdentityDto visit(ActiveDirectoryUserIdentityEntity entity) {
                // The nullable UPN and external id pass through
                // ExtendedOptionalUtils.toNullOrOptional to fit the DTO builder, while required
                // columns are copied as they are.
                return ActiveDirectoryUserIdentityDto
                        .builder()
                        .identityUuid(entity.getIdentityUuid())
                        .identityStoreName(entity.getIdentityStoreInstance().getName())
                        .securityId(entity.getSecurityId())
                        .samAccountName(entity.getSamAccountName())
                        .fqdn(entity.getFqdn())
                        .upn(ExtendedOptionalUtils.toNullOrOptional(entity.getUpn()))
                        .guid(entity.getGuid())
                        .externalId(ExtendedOptionalUtils.toNullOrOptional(entity.getExternalId()))
                        .createdAt(entity.getCreatedAt())
                        .updatedAt(entity.getUpdatedAt())
                        .build();
            }

            @Override
            public UserIdentityDto visit(LdapUserIdentityEntity entity) {
                // The same mapping applies to LDAP rows; the entry UUID is copied directly and may
                // be null.
                return LdapUserIdentityDto
                        .builder()
                        .identityUuid(entity.getIdentityUuid())
                        .identityStoreName(entity.getIdentityStoreInstance().getName())
                        .entryUuid(entity.getEntryUuid())
                        .distinguishedName(entity.getDistinguishedName())
                        .username(entity.getUsername())
                        .externalId(ExtendedOptionalUtils.toNullOrOptional(entity.getExternalId()))
                        .createdAt(entity.getCreatedAt())
                        .updatedAt(entity.getUpdatedAt())
                        .build();
            }

            @Override
            public UserIdentityDto visit(LocalUserIdentityEntity entity) {
                // Besides the common UUID, store name and timestamps, local rows carry only
                // username and external id.
                return LocalUserIdentityDto
                        .builder()
                        .identityUuid(entity.getIdentityUuid())
                        .identityStoreName(entity.getIdentityStoreInstance().getName())
                        .username(entity.getUsername())
                        .externalId(ExtendedOptionalUtils.toNullOrOptional(entity.getExternalId()))
                        .createdAt(entity.getCreatedAt())
                        .updatedAt(entity.getUpdatedAt())
                        .build();
            }
        });
    }

    /**
     * Looks up an identity in the named store by a credential identifier through the locator, then
     * converts it exactly as findUserIdentityByUuid does. The two visitors hold the same mapping,
     * so a change to how entities become DTOs has to be made in both places.
     */
    @Transactional
    @Instrumented("microservice.authn.findUserIdentityByCredential")
    public UserIdentityDto findUserIdentityByCredentialIdentifier(
            IActor actor,
            String identityStoreName,
            CredentialIdentifier credentialIdentifier) {
        // Dereferences the actor, so a null actor fails before the lookup; the username is not
        // used.
        actor.getUsername();
        LOGGER.info("Searching for an identity with identifier={} on identity store={}.", credentialIdentifier, identityStoreName);

        final UserIdentityEntity userIdentityEntity =
                m_userIdentityLocator.findUserIdentityByCredentialIdentifier(identityStoreName, credentialIdentifier);

        if (userIdentityEntity == null) {
            LOGGER.info("Identity not found.");
            // Not found reports the identifier's value, not the store name, as the resource id.
            throw new ResourceNotFoundException.Builder().withResourceId(credentialIdentifier.getIdentifierValue()).build();
        }
        LOGGER.debug("Found a matching identity record.");

        // The mapping here matches the one in findUserIdentityByUuid, including the internal error
        // for subclasses the visitor does not cover.
        return userIdentityEntity.accept(new IUserIdentityEntityVisitor<UserIdentityDto>() {
            @Override
            public UserIdentityDto visit(UserIdentityEntity entity) {
                throw new ServiceInternalErrorException.Builder()
                        .withMessage("Unsupported user identity type")
                        .build();
            }

            @Override
            public UserIdentityDto visit(ActiveDirectoryUserIdentityEntity entity) {
                return ActiveDirectoryUserIdentityDto
                        .builder()
                        .identityUuid(entity.getIdentityUuid())
                        .identityStoreName(entity.getIdentityStoreInstance().getName())
                        .securityId(entity.getSecurityId())
                        .samAccountName(entity.getSamAccountName())
                        .fqdn(entity.getFqdn())
                        .upn(ExtendedOptionalUtils.toNullOrOptional(entity.getUpn()))
                        .guid(entity.getGuid())
                        .externalId(ExtendedOptionalUtils.toNullOrOptional(entity.getExternalId()))
                        .createdAt(entity.getCreatedAt())
                        .updatedAt(entity.getUpdatedAt())
                        .build();
            }

            @Override
            public UserIdentityDto visit(LdapUserIdentityEntity entity) {
                return LdapUserIdentityDto
                        .builder()
                        .identityUuid(entity.getIdentityUuid())
                        .identityStoreName(entity.getIdentityStoreInstance().getName())
                        .entryUuid(entity.getEntryUuid())
                        .distinguishedName(entity.getDistinguishedName())
                        .username(entity.getUsername())
                        .externalId(ExtendedOptionalUtils.toNullOrOptional(entity.getExternalId()))
                        .createdAt(entity.getCreatedAt())
                        .updatedAt(entity.getUpdatedAt())
                        .build();
            }

            @Override
            public UserIdentityDto visit(LocalUserIdentityEntity entity) {
                return LocalUserIdentityDto
                        .builder()
                        .identityUuid(entity.getIdentityUuid())
                        .identityStoreName(entity.getIdentityStoreInstance().getName())
                        .username(entity.getUsername())
                        .externalId(ExtendedOptionalUtils.toNullOrOptional(entity.getExternalId()))
                        .createdAt(entity.getCreatedAt())
                        .updatedAt(entity.getUpdatedAt())
                        .build();
            }
        });
    }

    /**
     * Overwrites the fields of an existing identity with those in the provided DTO and returns the
     * stored result as a DTO. The provided DTO's class must match the existing identity's kind.
     * The existing identity is read by calling findUserIdentityByUuid on this object, which
     * bypasses the Spring proxy, so that read joins this transaction and is not instrumented
     * separately.
     */
    @Transactional
    @Instrumented("microservice.authn.updateUserIdentity")
    public UserIdentityDto updateUserIdentity(IActor actor, final UserIdentityDto providedUserIdentityDto) {
        final UUID providedIdentityUuid = providedUserIdentityDto.getIdentityUuid();
        LOGGER.info("Updating user identity with {}.", providedUserIdentityDto);

        // The UUID is the only key used to find the target, so it is required; this error carries
        // no resource id.
        if (providedIdentityUuid == null) {
            throw new OperationArgumentInvalidException.Builder().withAttributeName("identityUuid").build();
        } else {
            // Throws ResourceNotFoundException when no identity has this UUID.
            final UserIdentityDto foundUserIdentityDto = findUserIdentityByUuid(actor, providedIdentityUuid);
            if (foundUserIdentityDto == null) {
                throw new ResourceNotFoundException.Builder()
                        .withResourceId(providedIdentityUuid.toString())
                        .build();
            } else {
                LOGGER.debug("Existing identity found, proceeding to update record.");
                // Dispatch is on the provided DTO's class, and each branch then checks the found
                // DTO's class. Sending an LDAP DTO for an Active Directory identity, for example,
                // fails as an invalid specification.
                return providedUserIdentityDto.accept(new IUserIdentityDtoVisitor<UserIdentityDto>() {
                    @Override
                    public UserIdentityDto visit(UserIdentityDto dto) {
                        // A plain UserIdentityDto is treated as an internal error here, whereas
                        // registration reports the same input as an invalid argument.
                        throw new ServiceInternalErrorException.Builder()
                                .withMessage("Unsupported user identity type")
                                .build();
                    }

                    @Override
                    public UserIdentityDto visit(ActiveDirectoryUserIdentityDto dto) {
                        if (!(foundUserIdentityDto instanceof ActiveDirectoryUserIdentityDto)) {
                            throw new OperationArgumentInvalidException.Builder()
                                    .withMessage("Specification type Active Directory does not match the target identity type")
                                    .withAttributeName("specification")
                                    .build();
                        }
                        // The store is taken from the existing identity, not from the provided
                        // DTO, so an update cannot move an identity to another store.
                        final String identityStoreName = foundUserIdentityDto.getIdentityStoreName();
                        final IdentityStoreInstance identityStoreInstance = findByNameOrThrow(identityStoreName);
                        // Clashes are resolved before the update. The existing DTO is passed so
                        // that an empty FQDN or sAMAccountName in the update falls back to the
                        // current value when the domain-qualified name is built.
                        updateStaleADUserIdentity(identityStoreInstance, (ActiveDirectoryUserIdentityDto) foundUserIdentityDto, dto);

                        // Each Active Directory update sets the state to ACTIVE, which also
                        // revives an identity that an earlier clash marked STALE. The fields are
                        // written from the provided DTO as given.
                        final ActiveDirectoryUserIdentityEntity entity = m_activeDirectoryIdentityStoreRepository.updateUserIdentity(
                                dto.getIdentityUuid(),
                                dto.getSecurityId(), dto.getSamAccountName(), dto.getFqdn(), dto.getUpn(), dto.getGuid(), dto.getExternalId(),
                                m_identityStoreIdentityStateService.get(IdentityStoreIdentityState.Enum.ACTIVE));

                        // The response is built from the entity the repository returns, so it
                        // shows the stored values, including the store name and timestamps.
                        return ActiveDirectoryUserIdentityDto
                                .builder()
                                .identityUuid(entity.getIdentityUuid())
                                .identityStoreName(entity.getIdentityStoreInstance().getName())
                                .securityId(entity.getSecurityId())
                                .samAccountName(entity.getSamAccountName())
                                .fqdn(entity.getFqdn())
                                .upn(ExtendedOptionalUtils.toNullOrOptional(entity.getUpn()))
                                .guid(entity.getGuid())
                                .externalId(ExtendedOptionalUtils.toNullOrOptional(entity.getExternalId()))
                                .createdAt(entity.getCreatedAt())
                                .updatedAt(entity.getUpdatedAt())
                                .build();
                    }

                    @Override
                    public UserIdentityDto visit(LdapUserIdentityDto dto) {
                        if (!(foundUserIdentityDto instanceof LdapUserIdentityDto)) {
                            throw new OperationArgumentInvalidException.Builder()
                                    .withMessage("Specification type LDAP does not match the target identity type")
                                    .withAttributeName("specification")
                                    .build();
                        }
                        // LDAP updates also reset the state to ACTIVE and write the entry UUID,
                        // DN, username and external id from the provided DTO.
                        final LdapUserIdentityEntity entity = m_ldapIdentityStoreRepository.updateUserIdentity(
                                dto.getIdentityUuid(),
                                dto.getEntryUuid(), dto.getDistinguishedName(), dto.getUsername(), dto.getExternalId(),
                                m_identityStoreIdentityStateService.get(IdentityStoreIdentityState.Enum.ACTIVE));
                        return LdapUserIdentityDto
                                .builder()
                                .identityUuid(entity.getIdentityUuid())
                                .identityStoreName(entity.getIdentityStoreInstance().getName())
                                .entryUuid(entity.getEntryUuid())
                                .distinguishedName(entity.getDistinguishedName())
                                .username(entity.getUsername())
                                .externalId(ExtendedOptionalUtils.toNullOrOptional(entity.getExternalId()))
                                .createdAt(entity.getCreatedAt())
                                .updatedAt(entity.getUpdatedAt())
                                .build();
                    }

                    @Override
                    public UserIdentityDto visit(LocalUserIdentityDto dto) {
                        if (!(foundUserIdentityDto instanceof LocalUserIdentityDto)) {
                            throw new OperationArgumentInvalidException.Builder()
                                    .withMessage("Specification type Local does not match the target identity type")
                                    .withAttributeName("specification")
                                    .build();
                        }
                        // Local updates change only the username and external id; no state is
                        // passed.
                        final LocalUserIdentityEntity entity = m_localIdentityStoreRepository.updateUserIdentity(
                                dto.getIdentityUuid(),
                                dto.getUsername(), dto.getExternalId());
                        return LocalUserIdentityDto
                                .builder()
                                .identityUuid(entity.getIdentityUuid())
                                .identityStoreName(entity.getIdentityStoreInstance().getName())
                                .username(entity.getUsername())
                                .externalId(ExtendedOptionalUtils.toNullOrOptional(entity.getExternalId()))
                                .createdAt(entity.getCreatedAt())
                                .updatedAt(entity.getUpdatedAt())
                                .build();
                    }
                });
            }
        }
    }

    /**
     * Despite the method name, the row is removed with deleteById on the repository for its kind,
     * after the locator confirms that it exists. An unknown UUID gives ResourceNotFoundException
     * with the UUID as resource id.
     */
    @Transactional
    @Instrumented("microservice.authn.deactivateUserIdentity")
    public void deactivateUserIdentity(IActor actor, final UUID identityUuid) {
        // Dereferences the actor, so a null actor fails before the lookup; the username is not
        // used.
        actor.getUsername();
        LOGGER.info("Deleting user identity with uuid={}.", identityUuid);

        final UserIdentityEntity userIdentityEntity =
                m_userIdentityLocator.findUserIdentityByIdentityUuid(identityUuid);

        if (userIdentityEntity == null)
        {
            throw new ResourceNotFoundException.Builder().withResourceId(identityUuid.toString()).build();
        } else {
            // The visitor only selects the repository; the delete uses the UUID argument, not a
            // value read from the entity.
            userIdentityEntity.accept(new IUserIdentityEntityVisitor<Void>() {
                @Override
                public Void visit(UserIdentityEntity entity) {
                    // The message includes the runtime class, which identifies an entity subclass
                    // that the visitor does not cover.
                    throw new ServiceInternalErrorException.Builder()
                            .withMessage(String.format("Unsupported user identity type=%s", entity.getClass()))
                            .build();
                }

                @Override
                public Void visit(ActiveDirectoryUserIdentityEntity entity) {
                    m_activeDirectoryIdentityStoreRepository.deleteById(identityUuid);
                    LOGGER.debug("The identity record was deleted successfully.");
                    return null;
                }

                @Override
                public Void visit(LdapUserIdentityEntity entity) {
                    m_ldapIdentityStoreRepository.deleteById(identityUuid);
                    LOGGER.debug("The identity record was deleted successfully.");
                    return null;
                }

                @Override
                public Void visit(LocalUserIdentityEntity entity) {
                    m_localIdentityStoreRepository.deleteById(identityUuid);
                    LOGGER.debug("The identity record was deleted successfully.");
                    return null;
                }
            });
        }
    }

    /**
     * Resolves a store instance by name for the identity operations. A null result from the
     * service becomes ResourceNotFoundException with the name as resource id, and several matches
     * become ServiceInternalErrorException with no resource id.
     */
    private IdentityStoreInstance findByNameOrThrow(String identityStoreName) {
        try {
            LOGGER.debug("Searching for identity store instance with name={}.", identityStoreName);
            final IdentityStoreInstance identityStoreInstance = m_identityStoreService.findByName(identityStoreName);
            if (identityStoreInstance == null) {
                // This exception is thrown inside the try block, but it is not an
                // IncorrectResultSizeDataAccessException, so the catch below does not intercept it
                // and it propagates unchanged.
                throw new ResourceNotFoundException.Builder()
                        .withMessage(String.format("Identity store instance with name=%s does not exist", identityStoreName))
                        .withResourceId(identityStoreName).build();
            }
            LOGGER.debug("Found a matching identity store instance.");
            return identityStoreInstance;
        } catch (IncorrectResultSizeDataAccessException e) {
            LOGGER.error(String.format("Multiple identity store instances with name=%s found; possible corrupt schema", identityStoreName));
            throw new ServiceInternalErrorException.Builder()
                    .withMessage(String.format("Multiple identity store instances with name=%s exist", identityStoreName))
                    .build();
        }
    }

    /**
     * Before an Active Directory identity is created or updated, finds any other identity in the
     * same store that already holds its UPN or its domain-qualified sAMAccountName, marks it STALE
     * and clears the clashing value from it, so the incoming identity can own both. An existing
     * identity counts as other unless its UUID equals the update DTO's UUID, so every match counts
     * when that UUID is null. originalDto may be null only when updateDto has a non-empty FQDN and
     * sAMAccountName.
     */
    private void updateStaleADUserIdentity(
            final IdentityStoreInstance identityStoreInstance,
            final ActiveDirectoryUserIdentityDto originalDto,
            final ActiveDirectoryUserIdentityDto updateDto) {
        final UUID providedIdentityUuid = updateDto.getIdentityUuid();

        // A null UPN skips the UPN check entirely, so a write without a UPN demotes nobody by UPN.
        final String upn = ExtendedOptionalUtils.toNullOrString(updateDto.getUpn());
        final ActiveDirectoryUserIdentityEntity entityFoundByUpn = upn == null
                ? null : m_activeDirectoryIdentityStoreRepository.findByUpn(identityStoreInstance, upn);

        // if we found an entity with the same UPN different from the updated user,
        // update the found user identity state to STALE
        if (entityFoundByUpn != null && !entityFoundByUpn.getIdentityUuid().equals(providedIdentityUuid)) {
            // The clashing identity keeps its sAMAccountName, loses its UPN, which is passed as
            // null, and becomes STALE.
            LOGGER.info("Found uuid = {} with stale upn={}, set user identity state to STALE",
                    entityFoundByUpn.getIdentityUuid(), upn);
            // nullify the UPN of the stale identity
            m_activeDirectoryIdentityStoreRepository.updateUserIdentity(
                    entityFoundByUpn.getIdentityUuid(), entityFoundByUpn.getSamAccountName(),
                    null, m_identityStoreIdentityStateService.get(IdentityStoreIdentityState.Enum.STALE));
        }

        // Empty values in the update fall back to the original's. For example, an empty FQDN and a
        // sAMAccountName of jdoe2 in the update, with an original FQDN of corp.local, give
        // corp.local\jdoe2 as the key searched below. The key is always built, so with a null
        // original both update fields must be non-empty.
        final String fqdn = StringUtils.hasLength(updateDto.getFqdn()) ? updateDto.getFqdn() : originalDto.getFqdn();
        final String samAccountName = StringUtils.hasLength(updateDto.getSamAccountName())
                ? updateDto.getSamAccountName() : originalDto.getSamAccountName();
        // A single backslash joins the two parts; the Java literal escapes it.
        final String domainQualifiedSamAccountName = fqdn + "\\" + samAccountName;

        final ActiveDirectoryUserIdentityEntity entityFoundByFqdnSamAccountName =
                m_activeDirectoryIdentityStoreRepository.findByDomainQualifiedSamAccountName(
                        identityStoreInstance, domainQualifiedSamAccountName);
        // The same ownership rule as for the UPN applies: a match that is the identity being
        // written is left alone.
        if (entityFoundByFqdnSamAccountName != null &&
                !entityFoundByFqdnSamAccountName.getIdentityUuid().equals(providedIdentityUuid)) {
            LOGGER.info("Found uuid = {} with stale sAMAccountName={}, set user identity state to STALE",
                    entityFoundByFqdnSamAccountName.getIdentityUuid(), samAccountName);
            // Here the clashing identity keeps the UPN read from the found entity, has its
            // sAMAccountName cleared to null and becomes STALE.
            m_activeDirectoryIdentityStoreRepository.updateUserIdentity(entityFoundByFqdnSamAccountName.getIdentityUuid(),
                    null, entityFoundByFqdnSamAccountName.getUpn(),
                    m_identityStoreIdentityStateService.get(IdentityStoreIdentityState.Enum.STALE));
        }
    }

    @Autowired
    public @Lazy AuthnService(
            final IIdentityStoreTypeRepository identityStoreTypeRepository,
            final IIdentityStoreIdentityStateRepository identityStoreIdentityStateRepository,
            final IActiveDirectoryIdentityStoreRepository activeDirectoryIdentityStoreRepository,
            final ILdapIdentityStoreRepository ldapIdentityStoreRepository,
            final ILocalIdentityStoreRepository localIdentityStoreRepository,
            final IUuidGenerator uuidGenerator,
            final UserIdentityLocator userIdentityLocator,
            final IdentityStoreTypeService identityStoreTypeService,
            final IdentityStoreInstanceService identityStoreService,
            final IdentityStoreIdentityStateService identityStoreIdentityStateService
    ) {
        m_identityStoreTypeRepository = identityStoreTypeRepository;
        m_identityStoreIdentityStateRepository = identityStoreIdentityStateRepository;
        m_activeDirectoryIdentityStoreRepository = activeDirectoryIdentityStoreRepository;
        m_ldapIdentityStoreRepository = ldapIdentityStoreRepository;
        m_localIdentityStoreRepository = localIdentityStoreRepository;
        m_uuidGenerator = uuidGenerator;
        m_userIdentityLocator = userIdentityLocator;
        m_identityStoreTypeService = identityStoreTypeService;
        m_identityStoreService = identityStoreService;
        m_identityStoreIdentityStateService = identityStoreIdentityStateService;
    }

}
