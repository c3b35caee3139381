/*
 * Unchecked exception that pairs a message with the underlying cause of a capability lookup
 * failure.
 */
package com.vallalor.voltron.capabilities;

public class CapabilityProviderException extends RuntimeException {

    public CapabilityProviderException(String msg, Exception e) {
      super(msg, e);
    }
}
