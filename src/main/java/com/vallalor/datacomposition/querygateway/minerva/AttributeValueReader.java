package com.vallalor.datacomposition.querygateway.minerva;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Concrete AttributeValue Reader class.  Provide string if obscuring string.
 */
@Component
@Scope("prototype")
public class AttributeValueReader {

    // The default string that is used to obscure some of the returned data, usually values in a connection list of attributes.
    private static final String DEFAULT_OBSCURING_STRING = "********";

    public enum ReadMode {
        ObscureSecureValues,
        DoNotObscureSecureValues
    }

    /**
     * Reads the value of a ConnectionAttribute
     *
     * @param connectionAttribute Connection attribute to read the value for.
     * @param readMode two option, one with secret string masked and the other one does not mask the secret string.
     * @return If the read mode is obscure, then return the obscuring string. If the read mode is not obscuring,
     * then return the corresponding value from ConnectionAttribute.
     */
    public String readValue(final ConnectionInfoProtobuf.ConnectionAttribute connectionAttribute, ReadMode readMode) {
        return readValue(connectionAttribute, readMode, DEFAULT_OBSCURING_STRING);
    }

    /**
     * The mask replaces the secured value only in ObscureSecureValues mode. Unsecured values are
     * returned as stored in both modes.
     */
    public String readValue(final ConnectionInfoProtobuf.ConnectionAttribute connectionAttribute,
                            ReadMode readMode,
                            String obscuringString) {
        // A null attribute fails fast with NullPointerException rather than in the switch.
        Preconditions.checkNotNull(connectionAttribute);

        final ConnectionInfoProtobuf.ConnectionAttribute.AttributeValueCase attributeValueCase =
                connectionAttribute.getAttributeValueCase();

        switch (attributeValueCase) {
            case SECURED_VALUE:
                return readMode == ReadMode.ObscureSecureValues ?
                        obscuringString : connectionAttribute.getSecuredValue();
            case UNSECURED_VALUE:
                return connectionAttribute.getUnsecuredValue();
            // An attribute with no value set lands here and throws rather than returning null or
            // an empty string.
            default:
                throw new IllegalStateException("Unknown attribute value type: " + attributeValueCase.toString());
        }
    }
}
