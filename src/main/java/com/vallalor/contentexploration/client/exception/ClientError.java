/*
 * Categories returned by getError, each constant belonging to exactly one exception class.
 */
package com.vallalor.contentexploration.client.exception;

public enum ClientError
{
   UNEXPECTED_RESPONSE,
   HTTP_ERROR,
   BAD_URI,
   SERIALIZATION_FAILURE,
   UNKNOWN_FIELD
}
