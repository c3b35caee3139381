/*
 * Holds two boolean feature switches read from configuration at construction and exposes them
 * through Lombok getters.
 */
package com.vallalor.externalcontentprovider.config;

import lombok.Getter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class FeatureFlagConfiguration {

	@Getter
	private boolean isPermissionsEnabled;

	@Getter
	private boolean isOwnerIdsSplitEnabled;

	/**
	 * Neither placeholder has a default value, so context startup fails if either property cannot
	 * be resolved.
	 */
	public FeatureFlagConfiguration(@Value("${features.PermissionSets}") boolean isPermissionsEnabled,
									@Value("${metadata.featureFlag.splitOwnerIds}") boolean isOwnerIdsSplitEnabled) {
		this.isPermissionsEnabled = isPermissionsEnabled;
		this.isOwnerIdsSplitEnabled = isOwnerIdsSplitEnabled;
	}
}
