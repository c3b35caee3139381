package com.vallalor.tdsservice.repository.dto;

import com.vallalor.tdsservice.repository.dto.fields.DataSourceFieldDto;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * The data source model generated from a stored TDS document, with its fields, kept so that it
 * need not be generated again. Models of another schema version count as absent.
 */
@Entity
@Table(name = "tds_datasource_models")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class DataSourceModelDto extends BaseDto {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, updatable = false, nullable = false)
    private Long id;

    @Column(name = "schema_version")
    private Integer schemaVersion;

    @Column(name = "name")
    private String name;

    @Column(name = "caption")
    private String caption;

    @OneToOne(optional = false)
    @JoinColumn(name = "datasource_file_id")
    @ToString.Exclude
    private DataSourceFileDto file;

    @OneToMany(mappedBy = "datasource", cascade = CascadeType.ALL, orphanRemoval = true)
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private List<DataSourceFieldDto> fields = new ArrayList<>();

    /**
     * Replaces the fields in place (the list stays the one the persistence context tracks) and
     * makes this model their data source.
     */
    public void setFields(List<DataSourceFieldDto> newFields) {
        List<DataSourceFieldDto> copy = new ArrayList<>(newFields);
        fields.clear();
        copy.forEach(field -> field.setDatasource(this));
        fields.addAll(copy);
    }
}
