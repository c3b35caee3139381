/*
 * Records one produced version of an extract: where its data lives (sosDataId and a relative
 * path), its file size, checksum and encryption key id, and optionally the command that produced
 * it. The constructor copies the site from the extract into this row's own site columns. Many
 * results can point at one extract. A result is identified by its extract plus its version number,
 * not by its database id, which the database assigns on insert.
 */
package com.vallalor.extract.entity;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.Objects;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "extract_service_results")
public class Result implements Serializable {
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @Column(name = "created_at")
    private OffsetDateTime createdAt;
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "id", column = @Column(name = "site_id")),
            @AttributeOverride(name = "luid", column = @Column(name = "site_luid"))
    })
    private Site site;
    /**
     * Many results may refer to one extract; the foreign key column is not nullable, which matches
     * the constructor's null check.
     */
    @ManyToOne
    @JoinColumn(name = "extract_id", referencedColumnName = "id", nullable = false)
    private Extract extract;
    /**
     * Optional link to the command, and the constructor accepts null here.
     */
    @OneToOne
    @JoinColumn(name = "command_id", referencedColumnName = "id")
    private Command command;
    /**
     * Mapped as a non-null column, so callers must supply a value.
     */
    @Column(name = "sos_data_id", nullable = false)
    private String sosDataId;
    /**
     * The column holds up to 2000 characters.
     */
    @Column(name = "relative_path", length = 2000)
    private String relativePath;
    /**
     * Forms the equality key together with the extract.
     */
    @Column(name = "version", nullable = false)
    private int version;
    @Column(name = "file_size")
    private Long fileSize;
    /**
     * The column holds at most 128 characters.
     */
    @Column(name = "check_sum", length = 128)
    private String checkSum;
    @Column(name = "encryption_key_id")
    private String encryptionKeyId;

    protected Result() {

    }

    /**
     * Only the extract is checked for null, so command, id, path, size, checksum and key id may
     * all be null. The creation time is taken when the object is built, not when it is inserted.
     */
    public Result(Extract extract, Command command, String sosDataId, String relativePath,
                  int version, Long fileSize, String checkSum, String encryptionKeyId) {
        Objects.requireNonNull(extract, "Extract is mandatory.");
        this.createdAt = OffsetDateTime.now();
        // Copies the extract's site so this row carries its own site_id and site_luid.
        this.site = extract.getSite();
        this.extract = extract;
        this.command = command;
        this.sosDataId = sosDataId;
        this.relativePath = relativePath;
        this.version = version;
        this.fileSize = fileSize;
        this.checkSum = checkSum;
        this.encryptionKeyId = encryptionKeyId;
    }

    public Long getId() {
        return id;
    }

    public OffsetDateTime getCreatedAt() {
        return createdAt;
    }

    public Site getSite() {
        return site;
    }

    public Extract getExtract() {
        return extract;
    }

    public Command getCommand() {
        return command;
    }

    public String getSosDataId() {
        return sosDataId;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public int getVersion() {
        return version;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getEncryptionKeyId() {
        return encryptionKeyId;
    }

    /**
     * Combines the extract's hash, which comes from its site and luid, with the version. For
     * example, results with versions 1 and 2 for the same extract are distinct.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.extract, this.version);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Result)) {
            return false;
        }
        return Objects.equals(this.extract, ((Result) obj).extract) && Objects
                .equals(this.version, ((Result) obj).version);
    }

    @Override
    public String toString() {
        return "Result[extract=" + this.extract + ",version=" + this.version + "]";
    }
}
