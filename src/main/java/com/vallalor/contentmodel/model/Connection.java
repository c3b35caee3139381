package com.vallalor.contentmodel.model;

import lombok.Builder;
import lombok.Value;

/**
 * One connection of a datasource, as read from its document. Connections are values: two with
 * the same attributes are equal.
 */
@Value
@Builder
public class Connection {
    String name;
    String friendlyName;
    String fileName;
    String origFileName;
    String directory;
    String connectionClass;
    String extendedConnectionType;
    String databaseName;
    String server;
    String port;
    String schema;
    String cloudFileExtension;
    String cloudFileProvider;
    String cloudFileId;
    String cloudFileName;
    String googleSheetId;
    String mimeType;
    String scope;
    String profileName;
    String profileId;
    String cloudFileRequestUrl;
    String channel;
    String path;
    String connectionData;
    String service;
    boolean isGoogleSheet;
    String project;
    String resourceId;
}
