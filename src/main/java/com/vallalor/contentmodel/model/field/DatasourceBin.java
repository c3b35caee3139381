/*
 * A calculated field that also holds a bin size and a parameter reference, both kept as plain
 * strings. Its Lombok builder extends the parent's builder, so it can be used wherever a
 * CalculatedField builder is expected. The constructor passes most arguments up to CalculatedField
 * and then stores the two bin-specific values.
 */
package com.vallalor.contentmodel.model.field;

import com.google.common.collect.SetMultimap;
import com.vallalor.contentmodel.model.Aggregation;
import com.vallalor.contentmodel.model.Alias;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Data
@EqualsAndHashCode(callSuper = true)
public class DatasourceBin extends CalculatedField {

    private @Getter
    @Setter String binSize;
    private @Getter
    @Setter String parameterReference;

    @Builder
    /* package visibility */ DatasourceBin(String fieldName, String description, String friendlyName, boolean isHidden,
            String role, String type, String dataType, String folderName, String defaultFormat,
            String binSize, String parentName, List<Alias> valueAliases,
            String formula, String friendlyFormula, SetMultimap<String, String> datasourceToFieldReferences,
            Aggregation aggregation, String aggregateRoleFrom, boolean isLayered, String datasourceName,
            String parameterReference) {
        // Null and false are hard-coded for several parent arguments, so this builder cannot set
        // those parent values.
        super(fieldName, description, friendlyName, isHidden, role, type, dataType, folderName, defaultFormat,
                null, parentName, valueAliases, formula, friendlyFormula, datasourceToFieldReferences, null, false,
                false, aggregation, aggregateRoleFrom, isLayered, datasourceName);
        this.binSize = binSize;
        this.parameterReference = parameterReference;
    }

    // Lombok fills in this builder; it extends the parent's builder so it can be used in its place
    public static class DatasourceBinBuilder extends CalculatedField.CalculatedFieldBuilder {
        /**
         * Package-private, so code outside this package cannot create the builder directly.
         */
        DatasourceBinBuilder() {}
    }

}
