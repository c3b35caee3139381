/*
 * JPA entity for one row of tds_datasource_model_fields, a field owned by a data source model. Its
 * name parts and user description are list values that the named converters store in single
 * columns, and its flags and codes start at false or 0. getExternalFieldIdentifier pairs the
 * owner's id with the name parts as a value object, so datasource must be set before it is called.
 */
package com.vallalor.tdsservice.repository.dto.fields;

import com.vallalor.tdsservice.repository.converter.QualifiedNameConverter;
import com.vallalor.tdsservice.repository.converter.UserDescriptionConverter;
import com.vallalor.tdsservice.repository.dto.BaseDto;
import com.vallalor.tdsservice.repository.dto.DataSourceModelDto;
import com.vallalor.tdsservice.repository.dto.FormattedTextRunJson;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.ToString;

@Entity
@Table(name = "tds_datasource_model_fields")
@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class DataSourceFieldDto extends BaseDto
{
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, updatable = false, nullable = false)
	@NonNull
	private Long id;

	@Column(name = "site_luid", updatable = false, nullable = false)
	private String siteLuid;

	/**
	 * Because insertable is false, JPA never writes this column, so its value is left to the
	 * database.
	 */
	@Column(name = "luid", unique = true, updatable = false, nullable = false, insertable = false)
	private String luid;

	@ManyToOne(optional = false)
	@JoinColumn(name = "datasource_model_id", foreignKey = @ForeignKey(name = "tds_datasource_model_fields_datasource_model_id_fkey"))
	@ToString.Exclude
	private DataSourceModelDto datasource;

	@Column(name = "qualified_name", updatable = false, nullable = false)
	@Convert(converter = QualifiedNameConverter.class)
	@NonNull
	private List<String> qualifiedNameComponents = new ArrayList<>();

	@Column(name = "caption")
	private String caption;

	@Column(name = "is_hidden", nullable = false)
	private Boolean isHidden = false;

	@Column(name = "is_auto_hidden")
	private Boolean isAutoHidden = false;

	@Column(name = "is_layered")
	private Boolean isLayered = false;

	@Column(name = "field_type")
	private Integer fieldType = 0;

	@Column(name = "field_role")
	private Integer fieldRole = 0;

	@Column(name = "user_description")
	@Convert(converter = UserDescriptionConverter.class)
	@NonNull
	private List<FormattedTextRunJson> userDescription = new ArrayList<>();

	@Column(name = "folder_name")
	private String folderName;

	@Column(name = "user_caption")
	private String userCaption;

	@Column(name = "server_caption")
	private String serverCaption;

	public ExternalFieldIdentifier getExternalFieldIdentifier()
	{
		// This throws NullPointerException if datasource is unset; the list is passed as is, not
		// copied here.
		return new ImmutableExternalFieldIdentifier(getDatasource().getId(), getQualifiedNameComponents());
	}

	@Data
	private final class ImmutableExternalFieldIdentifier implements ExternalFieldIdentifier
	{
		private final Long dataSourceId;
		private final List<String> qualifiedNameComponents;
	}

	public interface ExternalFieldIdentifier
	{
		Long getDataSourceId();

		List<String> getQualifiedNameComponents();
	}
}
