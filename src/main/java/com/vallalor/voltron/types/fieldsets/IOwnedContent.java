package com.vallalor.voltron.types.fieldsets;

import com.vallalor.voltron.types.annotations.ContentFieldDefinition;
import com.vallalor.voltron.types.annotations.RequiredCapability;

/**
 * Fields of content that has an owner. Who owns what is visible only to users who may see other
 * users.
 */
public interface IOwnedContent {
    @ContentFieldDefinition(requiredCapabilities = RequiredCapability.UserVisibility)
    Long getOwnerId();

    @ContentFieldDefinition(globalSearch = true, requiredCapabilities = RequiredCapability.UserVisibility)
    String getOwnerName();

    @ContentFieldDefinition(requiredCapabilities = RequiredCapability.UserVisibility)
    String getOwnerAlias();

    @ContentFieldDefinition(requiredCapabilities = RequiredCapability.UserVisibility)
    String getOwnerDomain();
}
