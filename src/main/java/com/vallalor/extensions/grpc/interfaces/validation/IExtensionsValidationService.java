/*
 * Defines validation of an extension url for a site, answering with one of seven statuses whose
 * numeric codes match their declared order.
 */
package com.vallalor.extensions.grpc.interfaces.validation;

import java.util.UUID;

public interface IExtensionsValidationService {

    /**
     * Each constant's code equals its ordinal, 0 to 6, and fromValue depends on this because it
     * indexes values() instead of comparing codes.
     */
    public enum ExtensionsValidationStatus {
        DISABLED_ON_SERVER(0),
        BLOCKED_BY_SERVER(1),
        DISABLED_ON_SITE(2),
        NOT_IN_SITE_SAFE_LIST(3),
        VIOLATES_SAFE_LIST_PERMISSION(4),
        PROMPT_USER(5),
        LOAD(6);

        private final Integer m_value;

        private ExtensionsValidationStatus(final Integer val) {
            m_value = val;
        }

        public Integer getValue() {
            return m_value;
        }

        // Unknown values fall back to NOT_IN_SITE_SAFE_LIST
        public static ExtensionsValidationStatus fromValue(final int val) throws IllegalArgumentException {
            // A negative value also lands in the catch, so -1 yields NOT_IN_SITE_SAFE_LIST, while
            // 4 yields VIOLATES_SAFE_LIST_PERMISSION.
            try {
                return ExtensionsValidationStatus.values()[val];
            } catch (ArrayIndexOutOfBoundsException e) {
                return ExtensionsValidationStatus.NOT_IN_SITE_SAFE_LIST;
            }
        }
    }

    public ExtensionsValidationStatus validateExtension(final UUID site_luid,
                                                        final Integer site_id,
                                                        final String url,
                                                        final boolean needsFullDataAccess,
                                                        final boolean isSandboxed);

}
