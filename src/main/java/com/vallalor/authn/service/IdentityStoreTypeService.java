/*
 * Builds a two-way mapping between the API-level IdentityStoreType enum and the entity's
 * IdentityStoreType.Enum from the type rows in the repository, once when the lazy bean is
 * initialized. A row is mapped only if its upper-cased name is an entity constant and that
 * constant's name is also an API constant; otherwise it is logged and skipped. The two get
 * overloads then translate in either direction from memory.
 */
package com.vallalor.authn.service;

import com.google.common.collect.BiMap;
import com.google.common.collect.EnumBiMap;
import com.vallalor.authn.repository.IIdentityStoreTypeRepository;
import com.vallalor.authn.v1.IdentityStoreType;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class IdentityStoreTypeService {

	private static final Logger LOGGER = LoggerFactory.getLogger(IdentityStoreTypeService.class);

	private final IIdentityStoreTypeRepository m_identityStoreTypeRepository;
	/**
	 * EnumBiMap rejects a value already bound to a different key, but since the API constant is
	 * derived from the entity constant's name, a repeated row just puts the same pair again.
	 */
	private final BiMap<IdentityStoreType, com.vallalor.authn.entity.IdentityStoreType.Enum> m_identityStoreTypeBiMap =
			EnumBiMap.create(IdentityStoreType.class, com.vallalor.authn.entity.IdentityStoreType.Enum.class);

	@PostConstruct
	public void postConstruct() {
		LOGGER.info("Loading identity store types from the repository.");
		for (com.vallalor.authn.entity.IdentityStoreType entityType : m_identityStoreTypeRepository.findAll()) {
			String entityEnumName = entityType.getName().toUpperCase();
			com.vallalor.authn.entity.IdentityStoreType.Enum entityEnum;
			try {
				entityEnum = com.vallalor.authn.entity.IdentityStoreType.Enum.valueOf(entityEnumName);
			} catch (IllegalArgumentException | NullPointerException e) {
				LOGGER.warn(String.format(
						"Identity store type=%s found in database is not supported by entity",
						entityEnumName
				));
				continue;
			}
			IdentityStoreType interfaceEnum;
			try {
				interfaceEnum = IdentityStoreType.valueOf(entityEnum.name());
			} catch (IllegalArgumentException | NullPointerException e) {
				LOGGER.warn(String.format(
						"Identity store type=%s found in database is not supported by interface",
						entityEnum.name()
				));
				continue;
			}
			m_identityStoreTypeBiMap.put(interfaceEnum, entityEnum);
		}
		LOGGER.info("Finished loading the identity store type mappings: {}", m_identityStoreTypeBiMap);
	}

	public IdentityStoreType get(final com.vallalor.authn.entity.IdentityStoreType.Enum entityEnum) {
		// Looks up through the inverse view; it yields null for an entity constant with no
		// mapping, such as one whose row was missing or had no API counterpart.
		return m_identityStoreTypeBiMap.inverse().get(entityEnum);
	}

	public com.vallalor.authn.entity.IdentityStoreType.Enum get(final IdentityStoreType interfaceEnum) {
		return m_identityStoreTypeBiMap.get(interfaceEnum);
	}

	@Autowired
	@Lazy
	public IdentityStoreTypeService(final IIdentityStoreTypeRepository identityStoreTypeRepository) {
		m_identityStoreTypeRepository = identityStoreTypeRepository;
	}

}
