/*
 * Holds two feature switches read once at construction from Spring placeholders. Neither
 * placeholder has a default, so both properties must resolve to booleans. Lombok generates
 * isPermissionsEnabled() and isOwnerIdsSplitEnabled() as the getters.
 */
package com.vallalor.flowprovider.spring;

import lombok.Getter;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class FeatureFlagConfiguration {

    @Getter
    private boolean isPermissionsEnabled;
    @Getter
    private boolean isOwnerIdsSplitEnabled;

    public FeatureFlagConfiguration(@Value("${features.PermissionSets}") boolean isPermissionsEnabled,
                                    @Value("${metadata.featureFlag.splitOwnerIds}") boolean isOwnerIdsSplitEnabled) {
        this.isPermissionsEnabled = isPermissionsEnabled;
        this.isOwnerIdsSplitEnabled = isOwnerIdsSplitEnabled;
    }
}
