/*
 * Spring Data JPA repository for Active Directory user identities, built from default methods over
 * JpaRepository primitives. Creation fills in timestamps and writes at once with saveAndFlush.
 * Lookups use query-by-example scoped to one identity store instance and return null when nothing
 * matches. In query-by-example, probe properties left null add no condition, and findOne throws
 * IncorrectResultSizeDataAccessException when more than one row matches. Optional parameters are
 * unwrapped with ExtendedOptionalUtils.toNullOrString before they are stored.
 */
package com.vallalor.authn.repository;

import com.vallalor.authn.entity.ActiveDirectoryUserIdentityEntity;
import com.vallalor.authn.entity.IdentityStoreIdentityState;
import com.vallalor.authn.entity.IdentityStoreInstance;
import com.vallalor.authn.util.ExtendedOptionalUtils;

import java.util.Date;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.jpa.repository.JpaRepository;

public interface IActiveDirectoryIdentityStoreRepository extends JpaRepository<ActiveDirectoryUserIdentityEntity, UUID> {

    default ActiveDirectoryUserIdentityEntity registerUserIdentity(UUID identityUuid,
                                                                   IdentityStoreInstance identityStoreInstance,
                                                                   IdentityStoreIdentityState identityStoreIdentityState,
                                                                   String securityId, String samAccountName,
                                                                   String fqdn,
                                                                   Optional<String> upn,
                                                                   UUID guid,
                                                                   Optional<String> externalId) {
        // A single Date instance makes createdAt and updatedAt identical on a new row.
        Date now = new Date();
        ActiveDirectoryUserIdentityEntity userIdentity =  ActiveDirectoryUserIdentityEntity.builder()
                .identityUuid(identityUuid)
                .identityStoreInstance(identityStoreInstance)
                .identityStoreIdentityState(identityStoreIdentityState)
                .securityId(securityId)
                .samAccountName(samAccountName)
                .fqdn(fqdn)
                .upn(ExtendedOptionalUtils.toNullOrString(upn))
                .guid(guid)
                .externalId(ExtendedOptionalUtils.toNullOrString(externalId))
                .createdAt(now)
                .updatedAt(now)
                .build();

        // Flushing here makes database constraint violations surface from this call rather than at
        // commit.
        return saveAndFlush(userIdentity);
    }

    /**
     * Returns null instead of an empty Optional, so callers must null-check the result.
     */
    default ActiveDirectoryUserIdentityEntity findByUuid(UUID identityUuid) {
        return findById(identityUuid).orElse(null);
    }

    default ActiveDirectoryUserIdentityEntity findBySecurityId(IdentityStoreInstance identityStoreInstance,
                                                               String securityId) {
        ActiveDirectoryUserIdentityEntity userIdentityExample = ActiveDirectoryUserIdentityEntity.builder()
                .identityStoreInstance(identityStoreInstance)
                .securityId(securityId)
                .build();
        // matchingAll ANDs the store and security id conditions. A null securityId is ignored as a
        // condition, leaving a match on the store alone.
        return findOne(Example.of(userIdentityExample, ExampleMatcher.matchingAll())).orElse(null);
    }

    default ActiveDirectoryUserIdentityEntity findByGuid(IdentityStoreInstance identityStoreInstance,
                                                         UUID guid) {
        ActiveDirectoryUserIdentityEntity userIdentityExample = ActiveDirectoryUserIdentityEntity.builder()
                .identityStoreInstance(identityStoreInstance)
                .guid(guid)
                .build();
        return findOne(Example.of(userIdentityExample, ExampleMatcher.matchingAll())).orElse(null);
    }

    default ActiveDirectoryUserIdentityEntity findByExternalId(IdentityStoreInstance identityStoreInstance,
                                                               String externalId) {
        ActiveDirectoryUserIdentityEntity userIdentityExample = ActiveDirectoryUserIdentityEntity.builder()
                .identityStoreInstance(identityStoreInstance)
                .externalId(externalId)
                .build();
        return findOne(Example.of(userIdentityExample, ExampleMatcher.matchingAll())).orElse(null);
    }

    /**
     * Null is rejected because query-by-example would ignore a null UPN and match any identity in
     * the store.
     */
    default ActiveDirectoryUserIdentityEntity findByUpn(IdentityStoreInstance identityStoreInstance, String upn) {
        if (upn == null) {
            throw new IllegalArgumentException("upn cannot be null");
        }

        ActiveDirectoryUserIdentityEntity userIdentityExample = ActiveDirectoryUserIdentityEntity.builder()
                .identityStoreInstance(identityStoreInstance)
                .upn(upn)
                .build();
        // Only the UPN is compared case-insensitively; the store instance is matched exactly.
        return findOne(Example.of(userIdentityExample, ExampleMatcher.matchingAll()
                .withIgnoreCase("upn"))).orElse(null);
    }

    default ActiveDirectoryUserIdentityEntity findByDomainQualifiedSamAccountName(IdentityStoreInstance identityStoreInstance,
                                                                  String domainQualifiedSamAccountName) {
        // Expects DOMAIN\account. Input without a backslash returns null without querying. The
        // regex "\\\\" splits on a single backslash. For example, CORP\svc01 gives fqdn "CORP" and
        // samAccountName "svc01", both compared ignoring case. Any part after a second backslash
        // is ignored, and the text after the first backslash must be non-empty, otherwise the [1]
        // index throws.
        if (!domainQualifiedSamAccountName.contains("\\")) {
            return null;
        }

        ActiveDirectoryUserIdentityEntity userIdentityExample = ActiveDirectoryUserIdentityEntity.builder()
                .identityStoreInstance(identityStoreInstance)
                .fqdn(domainQualifiedSamAccountName.split("\\\\")[0])
                .samAccountName(domainQualifiedSamAccountName.split("\\\\")[1])
                .build();
        return findOne(Example.of(userIdentityExample, ExampleMatcher.matchingAll()
                .withIgnoreCase("samAccountName", "fqdn"))).orElse(null);
    }

    /**
     * Partial update. Strings are applied only when not blank, so they cannot be set to blank
     * here. Optional, GUID and state arguments are applied only when non-null, so null means
     * "leave unchanged". A present Optional is unwrapped through toNullOrString before it is
     * stored.
     */
    default ActiveDirectoryUserIdentityEntity updateUserIdentity(UUID identityUuid,
                                                                 String securityId, String samAccountName,
                                                                 String fqdn, Optional<String> upn, UUID guid,
                                                                 Optional<String> externalId,
                                                                 IdentityStoreIdentityState identityStoreIdentityState) {

        // Unlike the shorter overload, this result is not null-checked, so the identity must
        // already exist for any setter to run.
        ActiveDirectoryUserIdentityEntity userIdentity = findByUuid(identityUuid);

        // Switch determines validity of the update.
        boolean updateToCommit = false;

        if (StringUtils.isNotBlank(securityId)) {
            userIdentity.setSecurityId(securityId);
            updateToCommit = true;
        }

        if (StringUtils.isNotBlank(samAccountName)) {
            userIdentity.setSamAccountName(samAccountName);
            updateToCommit = true;
        }

        if (StringUtils.isNotBlank(fqdn)) {
            userIdentity.setFqdn(fqdn);
            updateToCommit = true;
        }

        if (upn != null) {
            userIdentity.setUpn(ExtendedOptionalUtils.toNullOrString(upn));
            updateToCommit = true;
        }

        if (guid != null) {
            userIdentity.setGuid(guid);
            updateToCommit = true;
        }

        if (externalId != null) {
            userIdentity.setExternalId(ExtendedOptionalUtils.toNullOrString(externalId));
            updateToCommit = true;
        }

        if (identityStoreIdentityState != null) {
            userIdentity.setIdentityStoreIdentityState(identityStoreIdentityState);
            updateToCommit = true;
        }

        // updatedAt is refreshed and the row is written only when at least one field was applied;
        // otherwise the loaded entity is returned without a write.
        if (updateToCommit) {
            userIdentity.setUpdatedAt(new Date());
            return saveAndFlush(userIdentity);
        }


        return userIdentity;
    }

    /**
     * Overwrites state, samAccountName and upn unconditionally, nulls included, and leaves
     * updatedAt untouched. Returns null when the identity is not found.
     */
    default ActiveDirectoryUserIdentityEntity updateUserIdentity(UUID identityUuid,
                                                                 String samAccountName, String upn,
                                                                 IdentityStoreIdentityState identityStoreIdentityState) {
        ActiveDirectoryUserIdentityEntity userIdentity = findByUuid(identityUuid);

        if (userIdentity == null) {
            return null;
        }

        userIdentity.setIdentityStoreIdentityState(identityStoreIdentityState);
        userIdentity.setSamAccountName(samAccountName);
        userIdentity.setUpn(upn);

        return saveAndFlush(userIdentity);
    }

}
