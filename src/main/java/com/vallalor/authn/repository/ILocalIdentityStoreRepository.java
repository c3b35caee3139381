package com.vallalor.authn.repository;

import com.vallalor.authn.entity.IdentityStoreInstance;
import com.vallalor.authn.entity.LocalUserIdentityEntity;
import com.vallalor.authn.util.ExtendedOptionalUtils;

import java.util.Date;
import java.util.Optional;
import java.util.UUID;

import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.jpa.repository.JpaRepository;

public interface ILocalIdentityStoreRepository extends JpaRepository<LocalUserIdentityEntity, UUID> {

	/**
	 * Create, flush and return a new local user identity entity for the arguments.
	 *
	 * @param identityUuid the uuid of the identity
	 * @param identityStoreInstance the identity store instance which the user is being registered to
	 * @param username the username
	 * @param externalId the external id
	 * @return the registered local identity-store user entity
	 */
	default LocalUserIdentityEntity registerUserIdentity(
			final UUID identityUuid,
			final IdentityStoreInstance identityStoreInstance,
			final String username,
			final Optional<String> externalId
	) {
		// A shared Date makes createdAt and updatedAt start equal.
		Date now = new Date();
		LocalUserIdentityEntity userIdentity = LocalUserIdentityEntity.builder()
				.identityUuid(identityUuid)
				.identityStoreInstance(identityStoreInstance)
				.username(username)
				.externalId(ExtendedOptionalUtils.toNullOrString(externalId))
				.createdAt(now)
				.updatedAt(now)
				.build();
		// Flushing here surfaces insert constraint errors from this call instead of at commit.
		return saveAndFlush(userIdentity);
	}

	/**
	 * Find a local user identity with the specific identity uuid (regardless of username or externalId).
	 *
	 * @param identityUuid the identity uuid
	 * @return the identity if found or null
	 */
	default LocalUserIdentityEntity findByUuid(final UUID identityUuid) {
		return findById(identityUuid).orElse(null);
	}

	/**
	 * Find a local identity with the specific username (regardless of externalId).
	 *
	 * @param identityStoreInstance the identity store instance
	 * @param username the username
	 * @return the identity if found or null
	 */
	default LocalUserIdentityEntity findByUsername(final IdentityStoreInstance identityStoreInstance, final String username) {
		// Null properties are ignored by the matcher; only the username is compared
		// case-insensitively, and findOne throws when more than one identity matches.
		LocalUserIdentityEntity userIdentityExample = LocalUserIdentityEntity.builder()
				.identityStoreInstance(identityStoreInstance)
				.username(username)
				.build();
		return findOne(Example.of(
				userIdentityExample,
				ExampleMatcher.matchingAll().withIgnoreCase("username")
		)).orElse(null);
	}

	/**
	 * Find a local user identity with the specific external id (regardless of username).
	 *
	 * @param identityStoreInstance the identity store instance
	 * @param externalId the external id
	 * @return the identity if found or null
	 */
	default LocalUserIdentityEntity findByExternalId(final IdentityStoreInstance identityStoreInstance, final String externalId) {
		// A null external id is left out of the probe instead of matching rows whose external id
		// is null.
		LocalUserIdentityEntity userIdentityExample = LocalUserIdentityEntity.builder()
				.identityStoreInstance(identityStoreInstance)
				.externalId(externalId)
				.build();
		return findOne(Example.of(userIdentityExample, ExampleMatcher.matchingAll())).orElse(null);
	}

	/**
	 * Update the local user identity. The identity is always fetched from the database before the update is added to the
	 * persistence context.
	 *
	 * Only non-null arguments are applied. Pass {@link Optional#empty()} as externalId to clear it.
	 *
	 * @param identityUuid the uuid of the user identity
	 * @param username the username
	 * @param externalId the external id
	 * @return the updated local user identity entity
	 */
	default LocalUserIdentityEntity updateUserIdentity(
			final UUID identityUuid,
			final String username,
			final Optional<String> externalId
	) {
		final LocalUserIdentityEntity userIdentity = findByUuid(identityUuid);
		boolean updateToCommit = false;
		// Unlike the LDAP repository, only null skips the username; an empty or blank string is
		// written as given.
		if (username != null) {
			userIdentity.setUsername(username);
			updateToCommit = true;
		}
		// A null Optional keeps the current external id; an empty Optional clears it.
		if (externalId != null) {
			userIdentity.setExternalId(ExtendedOptionalUtils.toNullOrString(externalId));
			updateToCommit = true;
		}
		// With no supplied argument there is no timestamp change and no write; the loaded entity
		// is returned as is.
		if (updateToCommit) {
			userIdentity.setUpdatedAt(new Date());
			return saveAndFlush(userIdentity);
		}
		return userIdentity;
	}

}
