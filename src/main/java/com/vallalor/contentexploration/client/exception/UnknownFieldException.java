/*
 * Catch blocks for ContentExplorationResponseException still catch this exception, but getError
 * reports UNKNOWN_FIELD instead of UNEXPECTED_RESPONSE.
 */
package com.vallalor.contentexploration.client.exception;

/**
 * Thrown when we detect unknown fields in API responses.
 */
public class UnknownFieldException
    extends ContentExplorationResponseException
{
   public UnknownFieldException(
         final String           message,
         final Exception        cause
   )
   {
      super(message, cause);
   }

   public UnknownFieldException(
         final String           message,
         final String           responseBody,
         final Exception        cause
   )
   {
      // The body is joined only into the message text and the parent's two-argument constructor is
      // used, so getResponseBody returns null and getResponseStatus returns 0.
      super(message + "\n" + responseBody, cause);
   }

   @Override
   public ClientError getError()
   {
      return ClientError.UNKNOWN_FIELD;
   }
}
