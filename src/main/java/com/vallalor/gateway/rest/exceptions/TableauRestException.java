/*
 * Unchecked exception that carries an error response bean for the REST layer, built either from a
 * message and HTTP status code or supplied whole, plus an optional wrapped exception kept apart
 * from the standard cause chain.
 */
package com.vallalor.gateway.rest.exceptions;

import com.vallalor.gateway.rest.exceptions.mappers.ErrorResponseBean;

public class TableauRestException extends RuntimeException {
  private ErrorResponseBean m_erBean;
  private Exception m_underlyingException;

  public TableauRestException() {
    super();
  }

  public TableauRestException(String message, int httpErrorCode, Exception e) {
    this(message, httpErrorCode);
    m_underlyingException = e;
  }

  public TableauRestException(String message, int httpErrorCode) {
    super(message);
    m_erBean = new ErrorResponseBean(message, httpErrorCode);
  }

  /**
   * This constructor sets no exception message, so getMessage returns null and only the bean holds
   * the text; the no-arg constructor leaves the bean itself null.
   */
  public TableauRestException(ErrorResponseBean erBean) {
    m_erBean = erBean;
  }

  public ErrorResponseBean getTableauErrorBean() {
    return m_erBean;
  }

  public Exception getUnderlyingException() {
    return m_underlyingException;
  }
}
