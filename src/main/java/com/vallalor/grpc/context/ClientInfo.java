/*
 * Carries the calling service name and caller authentication that describe a client. The nested
 * builder collects both values and replaces blank ones with the class defaults before creating the
 * instance, so a built object always has non-empty fields.
 */
package com.vallalor.grpc.context;

import com.vallalor.microservices.context.IClientInfo;

public class ClientInfo implements IClientInfo {

  public static final String DEFAULT_CALLER_SERVICE_NAME = "unknownCaller";
  public static final String DEFAULT_CALLER_AUTHENTICATION = "sharedSecret";

  private String m_callingServiceName;
  private String m_callerAuthentication;

  /**
   * Authentication stays null here; only Builder.build fills it, through the private setter.
   */
  public ClientInfo(String clientName) {
    m_callingServiceName = clientName;
  }

  private void setCallerAuthentication(String authentication) {
    m_callerAuthentication = authentication;
  }

  @Override
  public String getCallingServiceName() {
    return m_callingServiceName;
  }

  @Override
  public String getCallerAuthentication() {
    return m_callerAuthentication;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private String m_callingServiceName;
    private String m_callerAuthentication;

    public ClientInfo build() {
      // Null or empty counts as unset. A builder with no setter calls yields both DEFAULT_
      // constants, and build writes them back into the builder, so later builds keep them.
      if (m_callingServiceName == null || m_callingServiceName.isEmpty()) {
        m_callingServiceName = DEFAULT_CALLER_SERVICE_NAME;
      }
      if (m_callerAuthentication == null || m_callerAuthentication.isEmpty()) {
        m_callerAuthentication = DEFAULT_CALLER_AUTHENTICATION;
      }

      ClientInfo clientInfo = new ClientInfo(m_callingServiceName);
      clientInfo.setCallerAuthentication(m_callerAuthentication);
      return clientInfo;
    }

    public Builder setCallingServiceName(String callingServiceName) {
      this.m_callingServiceName = callingServiceName;
      return this;
    }

    public Builder setCallerAuthentication(String callerAuthentication) {
      this.m_callerAuthentication = callerAuthentication;
      return this;
    }
  }
}
