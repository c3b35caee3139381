/*
 * Caches identity store identity state rows by enum constant, read once from the repository when
 * the lazy bean is initialized. Each row's name is upper-cased and resolved with Enum.valueOf, so
 * a row named "abc" is stored under constant ABC. Rows with no matching constant are logged and
 * skipped, and a later row whose name upper-cases to the same constant replaces the earlier one.
 * The get method then serves lookups from memory without touching the database.
 */
package com.vallalor.authn.service;

import com.vallalor.authn.entity.IdentityStoreIdentityState;
import com.vallalor.authn.repository.IIdentityStoreIdentityStateRepository;

import java.util.EnumMap;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class IdentityStoreIdentityStateService {

	private static final Logger LOGGER = LoggerFactory.getLogger(IdentityStoreIdentityStateService.class);

	private final IIdentityStoreIdentityStateRepository m_identityStoreIdentityStateRepository;
	private final EnumMap<IdentityStoreIdentityState.Enum, IdentityStoreIdentityState> m_identityStateMap =
			new EnumMap<>(IdentityStoreIdentityState.Enum.class);

	@PostConstruct
	public void postConstruct() {
		LOGGER.info("Loading identity store identity states from the repository.");
		for (IdentityStoreIdentityState entityState : m_identityStoreIdentityStateRepository.findAll()) {
			String entityEnumName = entityState.getName().toUpperCase();
			IdentityStoreIdentityState.Enum entityEnum;
			try {
				entityEnum = IdentityStoreIdentityState.Enum.valueOf(entityEnumName);
			} catch (IllegalArgumentException | NullPointerException e) {
				LOGGER.warn(String.format(
						"Identity store identity state=%s found in database is not supported by entity",
						entityEnumName
				));
				continue;
			}
			m_identityStateMap.put(entityEnum, entityState);
		}
		LOGGER.info("Finished loading identity store identity state mappings: {}", m_identityStateMap);
	}

	public IdentityStoreIdentityState get(IdentityStoreIdentityState.Enum entityEnum) {
		// Returns null for a constant that had no matching row at load time, and for a null
		// argument.
		return m_identityStateMap.get(entityEnum);
	}

	@Autowired
	@Lazy
	public IdentityStoreIdentityStateService(final IIdentityStoreIdentityStateRepository identityStoreIdentityStateRepository) {
		m_identityStoreIdentityStateRepository = identityStoreIdentityStateRepository;
	}

}
