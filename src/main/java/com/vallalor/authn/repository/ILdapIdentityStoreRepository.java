package com.vallalor.authn.repository;

import com.vallalor.authn.entity.IdentityStoreIdentityState;
import com.vallalor.authn.entity.IdentityStoreInstance;
import com.vallalor.authn.entity.LdapUserIdentityEntity;
import com.vallalor.authn.util.ExtendedOptionalUtils;

import java.util.Date;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.ExampleMatcher;
import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Spring Data supplies findById, findOne and saveAndFlush; the default methods here are built only
 * on those.
 */
public interface ILdapIdentityStoreRepository extends JpaRepository<LdapUserIdentityEntity, UUID> {

	/**
	 * Create, flush and return a new ldap user identity entity for the arguments.
	 *
	 * @param identityUuid the uuid of the identity
	 * @param identityStoreInstance the identity store instance which the user is being registered to
	 * @param identityStoreIdentityState the identity store identity state
	 * @param entryUuid the ldap entry-uuid attribute
	 * @param distinguishedName the ldap distinguished name
	 * @param username the username
	 * @param externalId the external id
	 * @return the ldap user identity entity
	 */
	default LdapUserIdentityEntity registerUserIdentity(
			final UUID identityUuid,
			final IdentityStoreInstance identityStoreInstance,
			final IdentityStoreIdentityState identityStoreIdentityState,
			final UUID entryUuid,
			final String distinguishedName,
			final String username,
			final Optional<String> externalId
	) {
		// One Date instance feeds both timestamps, so a fresh row has createdAt equal to
		// updatedAt.
		Date now = new Date();
		LdapUserIdentityEntity userIdentity = LdapUserIdentityEntity.builder()
				.identityUuid(identityUuid)
				.identityStoreIdentityState(identityStoreIdentityState)
				.identityStoreInstance(identityStoreInstance)
				.entryUuid(entryUuid)
				.distinguishedName(distinguishedName)
				.username(username)
				.externalId(ExtendedOptionalUtils.toNullOrString(externalId))
				.createdAt(now)
				.updatedAt(now)
				.build();
		// saveAndFlush writes the insert immediately, so a unique-constraint clash surfaces from
		// this call rather than at transaction commit.
		return saveAndFlush(userIdentity);
	}

	/**
	 * Find an ldap user identity with the specific identity uuid (regardless of identity store, state or externalId).
	 *
	 * @param identityUuid the identity uuid
	 * @return the identity if found or null
	 */
	default LdapUserIdentityEntity findByUuid(final UUID identityUuid) {
		return findById(identityUuid).orElse(null);
	}

	/**
	 * Find an ldap user identity with the specific entry-uuid (regardless of identity state or externalId).
	 *
	 * @param identityStoreInstance the identity store instance
	 * @param entryUuid the entry uuid
	 * @return the identity if found or null
	 */
	default LdapUserIdentityEntity findByEntryUuid(final IdentityStoreInstance identityStoreInstance, final UUID entryUuid) {
		// Query by example: the matcher ignores properties left null in the probe, so only the
		// instance and entry uuid constrain the match. findOne throws if more than one row
		// matches.
		LdapUserIdentityEntity userIdentityExample = LdapUserIdentityEntity.builder()
				.identityStoreInstance(identityStoreInstance)
				.entryUuid(entryUuid)
				.build();
		return findOne(Example.of(userIdentityExample, ExampleMatcher.matchingAll())).orElse(null);
	}

	/**
	 * Find an ldap user identity with the specific distinguished-name (regardless of identity state or externalId).
	 *
	 * @param identityStoreInstance the identity store instance
	 * @param distinguishedName the distinguished name
	 * @return the identity if found or null
	 */
	default LdapUserIdentityEntity findByDistinguishedName(
			final IdentityStoreInstance identityStoreInstance,
			final String distinguishedName
	) {
		// Same probe pattern; a null distinguished name drops that criterion and leaves the
		// instance as the only filter.
		LdapUserIdentityEntity userIdentityExample = LdapUserIdentityEntity.builder()
				.identityStoreInstance(identityStoreInstance)
				.distinguishedName(distinguishedName)
				.build();
		return findOne(Example.of(userIdentityExample, ExampleMatcher.matchingAll())).orElse(null);
	}

	/**
	 * Find an ldap user identity with the specific username (regardless of identity state or externalId).
	 *
	 * @param identityStoreInstance the identity store instance
	 * @param username the username
	 * @return the identity if found or null
	 */
	default LdapUserIdentityEntity findByUsername(final IdentityStoreInstance identityStoreInstance, final String username) {
		LdapUserIdentityEntity userIdentityExample = LdapUserIdentityEntity.builder()
				.identityStoreInstance(identityStoreInstance)
				.username(username)
				.build();
		// Only the username is compared case-insensitively; "Alice" and "alice" in the same
		// instance both match this probe.
		return findOne(Example.of(
				userIdentityExample,
				ExampleMatcher.matchingAll().withIgnoreCase("username")
		)).orElse(null);
	}

	/**
	 * Find an ldap user identity with the specific external id (regardless of identity state or username).
	 *
	 * @param identityStoreInstance the identity store instance
	 * @param externalId the external id
	 * @return the identity if found or null
	 */
	default LdapUserIdentityEntity findByExternalId(final IdentityStoreInstance identityStoreInstance, final String externalId) {
		// A null external id is left out of the probe rather than matched against rows whose
		// external id is null.
		LdapUserIdentityEntity userIdentityExample = LdapUserIdentityEntity.builder()
				.identityStoreInstance(identityStoreInstance)
				.externalId(externalId)
				.build();
		return findOne(Example.of(userIdentityExample, ExampleMatcher.matchingAll())).orElse(null);
	}

	/**
	 * Update the ldap user identity. The identity is always fetched from the database before the update is added to the
	 * persistence context.
	 *
	 * Only non-null arguments (non-blank for the distinguished name and username) are applied. Pass
	 * {@link Optional#empty()} as externalId to clear it.
	 *
	 * @param identityUuid the uuid of the user identity
	 * @param entryUuid the ldap entry-uuid
	 * @param distinguishedName the ldap distinguished name
	 * @param username the username
	 * @param externalId the external id
	 * @param identityStoreIdentityState the identity store identity state
	 * @return the patched ldap user identity entity
	 */
	default LdapUserIdentityEntity updateUserIdentity(
			final UUID identityUuid,
			final UUID entryUuid,
			final String distinguishedName,
			final String username,
			final Optional<String> externalId,
			final IdentityStoreIdentityState identityStoreIdentityState
	) {
		// Every call reads the row first; the setters below change that managed entity.
		final LdapUserIdentityEntity userIdentity = findByUuid(identityUuid);
		boolean updateToCommit = false;
		// Each field is applied only when supplied; updateToCommit records whether anything was
		// set.
		if (entryUuid != null) {
			userIdentity.setEntryUuid(entryUuid);
			updateToCommit = true;
		}
		// Blank strings count as absent here, so a distinguished name or username can never be set
		// to empty through this method.
		if (StringUtils.isNotBlank(distinguishedName)) {
			userIdentity.setDistinguishedName(distinguishedName);
			updateToCommit = true;
		}
		if (StringUtils.isNotBlank(username)) {
			userIdentity.setUsername(username);
			updateToCommit = true;
		}
		// A null Optional leaves the external id untouched, whereas an empty Optional clears it as
		// the contract above states.
		if (externalId != null) {
			userIdentity.setExternalId(ExtendedOptionalUtils.toNullOrString(externalId));
			updateToCommit = true;
		}
		if (identityStoreIdentityState != null) {
			userIdentity.setIdentityStoreIdentityState(identityStoreIdentityState);
			updateToCommit = true;
		}
		// updatedAt moves only when a field was set; a call with nothing to apply returns the
		// loaded entity without a write.
		if (updateToCommit) {
			userIdentity.setUpdatedAt(new Date());
			return saveAndFlush(userIdentity);
		}
		return userIdentity;
	}

}
