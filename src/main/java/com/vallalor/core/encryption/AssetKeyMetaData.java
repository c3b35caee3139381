/*
 * JPA entity for one asset key in asset_key_meta_data: its id, algorithm name, test string and
 * salt. The algorithm is stored as text and exposed as the enum through transient accessors, while
 * private column accessors let JPA read and write the raw value.
 */
package com.vallalor.core.encryption;

import com.vallalor.core.entity.BaseEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "asset_key_meta_data", schema = "public")
public class AssetKeyMetaData extends BaseEntity implements Serializable {

    public AssetKeyMetaData() {
    }

    /**
     * The round trip through getAlgorithmName relies on toString giving a name that valueOf
     * accepts; a null algorithm throws here.
     */
    public AssetKeyMetaData(Integer id, EncryptionAlgorithmSelector.Algorithm algorithm, String testString, String salt) {
        m_id = id;
        m_algorithmName = algorithm.toString();
        m_testString = testString;
        m_salt = salt;
    }

    protected Integer m_id;
    protected String m_algorithmName;
    protected String m_testString;
    protected String m_salt;

    @Id
    @Column(name = "id")
    public Integer getId() {
        return m_id;
    }

    /**
     * Private setters keep the columns writable for JPA's property access while callers set them
     * only through the constructor.
     */
    private void setId(Integer id) {
        this.m_id = id;
    }

    /**
     * Transient so JPA maps the column through getAlgorithm instead; valueOf throws if the stored
     * text is null or names no constant.
     */
    @Transient
    public EncryptionAlgorithmSelector.Algorithm getAlgorithmName() {
        return EncryptionAlgorithmSelector.Algorithm.valueOf(m_algorithmName);
    }

    @Transient
    public void setAlgorithmName(EncryptionAlgorithmSelector.Algorithm algorithmName) {
        this.m_algorithmName = algorithmName.toString();
    }

    @Column(name = "algorithm_name")
    private String getAlgorithm() {
        return m_algorithmName;
    }

    private void setAlgorithm(String algorithm) {
        this.m_algorithmName = algorithm;
    }

    @Column(name = "salt")
    public String getSalt() {
        return m_salt;
    }

    private void setSalt(String salt) {
        this.m_salt = salt;
    }

    /**
     * validateAssetKeys decrypts this value under the row's id and reports the key unless the
     * result is "Hello World!".
     */
    @Column(name = "test_string")
    public String getTestString() {
        return m_testString;
    }

    private void setTestString(String testString) {
        this.m_testString = testString;
    }

}
