/*
 * Maps one extension manifest row to a JPA entity: an extension named by extensionId on a site,
 * which is given both as siteLuid and as siteId. Type, versions, localized name and description,
 * author, icon and URL are separate nullable columns. Resources and permissions are each packed
 * into a single text column, so callers must encode and decode them. Only id, luid, the two site
 * columns, extensionId, installed and the timestamps are non-null. Every field has a plain getter
 * and setter except id, which has neither and is filled only by the sequence.
 */
package com.vallalor.extensions.referencedextensions.data.domain;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Maps one row of extensions_metadata: the manifest of an extension used on a site. Resources are
 * kept as JSON text and permissions joined with "~".
 */
@Entity
@Table(name = "extensions_metadata")
public class ExtensionsMetadataEntity
{
    /**
     * allocationSize 1 draws one value from extensions_metadata_id_seq per insert. With no
     * accessor, only JPA reads or sets this id.
     */
    @Id
    @Column(name = "id")
    @SequenceGenerator(name = "ExtensionsMetadataSeq", sequenceName = "extensions_metadata_id_seq", allocationSize = 1)
    @GeneratedValue(generator = "ExtensionsMetadataSeq")
    private Integer id;

    /**
     * Unlike id, luid has no generator, so the caller supplies it.
     */
    @Column(name = "luid", nullable = false)
    private UUID luid;

    /**
     * The site is stored twice, as a UUID and as an integer id, and both are required. When
     * setting either one, keep both pointing at the same site.
     */
    @Column(name = "site_luid", nullable = false)
    private UUID siteLuid;

    @Column(name = "site_id", nullable = false)
    private Integer siteId;

    /**
     * A string key for the extension, separate from the numeric id and from the luid.
     */
    @Column(name = "extension_id", nullable = false)
    private String extensionId;

    @Column(name = "type")
    private String type;

    /**
     * version, manifestVersion and minApiVersion are stored as text, so comparing them as numbers
     * requires the caller to parse them first.
     */
    @Column(name = "version")
    private String version;

    @Column(name = "manifest_version")
    private String manifestVersion;

    @Column(name = "min_api_version")
    private String minApiVersion;

    @Column(name = "default_locale")
    private String defaultLocale;

    /**
     * Each localized text has a literal value and a resource id in paired columns, and either may
     * be null.
     */
    @Column(name = "name_locale_value")
    private String nameLocaleValue;

    @Column(name = "name_locale_resourceid")
    private String nameLocaleResourceid;

    @Column(name = "desc_locale_value")
    private String descLocaleValue;

    /**
     * The field is decLocaleResourceid while the column is desc_locale_resourceid. The accessor
     * names follow the field, so getDecLocaleResourceid reads the desc_locale_resourceid column.
     */
    @Column(name = "desc_locale_resourceid")
    private String decLocaleResourceid;

    @Column(name = "author_name")
    private String authorName;

    @Column(name = "author_email")
    private String authorEmail;

    @Column(name = "author_org")
    private String authorOrg;

    @Column(name = "author_website")
    private String authorWebsite;

    @Column(name = "icon")
    private String icon;

    @Column(name = "url")
    private String url;

    /**
     * Primitive boolean, so an entity built without calling setInstalled stores false.
     */
    @Column(name = "installed", nullable = false)
    private boolean installed;

    /**
     * Resources hold JSON as plain text, and this entity does not check that the text parses.
     */
    @Column(name = "resources")
    private String resources;

    /**
     * Permissions are one string joined with "~": read and write are stored as read~write, so a
     * permission that itself contains "~" would split into two when read back.
     */
    @Column(name = "permissions")
    private String permissions;

    /**
     * Both timestamps are required and neither is set here, so the caller fills them in before
     * persisting.
     */
    @Column(name = "created_at", nullable = false)
    private Date createdAt;

    @Column(name = "updated_at", nullable = false)
    private Date updatedAt;

    public UUID getLuid() {
        return luid;
    }

    public void setLuid(UUID luid) {
        this.luid = luid;
    }

    public UUID getSiteLuid() {
        return siteLuid;
    }

    public void setSiteLuid(UUID siteLuid) {
        this.siteLuid = siteLuid;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getManifestVersion() {
        return manifestVersion;
    }

    public void setManifestVersion(String manifestVersion) {
        this.manifestVersion = manifestVersion;
    }

    public String getMinApiVersion() {
        return minApiVersion;
    }

    public void setMinApiVersion(String minApiVersion) {
        this.minApiVersion = minApiVersion;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(String defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public String getNameLocaleValue() {
        return nameLocaleValue;
    }

    public void setNameLocaleValue(String nameLocaleValue) {
        this.nameLocaleValue = nameLocaleValue;
    }

    public String getNameLocaleResourceid() {
        return nameLocaleResourceid;
    }

    public void setNameLocaleResourceid(String nameLocaleResourceid) {
        this.nameLocaleResourceid = nameLocaleResourceid;
    }

    public String getDescLocaleValue() {
        return descLocaleValue;
    }

    public void setDescLocaleValue(String descLocaleValue) {
        this.descLocaleValue = descLocaleValue;
    }

    public String getDecLocaleResourceid() {
        return decLocaleResourceid;
    }

    public void setDecLocaleResourceid(String decLocaleResourceid) {
        this.decLocaleResourceid = decLocaleResourceid;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorEmail() {
        return authorEmail;
    }

    public void setAuthorEmail(String authorEmail) {
        this.authorEmail = authorEmail;
    }

    public String getAuthorOrg() {
        return authorOrg;
    }

    public void setAuthorOrg(String authorOrg) {
        this.authorOrg = authorOrg;
    }

    public String getAuthorWebsite() {
        return authorWebsite;
    }

    public void setAuthorWebsite(String authorWebsite) {
        this.authorWebsite = authorWebsite;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
