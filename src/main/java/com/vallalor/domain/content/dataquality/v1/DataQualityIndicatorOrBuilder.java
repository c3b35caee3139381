/*
 * Read-only view of a data quality indicator that both the message and its builder implement, so
 * code can read fields without knowing which of the two it holds. Each string field has a paired
 * Bytes getter for its raw UTF-8 form. The two timestamps have has-methods that tell an unset
 * timestamp apart from a default one.
 */
package com.vallalor.domain.content.dataquality.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

public interface DataQualityIndicatorOrBuilder extends MessageOrBuilder {
    String getOwnerUri();

    ByteString getOwnerUriBytes();

    String getOwnerDisplayName();

    ByteString getOwnerDisplayNameBytes();

    String getVizportalId();

    ByteString getVizportalIdBytes();

    String getLuid();

    ByteString getLuidBytes();

    boolean getIsActive();

    String getType();

    ByteString getTypeBytes();

    String getMessage();

    ByteString getMessageBytes();

    String getSiteUri();

    ByteString getSiteUriBytes();

    boolean hasCreatedAt();

    Timestamp getCreatedAt();

    TimestampOrBuilder getCreatedAtOrBuilder();

    boolean hasUpdatedAt();

    Timestamp getUpdatedAt();

    TimestampOrBuilder getUpdatedAtOrBuilder();

    boolean getIsSevere();

    int getCategoryValue();

    Category getCategory();
}
