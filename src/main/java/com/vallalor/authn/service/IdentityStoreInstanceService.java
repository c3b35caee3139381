/*
 * Ensures at startup that an identity store instance named "default" exists, and otherwise passes
 * calls straight through to the instance repository. When the lazy bean is initialized,
 * postConstruct looks the default up by name. If it is absent, the legacy default type read from
 * the application configuration decides which store type the new default gets, and the result is
 * kept in m_defaultIdentityStore. Every other public method is a one-line delegation with no
 * caching in this class.
 */
package com.vallalor.authn.service;

import com.vallalor.authn.entity.IdentityStoreInstance;
import com.vallalor.authn.entity.IdentityStoreType;
import com.vallalor.authn.repository.IIdentityStoreInstanceRepository;
import com.vallalor.authn.repository.IIdentityStoreTypeRepository;
import com.vallalor.authn.util.LegacyDefaultIdentityStoreType;
import com.vallalor.core.config.IAppConfig;

import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class IdentityStoreInstanceService {

	private static final Logger LOGGER = LoggerFactory.getLogger(IdentityStoreInstanceService.class);

	/**
	 * The default instance is found purely by this name, so changing it makes existing defaults
	 * invisible and a new one gets created on the next startup.
	 */
	private static final String S_DEFAULT_IDENTITY_STORE_NAME = "default";
	private static final String S_DEFAULT_IDENTITY_STORE_DISPLAY_NAME = "Default";

	private final IIdentityStoreInstanceRepository m_identityStoreRepository;
	private final IIdentityStoreTypeRepository m_identityStoreTypeRepository;
	private final IAppConfig m_appConfig;
	/**
	 * Holds the default found or created in postConstruct; it remains null when no default exists
	 * and the legacy type is EXTERNAL.
	 */
	private IdentityStoreInstance m_defaultIdentityStore;

	/**
	 * Obtain the default identity store and if one doesn't already exist create one from the legacy configuration.
	 *
	 * @throws IllegalArgumentException if the legacy default identity store type is unknown
	 */
	@PostConstruct
	public void postConstruct() {
		LOGGER.info("Validating the default identity store instance.");
		m_defaultIdentityStore = m_identityStoreRepository.findByName(S_DEFAULT_IDENTITY_STORE_NAME);
		if (m_defaultIdentityStore == null) {
			LOGGER.info("No default identity store found, proceeding to create one.");
			// Each legacy type other than EXTERNAL and UNKNOWN maps to the identity store type
			// enum constant of the same name.
			switch (LegacyDefaultIdentityStoreType.configuredOn(m_appConfig)) {
			case ACTIVE_DIRECTORY:
				registerDefaultIdentityStoreWithType(IdentityStoreType.Enum.ACTIVE_DIRECTORY);
				break;
			case LDAP:
				registerDefaultIdentityStoreWithType(IdentityStoreType.Enum.LDAP);
				break;
			case LOCAL:
				registerDefaultIdentityStoreWithType(IdentityStoreType.Enum.LOCAL);
				break;
			case EXTERNAL:
				LOGGER.info("Legacy identity store type is External, skipping default identity store creation.");
				break;
			case UNKNOWN:
				// Thrown from a PostConstruct method, this makes bean initialization fail, so an
				// unrecognised legacy type stops the service from being created at all.
				throw new IllegalArgumentException();
			}
		} else {
			LOGGER.info("Default identity store found {}.", m_defaultIdentityStore);
		}
	}

	/**
	 * Register a new default identity store using a singular instance name of <em>default</em>.
	 *
	 * @param typeEnum the identity store type enum
	 */
	private void registerDefaultIdentityStoreWithType(final IdentityStoreType.Enum typeEnum) {
		LOGGER.info("Creating default identity store with type {}.", typeEnum);
		// The type row is looked up by the exact enum constant name, with no case conversion.
		IdentityStoreType identityStoreType = m_identityStoreTypeRepository.findByName(typeEnum.name());
		m_defaultIdentityStore = m_identityStoreRepository.registerIdentityStore(
				identityStoreType,
				S_DEFAULT_IDENTITY_STORE_NAME,
				S_DEFAULT_IDENTITY_STORE_DISPLAY_NAME
		);
	}

	public IdentityStoreInstance findByName(final String name) {
		return m_identityStoreRepository.findByName(name);
	}

	public long deleteByName(final String name) {
		return m_identityStoreRepository.deleteByName(name);
	}

	public IdentityStoreInstance registerIdentityStore(
			final IdentityStoreType identityStoreType,
			final String name,
			final String displayName
	) {
		return m_identityStoreRepository.registerIdentityStore(identityStoreType, name, displayName);
	}

	public void deactivateIdentityStore(final String name) {
		m_identityStoreRepository.deactivateIdentityStore(name);
	}

	public List<IdentityStoreInstance> listIdentityStores() {
		return m_identityStoreRepository.listIdentityStores();
	}

	@Autowired
	@Lazy
	public IdentityStoreInstanceService(
			final IIdentityStoreInstanceRepository identityStoreRepository,
			final IIdentityStoreTypeRepository identityStoreTypeRepository,
			final IAppConfig appConfig
	) {
		m_identityStoreRepository = identityStoreRepository;
		m_identityStoreTypeRepository = identityStoreTypeRepository;
		m_appConfig = appConfig;
	}

}
