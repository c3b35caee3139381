package com.vallalor.sus;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder, so code can read either one without
 * knowing which it has. Each string field has two getters: the String form decodes text, and the
 * Bytes form gives the raw UTF-8. The numbers in each tag, such as "= 1" through "= 11", are the
 * field numbers used when encoding. Renumbering or reusing one breaks reading of data already
 * encoded. getOperationValue keeps the raw number even when it matches no OperationType constant,
 * so use it to keep or pass on such values.
 */
public interface SiteUserChangeNotificationOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.vallalor.sus.SiteUserChangeNotification)
        MessageOrBuilder {

    /**
     * <code>string serverInstanceId = 1;</code>
     * @return The serverInstanceId.
     */
    String getServerInstanceId();
    /**
     * <code>string serverInstanceId = 1;</code>
     * @return The bytes for serverInstanceId.
     */
    ByteString
    getServerInstanceIdBytes();

    /**
     * <code>.com.vallalor.sus.SiteUserChangeNotification.OperationType operation = 2;</code>
     * @return The enum numeric value on the wire for operation.
     */
    int getOperationValue();
    /**
     * <code>.com.vallalor.sus.SiteUserChangeNotification.OperationType operation = 2;</code>
     * @return The operation.
     */
    SiteUserChangeNotification.OperationType getOperation();

    /**
     * <code>string serverSiteId = 3;</code>
     * @return The serverSiteId.
     */
    String getServerSiteId();
    /**
     * <code>string serverSiteId = 3;</code>
     * @return The bytes for serverSiteId.
     */
    ByteString
    getServerSiteIdBytes();

    /**
     * <code>string userName = 4;</code>
     * @return The userName.
     */
    String getUserName();
    /**
     * <code>string userName = 4;</code>
     * @return The bytes for userName.
     */
    ByteString
    getUserNameBytes();

    /**
     * <code>string serverSiteUserId = 5;</code>
     * @return The serverSiteUserId.
     */
    String getServerSiteUserId();
    /**
     * <code>string serverSiteUserId = 5;</code>
     * @return The bytes for serverSiteUserId.
     */
    ByteString
    getServerSiteUserIdBytes();

    /**
     * <code>string uid = 6;</code>
     * @return The uid.
     */
    String getUid();
    /**
     * <code>string uid = 6;</code>
     * @return The bytes for uid.
     */
    ByteString
    getUidBytes();

    /**
     * <code>string role = 7;</code>
     * @return The role.
     */
    String getRole();
    /**
     * <code>string role = 7;</code>
     * @return The bytes for role.
     */
    ByteString
    getRoleBytes();

    /**
     * <code>string timestamp = 8;</code>
     * @return The timestamp.
     */
    String getTimestamp();
    /**
     * <code>string timestamp = 8;</code>
     * @return The bytes for timestamp.
     */
    ByteString
    getTimestampBytes();

    /**
     * <code>string domain = 9;</code>
     * @return The domain.
     */
    String getDomain();
    /**
     * <code>string domain = 9;</code>
     * @return The bytes for domain.
     */
    ByteString
    getDomainBytes();

    /**
     * <code>string instanceId = 10;</code>
     * @return The instanceId.
     */
    String getInstanceId();
    /**
     * <code>string instanceId = 10;</code>
     * @return The bytes for instanceId.
     */
    ByteString
    getInstanceIdBytes();

    /**
     * <code>string userAuthId = 11;</code>
     * @return The userAuthId.
     */
    String getUserAuthId();
    /**
     * <code>string userAuthId = 11;</code>
     * @return The bytes for userAuthId.
     */
    ByteString
    getUserAuthIdBytes();
}
