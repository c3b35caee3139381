/*
 * Normalises optional string fields from request messages before they reach the DTOs. When the
 * oneof case shows the field was explicitly set, a value that StringUtils.isBlank reports as blank
 * (empty or only whitespace) becomes null; otherwise the value passes through unchanged. In every
 * case the result is then handed to ExtendedOptionalUtils.toNullOrOptional. The two
 * normalizeExternalId overloads share the same logic and differ only in the generated enum type,
 * which each request message declares separately.
 */
package com.vallalor.authn.grpc;

import com.vallalor.authn.util.ExtendedOptionalUtils;
import com.vallalor.authn.v1.ActiveDirectoryIdentitySpecification;
import com.vallalor.authn.v1.RegisterUserIdentityRequest;
import com.vallalor.authn.v1.UpdateUserIdentityRequest;

import java.util.Optional;

import org.apache.commons.lang.StringUtils;

public class ProtobufUtils
{
    public static Optional<String> normalizeUpn(ActiveDirectoryIdentitySpecification.UpnOneofCase upnOneofCase, String upn) {
        String normalizedUpn;
        switch (upnOneofCase) {
            case UPN:
                if (StringUtils.isBlank(upn)) {
                    normalizedUpn = null;
                } else {
                    normalizedUpn = upn;
                }
                break;
            // When the oneof is not set, the getter's default is passed through unchanged, with no
            // blank check.
            case UPNONEOF_NOT_SET:
            default:
                normalizedUpn = upn;
                break;
        }

        return ExtendedOptionalUtils.toNullOrOptional(normalizedUpn);
    }

    public static Optional<String> normalizeExternalId(RegisterUserIdentityRequest.ExternalIdOneofCase externalIdOneofCase, String externalId) {
        String normalizedExternalId;
        switch (externalIdOneofCase) {
            case EXTERNAL_ID:
                if (StringUtils.isBlank(externalId)) {
                    normalizedExternalId = null;
                } else {
                    normalizedExternalId = externalId;
                }
                break;
            case EXTERNALIDONEOF_NOT_SET:
            default:
                normalizedExternalId = externalId;
                break;
        }

        return ExtendedOptionalUtils.toNullOrOptional(normalizedExternalId);
    }

    /**
     * Same logic as the overload above, taking the update request's own oneof enum.
     */
    public static Optional<String> normalizeExternalId(UpdateUserIdentityRequest.ExternalIdOneofCase externalIdOneofCase, String externalId) {
        String normalizedExternalId;
        switch (externalIdOneofCase) {
            case EXTERNAL_ID:
                if (StringUtils.isBlank(externalId)) {
                    normalizedExternalId = null;
                } else {
                    normalizedExternalId = externalId;
                }
                break;
            case EXTERNALIDONEOF_NOT_SET:
            default:
                normalizedExternalId = externalId;
                break;
        }

        return ExtendedOptionalUtils.toNullOrOptional(normalizedExternalId);
    }
}
