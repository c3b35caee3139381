package com.vallalor.contentmodel.model.field;

import com.vallalor.contentmodel.model.Aggregation;
import com.vallalor.contentmodel.model.Alias;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * Equality and hashing also cover the fields held by DatasourceField.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
public class DatasourceColumn extends DatasourceField {

    // Type of this field (e.g., integer, string, date, etc.)
    private String dataType;

    // Role of this field (e.g, measure, attribute)
    private String role;

    // Type of this field (e.g., ordinal, nominal, quantitative)
    private String type;

    // Default Format (e.g., #####, N/A, etc.)
    private String defaultFormat;

    // Value aliases for this field
    private List<Alias> valueAliases;

    // Semantic_role (e.g., [Country].[Name])
    private String semanticRole;

    private String parentName;

    // Aggregation (e.g., SUM(traffic), AVG(navigation type), etc.)
    private Aggregation aggregation;

    private String aggregateRoleFrom;

    /**
     * Package-private; code in other packages creates columns through builder().
     */
    @Builder
    /* package visibility */ DatasourceColumn(String fieldName, String description, String friendlyName,
            boolean isHidden, String role, String type, String dataType, String folderName,
            String defaultFormat, String semanticRole, String parentName, List<Alias> valueAliases,
            Aggregation aggregation, String aggregateRoleFrom, boolean isLayered) {
        // Name, description, friendly name, hidden flag, folder and layering belong to the parent;
        // the rest are held here.
        super(fieldName, description, friendlyName, isHidden, folderName, isLayered);
        this.role = role;
        this.type = type;
        this.dataType = dataType;
        this.defaultFormat = defaultFormat;
        // The caller's list is kept as is, so later changes to it show up here.
        this.valueAliases = valueAliases;
        this.semanticRole = semanticRole;
        this.parentName = parentName;
        this.aggregation = aggregation;
        this.aggregateRoleFrom = aggregateRoleFrom;
    }
}
