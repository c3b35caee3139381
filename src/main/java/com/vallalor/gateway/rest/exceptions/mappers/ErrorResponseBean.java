/*
 * Mutable JAXB-annotated bean holding a message and an HTTP status code, which the exception
 * mappers serialize as the JSON body of error responses. The no-arg constructor, which JAXB needs,
 * leaves the message null and the code zero, so mappers using it fill both through the setters.
 */
package com.vallalor.gateway.rest.exceptions.mappers;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a rest error.
 * Sent back from the server to the caller.
 */
@XmlRootElement
public class ErrorResponseBean {
  String m_message;
  int m_httpErrorCode;
  int m_tableauErrorCode;

  public ErrorResponseBean() {
  }

  public ErrorResponseBean(String message, int httpErrorCode) {
    m_message = message;
    m_httpErrorCode = httpErrorCode;
  }

  public String getMessage() {
    return m_message;
  }

  public void setMessage(String message) {
    m_message = message;
  }

  public int getHttpErrorCode() {
    return m_httpErrorCode;
  }

  public void setHttpErrorCode(int httpErrorCode) {
    m_httpErrorCode = httpErrorCode;
  }
}
