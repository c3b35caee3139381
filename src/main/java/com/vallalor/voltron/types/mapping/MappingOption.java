package com.vallalor.voltron.types.mapping;

/**
 * Options of IContentRegistration.mapToContent.
 */
public enum MappingOption {
    /**
     * Missing required fields are not reported as errors.
     */
    NO_REQUIRED_FIELD_VALIDATION
}
