/*
 * Wraps an HTTP failure and adds the request URI to the message, so "Read timed out" with URI
 * /items becomes "Read timed out\r\nURI:/items".
 */
package com.vallalor.contentexploration.client.exception;

import java.net.URI;

public class ContentExplorationHttpException
    extends ContentExplorationException
{
   public ContentExplorationHttpException(
         final String           message,
         final URI              uri,
         final Exception        cause
   )
   {
      // uri must not be null, because toString is called on it directly.
      super(message + "\r\n" + "URI:" + uri.toString(), cause);
   }

   @Override
   public ClientError getError()
   {
      return ClientError.HTTP_ERROR;
   }
}
