/*
 * Converts incoming gRPC request messages into the service's own DTOs and credential lookup keys,
 * with one static Function per request type. The register and update converters both branch on
 * which identity specification the request carries (Active Directory, LDAP or local) and build the
 * matching DTO subtype. Register keys that DTO by identity store name, while update keys it by the
 * identity UUID taken from the request. The lookup converter turns whichever credential identifier
 * is set into a CredentialIdentifier holding a type and a string value. UPN and external id go
 * through ProtobufUtils, and UUID messages go through the private parser at the bottom. A request
 * with no recognised oneof case raises OperationArgumentInvalidException.
 */
package com.vallalor.authn.grpc;

import com.vallalor.authn.dto.ActiveDirectoryUserIdentityDto;
import com.vallalor.authn.dto.LdapUserIdentityDto;
import com.vallalor.authn.dto.LocalUserIdentityDto;
import com.vallalor.authn.dto.UserIdentityDto;
import com.vallalor.authn.v1.ActiveDirectoryIdentitySpecification;
import com.vallalor.authn.v1.FindUserIdentityByCredentialIdentifierRequest;
import com.vallalor.authn.v1.LdapIdentitySpecification;
import com.vallalor.authn.v1.LocalIdentitySpecification;
import com.vallalor.authn.v1.RegisterUserIdentityRequest;
import com.vallalor.authn.v1.UpdateUserIdentityRequest;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;

import java.util.UUID;
import java.util.function.Function;

public class GrpcConverters
{
    /**
     * Register mapping: each built DTO carries the identity store name from the request and sets
     * no identity UUID.
     */
    public static Function<RegisterUserIdentityRequest, UserIdentityDto> REGISTER_USER_IDENTITY =
        request -> {
            String identityStoreName = request.getIdentityStoreName();

            // Only the oneof case decides the DTO subtype, so a value the client placed in another
            // specification is never read.
            switch (request.getIdentitySpecificationOneofCase()) {
                case ACTIVE_DIRECTORY: {
                    ActiveDirectoryIdentitySpecification activeDirectoryIdentitySpecification =
                            request.getActiveDirectory();
                    // The GUID sub-message is parsed only when present, so an absent GUID reaches
                    // the DTO as null instead of going through UUID parsing.
                    UUID guid = activeDirectoryIdentitySpecification.hasGuid() ? protobufUuidToObjectUuid(activeDirectoryIdentitySpecification.getGuid()) : null;

                    // UPN and external id are passed together with their oneof case, so
                    // ProtobufUtils can turn an explicitly set but blank value into null before
                    // wrapping it.
                    return ActiveDirectoryUserIdentityDto.builder()
                            .identityStoreName(identityStoreName)
                            .securityId(activeDirectoryIdentitySpecification.getSecurityId())
                            .samAccountName(activeDirectoryIdentitySpecification.getSamAccountName())
                            .fqdn(activeDirectoryIdentitySpecification.getFqdn())
                            .upn(ProtobufUtils.normalizeUpn(
                                    activeDirectoryIdentitySpecification.getUpnOneofCase(),
                                    activeDirectoryIdentitySpecification.getUpn()))
                            .guid(guid)
                            .externalId(ProtobufUtils.normalizeExternalId(
                                    request.getExternalIdOneofCase(),
                                    request.getExternalId()))
                            .build();
                }
                // The LDAP entry UUID follows the same present-or-null rule as the AD GUID, and
                // the message's dn field is stored as distinguishedName.
                case LDAP: {
                    LdapIdentitySpecification ldapIdentitySpecification = request.getLdap();
                    UUID entryUuid = ldapIdentitySpecification.hasEntryUuid() ? protobufUuidToObjectUuid(ldapIdentitySpecification.getEntryUuid()) : null;
                    return LdapUserIdentityDto.builder()
                            .identityStoreName(identityStoreName)
                            .entryUuid(entryUuid)
                            .distinguishedName(ldapIdentitySpecification.getDn())
                            .username(ldapIdentitySpecification.getUsername())
                            .externalId(ProtobufUtils.normalizeExternalId(
                                    request.getExternalIdOneofCase(),
                                    request.getExternalId()))
                            .build();
                }
                // Local identities carry only a username and the optional external id.
                case LOCAL: {
                    LocalIdentitySpecification localIdentitySpecification = request.getLocal();
                    return LocalUserIdentityDto.builder()
                            .identityStoreName(identityStoreName)
                            .username(localIdentitySpecification.getUsername())
                            .externalId(ProtobufUtils.normalizeExternalId(
                                    request.getExternalIdOneofCase(),
                                    request.getExternalId()))
                            .build();
                }
                // Reached when no specification is set. The error names the "specification"
                // attribute and uses the store name as the resource id.
                default:
                    throw new OperationArgumentInvalidException.Builder()
                    .withAttributeName("specification")
                    .withResourceId(identityStoreName)
                    .build();
            }
        };

    /**
     * Same three-way mapping as the register converter, but each DTO is identified by the parsed
     * identity UUID instead of a store name.
     */
    public static Function<UpdateUserIdentityRequest, UserIdentityDto> UPDATE_USER_IDENTITY =
            request -> {
                // Kept as the protobuf message so that the default branch can report it without
                // parsing. A malformed value therefore fails only inside a matching branch.
                com.vallalor.authn.v1.UUID identityUuid = request.getIdentityUuid();

                switch (request.getIdentitySpecificationOneofCase()) {
                    case ACTIVE_DIRECTORY: {
                        ActiveDirectoryIdentitySpecification activeDirectoryIdentitySpecification =
                                request.getActiveDirectory();
                        // Same present-or-null handling as in registration, so an update without a
                        // GUID passes null for that field.
                        UUID guid = activeDirectoryIdentitySpecification.hasGuid() ? protobufUuidToObjectUuid(activeDirectoryIdentitySpecification.getGuid()) : null;

                        return ActiveDirectoryUserIdentityDto.builder()
                                .identityUuid(protobufUuidToObjectUuid(identityUuid))
                                .securityId(activeDirectoryIdentitySpecification.getSecurityId())
                                .samAccountName(activeDirectoryIdentitySpecification.getSamAccountName())
                                .fqdn(activeDirectoryIdentitySpecification.getFqdn())
                                .upn(ProtobufUtils.normalizeUpn(
                                        activeDirectoryIdentitySpecification.getUpnOneofCase(),
                                        activeDirectoryIdentitySpecification.getUpn()))
                                .guid(guid)
                                .externalId(ProtobufUtils.normalizeExternalId(
                                        request.getExternalIdOneofCase(),
                                        request.getExternalId()))
                                .build();
                    }
                    // LDAP update: the entry UUID and distinguished name are mapped exactly as in
                    // the register LDAP branch.
                    case LDAP: {
                        LdapIdentitySpecification ldapIdentitySpecification = request.getLdap();
                        UUID entryUuid = ldapIdentitySpecification.hasEntryUuid() ? protobufUuidToObjectUuid(ldapIdentitySpecification.getEntryUuid()) : null;

                        return LdapUserIdentityDto.builder()
                                .identityUuid(protobufUuidToObjectUuid(identityUuid))
                                .entryUuid(entryUuid)
                                .distinguishedName(ldapIdentitySpecification.getDn())
                                .username(ldapIdentitySpecification.getUsername())
                                .externalId(ProtobufUtils.normalizeExternalId(
                                        request.getExternalIdOneofCase(),
                                        request.getExternalId()))
                                .build();
                    }
                    // A local update can change only the username and the external id.
                    case LOCAL: {
                        LocalIdentitySpecification localIdentitySpecification = request.getLocal();

                        return LocalUserIdentityDto.builder()
                                .identityUuid(protobufUuidToObjectUuid(identityUuid))
                                .username(localIdentitySpecification.getUsername())
                                .externalId(ProtobufUtils.normalizeExternalId(
                                        request.getExternalIdOneofCase(),
                                        request.getExternalId()))
                                .build();
                    }
                    // The resource id is the UUID message's toString output, not a parsed
                    // java.util.UUID.
                    default:
                        throw new OperationArgumentInvalidException.Builder()
                                .withAttributeName("specification")
                                .withResourceId(identityUuid.toString())
                                .build();
                }
            };

    /**
     * Maps each credential identifier case to a CredentialIdentifier of the same type. The value
     * is always a String, so the UUID-based cases pass the raw text without checking its format.
     */
    public static Function<FindUserIdentityByCredentialIdentifierRequest, CredentialIdentifier> FIND_USER_IDENTITY_BY_CREDENTIAL_IDENTIFIER =
            request -> {
                switch (request.getCredentialIdentifierOneofCase()) {
                    case USERNAME:
                        return CredentialIdentifier.of(
                                CredentialIdentifier.CredentialIdentifierType.USERNAME,
                                request.getUsername().getUsername());
                    case SECURITY_ID:
                        return CredentialIdentifier.of(
                                CredentialIdentifier.CredentialIdentifierType.SECURITY_ID,
                                request.getSecurityId().getSecurityId());
                    // The entry UUID is taken from the nested UUID message's value string. Unlike
                    // the converters above, it is not passed through UUID.fromString.
                    case ENTRY_UUID:
                        return CredentialIdentifier.of(
                                CredentialIdentifier.CredentialIdentifierType.ENTRY_UUID,
                                request.getEntryUuid().getEntryUuid().getValue());
                    case DISTINGUISHED_NAME:
                        return CredentialIdentifier.of(
                                CredentialIdentifier.CredentialIdentifierType.DISTINGUISHED_NAME,
                                request.getDistinguishedName().getDistinguishedName());
                    case EXTERNAL_ID:
                        return CredentialIdentifier.of(
                                CredentialIdentifier.CredentialIdentifierType.EXTERNAL_ID,
                                request.getExternalId().getExternalId());
                    // The GUID is handled like the entry UUID: raw string, unparsed.
                    case GUID:
                        return CredentialIdentifier.of(
                                CredentialIdentifier.CredentialIdentifierType.GUID,
                                request.getGuid().getGuid().getValue());
                    // The whole domain-qualified value is passed as one string; splitting it into
                    // domain and account happens later, in the repository lookup.
                    case DOMAIN_QUALIFIED_SAM_ACCOUNT_NAME:
                        return CredentialIdentifier.of(
                                CredentialIdentifier.CredentialIdentifierType.DOMAIN_QUALIFIED_SAM_ACCOUNT_NAME,
                                request.getDomainQualifiedSamAccountName().getDomainQualifiedSamAccountName());
                    // With no identifier set, the error names "credentialIdentifier" and carries
                    // no resource id.
                    default:
                        throw new OperationArgumentInvalidException.Builder()
                                .withAttributeName("credentialIdentifier")
                                .build();
                }
            };

    /**
     * UUID.fromString throws IllegalArgumentException for malformed text, and that exception
     * escapes the converter. For example, "123e4567-e89b-12d3-a456-426614174000" becomes a UUID
     * with those same hex digits.
     */
    private static final UUID protobufUuidToObjectUuid(com.vallalor.authn.v1.UUID protobufUuid) {
        return UUID.fromString(protobufUuid.getValue());
    }
}
