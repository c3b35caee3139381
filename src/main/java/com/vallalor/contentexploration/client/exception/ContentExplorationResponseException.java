/*
 * Reports a response the client could not use, and can keep the raw body and HTTP status for
 * callers to read through the getters.
 */
package com.vallalor.contentexploration.client.exception;

public class ContentExplorationResponseException
    extends ContentExplorationException
{
   /**
    * With this constructor, responseBody stays null and responseStatus stays 0, so the getters
    * carry no response details.
    */
   public ContentExplorationResponseException(
         final String           message,
         final Exception        cause
   )
   {
      super(message, cause);
   }

   public ContentExplorationResponseException(
         final String           message,
         final String           responseBody,
         final int              responseStatus,
         final Exception        cause
   )
   {
      // The body is appended after a newline, so it shows in the message and in stack traces as
      // well as in getResponseBody.
      super(message + "\n" + responseBody, cause);
      this.responseBody = responseBody;
      this.responseStatus = responseStatus;
   }

   @Override
   public ClientError getError()
   {
      return ClientError.UNEXPECTED_RESPONSE;
   }

   public String getResponseBody()
   {
      return responseBody;
   }

   public int getResponseStatus()
   {
      return responseStatus;
   }

   private String responseBody;
   private int responseStatus;
}
