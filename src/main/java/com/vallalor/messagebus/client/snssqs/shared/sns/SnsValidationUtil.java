/*
 * Static checks for SNS-related inputs, each of which returns normally or throws
 * InvalidParameterException with a message naming the parameter. The methods share no mutable
 * state and can be called in any order. Each one checks null or empty first, so the later length,
 * pattern or prefix checks never see a null.
 */
package com.vallalor.messagebus.client.snssqs.shared.sns;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;

import software.amazon.awssdk.services.sns.SnsClient;

public final class SnsValidationUtil {

    /**
     * String.matches tests the whole string against this pattern, so one disallowed character
     * anywhere fails: "orders_v2" passes, "orders.v2" fails on the dot.
     */
    private static final String TOPIC_NAME_CHARS_ALLOWED = "^[a-zA-Z0-9-_]+$";
    private static final int TOPIC_NAME_MAX_LENGTH_ALLOWED = 256;

    private static final int TAG_KEY_MAX_LENGTH_ALLOWED = 128;
    private static final int TAG_VALUE_MAX_LENGTH_ALLOWED = 256;
    private static final String TAG_KEY_FORBIDDEN_PREFIX = "aws:";

    /**
     * Allow-list for validateTopicAttributeName; HashSet.contains is exact and case-sensitive, so
     * "displayname" is rejected.
     */
    private static final HashSet<String> VALID_TOPIC_ATTRIBUTES = new HashSet<>(Arrays.asList(
        "DeliveryPolicy",
        "DisplayName",
        "Policy",
        "KmsMasterKeyId",
        "ContentBasedDeduplication"));

    public static void validateSnsClient(SnsClient snsClient) {
        if (snsClient == null) {
            throw new InvalidParameterException("Parameter 'snsClient' is null");
        }
    }

    /**
     * isBlank also rejects whitespace-only names. The limit is inclusive, so a 256-character name
     * passes and a 257-character one fails.
     */
    public static void validateTopicName(String topicName) {
        if (StringUtils.isBlank(topicName)) {
            throw new InvalidParameterException("Parameter 'topicName' is null or empty");
        }

        if (topicName.length() > TOPIC_NAME_MAX_LENGTH_ALLOWED) {
            throw new InvalidParameterException("Parameter 'topicName' length exceeded: " + topicName);
        }

        if (!topicName.matches(TOPIC_NAME_CHARS_ALLOWED)) {
            throw new InvalidParameterException("Parameter 'topicName' has invalid chars: " + topicName);
        }
    }

    public static void validateArn(String arn) {
        if (StringUtils.isBlank(arn)) {
            throw new InvalidParameterException("Parameter 'arn' is null or empty");
        }
    }

    /**
     * Unlike the topic-name check, isEmpty lets a whitespace-only key such as "  " through. The
     * prefix test is case-sensitive, so "AWS:team" is accepted and "aws:team" is not.
     */
    public static void validateTagKey(String tagKey) {
        if (StringUtils.isEmpty(tagKey)) {
            throw new InvalidParameterException("Parameter 'tagKey' is null or empty");
        }

        if (tagKey.length() > TAG_KEY_MAX_LENGTH_ALLOWED) {
            throw new InvalidParameterException("Parameter 'tagKey' length exceeded: " + tagKey);
        }

        if (tagKey.startsWith(TAG_KEY_FORBIDDEN_PREFIX)) {
            throw new InvalidParameterException("Parameter 'tagKey' has invalid prefix: " + tagKey);
        }
    }

    /**
     * As with tag keys, only null or "" count as empty, and a value of exactly 256 characters is
     * allowed.
     */
    public static void validateTagValue(String tagValue) {
        if (StringUtils.isEmpty(tagValue)) {
            throw new InvalidParameterException("Parameter 'tagValue' is null or empty");
        }

        if (tagValue.length() > TAG_VALUE_MAX_LENGTH_ALLOWED) {
            throw new InvalidParameterException("Parameter 'tagValue' length exceeded: " + tagValue);
        }
    }

    public static void validateTopicAttributeName(String topicAttributeName) {
        if (StringUtils.isEmpty(topicAttributeName)) {
            throw new InvalidParameterException("Parameter 'topicAttributeName' is null or empty");
        }

        if (!VALID_TOPIC_ATTRIBUTES.contains(topicAttributeName)) {
            throw new InvalidParameterException("Parameter 'topicAttributeName' is not valid");
        }
    }
}
