package com.vallalor.loom.lang.operationHelpers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.utils.ColumnNameUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * TypeEnvironmentProvider for the right-hand side of a join. This TypeEnvironmentProvider renames right-side fields
 * whose names conflict with left-side field names. Renaming happens immediately such that the output type name
 * contains the post-join column name.
 */
public final class JoinOperationTypeProvider extends BaseOperationTypeProvider {
    /**
     * The output type environment
     */
    final TypeEnvironment outTypeEnv;

    /**
     * Names on the left input; a right-side field whose name is in this set gets a uniquified
     * output name.
     */
    private final Set<String> leftsideNames;

    /**
     * Maps a right-side name to its output name. It is filled as collisions are found, and
     * getRenameMap returns this same map.
     */
    private final Map<String, String> renameMap;

    /**
     * Create a TypeEnvironmentProvider for the right-hand side of a join.
     *
     * @param outputEndpoint output endpoint for which fields from right-hand side will be registered
     * @param rhsEnvironment right-hand side input type environment
     * @param leftsideNames  names of fields in left hand side. Used for renaming right side fields conflicting with them
     * @param outTypeEnv     output type environment
     * @param renameMap      map from right-side field names to their renamed output names
     */
    @JsonCreator
    public JoinOperationTypeProvider(
            @JsonProperty("outputEndpoint") OutputEndpoint outputEndpoint,
            @JsonProperty("inTypeEnv") TypeEnvironment rhsEnvironment,
            @JsonProperty("leftsideNames") Set<String> leftsideNames,
            @JsonProperty("outTypeEnv") TypeEnvironment outTypeEnv,
            @JsonProperty("renameMap") final Map<String, String> renameMap
    ) {
        super(outputEndpoint, rhsEnvironment);
        this.leftsideNames = leftsideNames;
        this.outTypeEnv = outTypeEnv;
        this.renameMap = renameMap;
    }

    public Map<String, String> getRenameMap() {
        return renameMap;
    }

    public Set<String> getLeftsideNames() {
        return leftsideNames;
    }

    public TypeEnvironment getOutTypeEnv() {
        return outTypeEnv;
    }

    /**
     * Mirrors a newly assumed right-side field into the output environment, renamed if its name
     * collides with a left name or an output name given out earlier. The asserts require that the
     * output name is not already present.
     */
    @Override
    protected void assumedTypeAdded(FieldType fieldType) {
        final String name = fieldType.name;
        if (leftsideNames.contains(name) || outTypeEnv.getType(name) != null) {
            // The new name is uniquified against the left names and the names already in use on either side.
            final Set<String> takenNames = new HashSet<>(leftsideNames);
            String uniqueName = ColumnNameUtils.uniquifyColumnName(name, takenNames);
            while (outTypeEnv.getType(uniqueName) != null || inTypeEnv.getType(uniqueName) != null) {
                takenNames.add(uniqueName);
                uniqueName = ColumnNameUtils.uniquifyColumnName(name, takenNames);
            }
            final String joinName = uniqueName;
            final FieldType joinResultField = new FieldType(
                joinName,
                fieldType.collation,
                fieldType.typeRestrictions,
                fieldType,
                outputEndpoint,
                null);

            renameMap.put(name, joinName);

            assert (outTypeEnv.getType(joinName) == null);
            outTypeEnv.addNewTypeAndMarkAssumed(joinResultField);
        }
        else {
            assert (outTypeEnv.getType(name) == null);
            outTypeEnv.addNewTypeAndMarkAssumed(fieldType);
        }
    }

    @Override
    protected void typeRefined(FieldType preRefinedField) {
        String name = preRefinedField.name;
        String joinName = renameMap.getOrDefault(preRefinedField.name, preRefinedField.name);

        final FieldType outType = outTypeEnv.getType(joinName);
        // getOrDefault returns the very same name reference when no rename exists, so a different
        // reference means a rename was recorded.
        if (joinName != name) {
            if (outType.previousField == preRefinedField) {
                final FieldType postRefinedField = inTypeEnv.getType(name);
                final FieldType joinResultField =
                    new FieldType(
                        joinName,
                        postRefinedField.collation,
                        postRefinedField.typeRestrictions,
                        postRefinedField,
                        outputEndpoint,
                        null);
                outTypeEnv.overrideType(joinResultField);
            }
        } else if (outType == preRefinedField) {
            final FieldType postRefinedField = inTypeEnv.getType(name);
            outTypeEnv.overrideType(postRefinedField);
        }
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof JoinOperationTypeProvider) {
            JoinOperationTypeProvider joinOperationTypeProvider = (JoinOperationTypeProvider) object;
            // hashCode hashes inTypeEnv and outputEndpoint directly alongside these three fields;
            // keep both methods in step when fields change.
            return (super.equals(object)) &&
                    (Objects.equals(this.outTypeEnv, joinOperationTypeProvider.outTypeEnv)) &&
                    (Objects.equals(this.leftsideNames, joinOperationTypeProvider.leftsideNames)) &&
                    (Objects.equals(this.renameMap, joinOperationTypeProvider.renameMap));
        }
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                outTypeEnv,
                inTypeEnv,
                outputEndpoint,
                leftsideNames,
                renameMap);
    }
}
