/*
 * Checks the inputs of the SQS subscriber, one argument per method. Most methods throw
 * InvalidParameterException on the first rule that fails and return normally otherwise.
 * validateQueueAttributes sends each map key to a private check for a numeric range, JSON text or
 * a non-blank key id. A map passes only if every key is one of the five handled ones and every
 * value passes its check. No state is kept between calls.
 */
package com.vallalor.messagebus.client.snssqs.subscriber.sqs;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.model.QueueAttributeName;

public final class SqsValidationUtil
  {
    /**
     * Used with String.matches, which matches the whole string, so a name must consist entirely of
     * characters from this class and contain at least one.
     */
    private static final String QUEUE_NAME_CHARS_ALLOWED = "^[a-zA-Z0-9-_]+$";
    private static final int QUEUE_NAME_MAX_LENGTH_ALLOWED = 80;

    private static final String QUEUE_URL_CHARS_ALLOWED = "^(https:\\/\\/).*";

    /**
     * 345600 seconds is 4 days (4 × 86400); both retention bounds are inclusive.
     */
    private static final int MAX_MESSAGE_RETENTION_PERIOD_SECONDS = 345600;
    private static final int MIN_MESSAGE_RETENTION_PERIOD_SECONDS = 60;
    /**
     * 12 * 60 * 60 = 43200 seconds; the bounds are inclusive, so a timeout of zero is accepted.
     */
    private static final int MAX_MESSAGE_VISIBILITY_TIMEOUT_SECONDS = 12 * 60 * 60;
    private static final int MIN_MESSAGE_VISIBILITY_TIMEOUT_SECONDS = 0;


    static public void validateSqsClient( final SqsClient sqsClient )
      {
        if ( null == sqsClient )
          {
            throw new InvalidParameterException( "Parameter 'sqsClient' is null or empty" );
          }
      }

    /**
     * The blank check runs first so the later length() and matches() calls never see null; an
     * 81-character name fails on length before its characters are checked.
     */
    static public void validateQueueName( final String queueName )
      {
        if ( StringUtils.isBlank( queueName ) )
          {
            throw new InvalidParameterException( "Parameter 'queueName' is null or empty" );
          }
        if ( queueName.length() > QUEUE_NAME_MAX_LENGTH_ALLOWED )
          {
            throw new InvalidParameterException( "Parameter 'queueName' length exceeded: " + queueName );
          }
        if ( !queueName.matches( QUEUE_NAME_CHARS_ALLOWED ) )
          {
            throw new InvalidParameterException( "Parameter 'queueName' has invalid chars: " + queueName );
          }
      }

    /**
     * A null or whitespace-only URL is rejected before the pattern is applied.
     */
    static public void validateQueueUrl( final String queueUrl )
      {
        if ( StringUtils.isBlank( queueUrl ) )
          {
            throw new InvalidParameterException( "Parameter 'queueUrl' is null or empty" );
          }
        if ( !queueUrl.matches( QUEUE_URL_CHARS_ALLOWED ) )
          {
            throw new InvalidParameterException( "Parameter 'queueUrl' has invalid chars: " + queueUrl );
          }
      }

    /**
     * Accepts 1 or more; zero and negative counts throw.
     */
    static public void validateMaxRetryCount( final int maxRetryCount )
      {
        if ( maxRetryCount < 1 )
          {
            throw new InvalidParameterException( "Parameter 'maxRetryCount' is non-positive: " + maxRetryCount );
          }
      }

    static public void validateWaitTime( final int waitTimeSeconds )
      {
        if ( waitTimeSeconds < 1 )
          {
            throw new InvalidParameterException( "Parameter 'waitTimeSeconds' is non-positive: " + waitTimeSeconds );
          }
      }

    /**
     * Null and empty maps are both rejected; keys are checked in the map's iteration order and the
     * first bad one ends validation with its exception.
     */
    static public void validateQueueAttributes( final Map<QueueAttributeName, String> queueAttributes )
      {
        if ( null == queueAttributes || queueAttributes.isEmpty() )
          {
            throw new InvalidParameterException( "Parameter 'queueAttributes' is null or empty" );
          }
        for ( QueueAttributeName attributeKey : queueAttributes.keySet() )
          {
            validateQueueAttribute( queueAttributes, attributeKey );
          }
      }

    private static void validateQueueAttribute(
      final Map<QueueAttributeName, String> queueAttributes,
      final QueueAttributeName attributeKey )
      {
        if ( QueueAttributeName.VISIBILITY_TIMEOUT == attributeKey )
          {
            // Integer.valueOf throws NumberFormatException, not InvalidParameterException, when
            // the value is null or not a decimal integer, such as "30s".
            validateMessageVisibilityTimeout( Integer.valueOf( queueAttributes.get( attributeKey ) ) );
          }
        else if ( QueueAttributeName.MESSAGE_RETENTION_PERIOD == attributeKey )
          {
            validateMessageRetentionPeriod( Integer.valueOf( queueAttributes.get( attributeKey ) ) );
          }
        else if ( QueueAttributeName.REDRIVE_POLICY == attributeKey )
          {
            validateJsonString( queueAttributes.get( attributeKey ) );
          }
        else if ( QueueAttributeName.POLICY == attributeKey )
          {
            validateJsonString( queueAttributes.get( attributeKey ) );
          }
        else if ( QueueAttributeName.KMS_MASTER_KEY_ID == attributeKey )
          {
            validateKmsMasterKeyId( queueAttributes.get( attributeKey ) );
          }
        else
          {
            // Any key outside the five handled ones, such as DELAY_SECONDS, is rejected rather
            // than passed through.
            throw new UnsupportedOperationException( "Unknown attribute: " + attributeKey );
          }
      }

    /**
     * A value of 60 or 345600 passes, and 59 or 345601 throws.
     */
    private static void validateMessageRetentionPeriod( final int messageRetentionPeriodInSeconds )
      {
        if ( messageRetentionPeriodInSeconds < MIN_MESSAGE_RETENTION_PERIOD_SECONDS ||
             messageRetentionPeriodInSeconds > MAX_MESSAGE_RETENTION_PERIOD_SECONDS )
          {
            throw new InvalidParameterException(
              "Parameter 'messageRetentionPeriodInSeconds' is invalid: " +
              messageRetentionPeriodInSeconds );
          }
      }

    /**
     * Public so a timeout can be checked outside an attribute map; 43200 passes, 43201 throws.
     */
    static public void validateMessageVisibilityTimeout( final int messageVisibilityTimeoutInSeconds )
      {
        if ( messageVisibilityTimeoutInSeconds < MIN_MESSAGE_VISIBILITY_TIMEOUT_SECONDS ||
             messageVisibilityTimeoutInSeconds > MAX_MESSAGE_VISIBILITY_TIMEOUT_SECONDS )
          {
            throw new InvalidParameterException(
              "Parameter 'messageVisibilityTimeoutInSeconds' is invalid: " +
              messageVisibilityTimeoutInSeconds );
          }
      }

    private static void validateJsonString( final String jsonString )
      {
        if ( StringUtils.isBlank( jsonString ) )
          {
            throw new InvalidParameterException( "Parameter 'jsonString' is null or empty" );
          }
        final var objectMapper = new ObjectMapper();
        try
          {
            // Parsing serves only as a syntax check and the resulting tree is discarded; any parse
            // failure arrives as IOException and is rethrown as InvalidParameterException, the
            // same type the other checks use.
            objectMapper.readTree( jsonString );
          }
        catch ( IOException e )
          {
            throw new InvalidParameterException( "Parameter 'jsonString' is invalid JSON: " + jsonString );
          }
      }

    /**
     * Only blankness is checked, not the format of the key id.
     */
    private static void validateKmsMasterKeyId( final String kmsMasterKeyId )
      {
        if ( StringUtils.isBlank( kmsMasterKeyId ) )
          {
            throw new InvalidParameterException( "Parameter 'kmsMasterKeyId' is null or empty" );
          }
      }

    static public void validateMessageReceiptHandle( final String receiptHandle )
      {
        // Ensure received handle is not blank.
        if ( StringUtils.isBlank( receiptHandle ) )
          {
            throw new InvalidParameterException( "Parameter 'receiptHandle' is null or empty" );
          }
      }
  }
