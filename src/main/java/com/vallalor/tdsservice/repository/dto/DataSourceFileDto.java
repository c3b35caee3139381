package com.vallalor.tdsservice.repository.dto;

import com.vallalor.tdsservice.identifier.DataSourceModelIdentifier;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * The stored TDS document of a data source on a site: its SOS id in the tds_xml store. The
 * database gives each row its TDS LUID.
 */
@Entity
@Table(name = "tds_datasource_files")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class DataSourceFileDto extends BaseDto implements DataSourceModelIdentifier {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", unique = true, updatable = false, nullable = false)
    private Long id;

    @Column(name = "site_luid", updatable = false, nullable = false)
    private String siteLuid;

    @Column(name = "tds_luid", unique = true, updatable = false, nullable = false, insertable = false)
    private UUID tdsLuid;

    @Column(name = "tds_xml_sos_id", nullable = false)
    private String tdsXmlSosId;
}
