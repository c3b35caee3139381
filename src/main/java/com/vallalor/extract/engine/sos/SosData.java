/*
 * Immutable holder for the result of an upload, made up of the SOS id, the relative path, the file
 * size and the checksum. toString prints only the id and the path, so size and checksum stay out
 * of log lines that print this object.
 */
package com.vallalor.extract.engine.sos;

/**
 * This structure wraps the sosId and relativePath together.
 * Used when uploading extract to sos.
 */
public class SosData {
    private final String sosId;
    private final String relativePath;
    private final Long fileSize;
    private final String checkSum;

    public SosData(String sosId, String relativePath, Long fileSize, String checkSum) {
        this.sosId = sosId;
        this.relativePath = relativePath;
        this.fileSize = fileSize;
        this.checkSum = checkSum;
    }

    public String getSosId() {
        return sosId;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String toString() {
        return "SosData[id=" + sosId + ",relativePath=" + relativePath + "]";
    }
}
