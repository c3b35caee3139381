/*
 * Checks collection names, item names, descriptions and luids. It either throws an exception
 * carrying a CollectionErrorCode or returns the code for the caller to act on.
 */
package com.vallalor.content.collections.service.collections.utils;

import com.vallalor.content.collections.rest.collections.model.CollectionErrorCode;
import com.vallalor.content.collections.rest.collections.model.SiteIdToSiteLuidMapModel;
import com.vallalor.content.collections.rest.exception.InvalidDescriptionException;
import com.vallalor.content.collections.rest.exception.InvalidNameException;
import com.vallalor.content.collections.service.collections.CollectionsService;

import java.util.Map;

public class Validators {

    public static void validateCollectionName(String desiredName) {
        CollectionErrorCode code = getErrorCodeForNameValidation(desiredName, CollectionsService.NAME_MAX_LENGTH);
        if (code != null) {
            throw new InvalidNameException(code);
        }
    }

    /**
     * Returns the code instead of throwing, and applies the item name length limit.
     */
    public static CollectionErrorCode getErrorCodeForItemNameValidation(String desiredName) {
        return getErrorCodeForNameValidation(desiredName, CollectionsService.ITEM_NAME_MAX_LENGTH);
    }

    /**
     *
     * @param desiredName the desired name
     * @param maxLength the maximum allowed length of the name
     * @return a CollectionErrorCode if there was an error, null otherwise
     */
    private static CollectionErrorCode getErrorCodeForNameValidation(String desiredName, int maxLength) {
        // Checks run in order and the first failure wins, so "   " yields INVALID_NAME_WHITESPACE.
        // Length is measured on the untrimmed string, so surrounding spaces count toward
        // maxLength.
        CollectionErrorCode code = null;

        if (desiredName == null || desiredName.isEmpty()) {
            code = CollectionErrorCode.INVALID_NAME_NULL;
        } else if (desiredName.trim().length() == 0) {
            code = CollectionErrorCode.INVALID_NAME_WHITESPACE;
        } else if (desiredName.length() > maxLength) {
            code = CollectionErrorCode.INVALID_NAME_TOO_LONG;
        }

        return code;
    }

    public static void validateDescription(String description) {
        CollectionErrorCode code = null;
        // A null description passes; only its length is checked.
        if (description != null && description.length() > CollectionsService.DESCRIPTION_MAX_LENGTH) {
            code = CollectionErrorCode.INVALID_DESCRIPTION_TOO_LONG;
        }
        if (code != null) {
            throw new InvalidDescriptionException(code);
        }
    }

    public static boolean isValidLuid(String luid) {
        if (luid == null) {
            return false;
        }
        // matches requires the whole string to fit the pattern. Only the hyphenated 8-4-4-4-12 hex
        // form passes, in either letter case, with nothing around it.
        String UUID_REGEX = "([a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12})";
        return luid.matches(UUID_REGEX);
    }

    public static void validateSiteIdToSiteLuidModelMap(SiteIdToSiteLuidMapModel siteIdToSiteLuidMapModel) {
        if (siteIdToSiteLuidMapModel == null || siteIdToSiteLuidMapModel.getSiteIdToLuidMap().isEmpty()) {
            throw new IllegalArgumentException("Need to provide a map of site ids to their corresponding luids");
        }
        Map<Integer, String> siteIdToLuidMap = siteIdToSiteLuidMapModel.getSiteIdToLuidMap();

        // Stops at the first invalid luid; a null value fails and appears in the message as
        // "null".
        for (Integer siteId: siteIdToLuidMap.keySet()) {
            String siteLuid = siteIdToLuidMap.get(siteId);
            if (!Validators.isValidLuid(siteLuid)) {
                throw new IllegalArgumentException("Invalid site luid: " + siteLuid);
            }
        }
    }
}
