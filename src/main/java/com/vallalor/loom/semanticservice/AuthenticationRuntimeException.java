package com.vallalor.loom.semanticservice;

/**
 * The semantic (data role) service could not be used because the sign-in to the server failed or
 * expired. The failure of the sign-in is the cause.
 */
public class AuthenticationRuntimeException extends RuntimeException {
  public AuthenticationRuntimeException(Throwable cause) {
    super(cause);
  }
}
