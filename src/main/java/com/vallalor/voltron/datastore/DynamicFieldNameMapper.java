/*
 * Translates between registered content fields and the field names used in the search index.
 * Outgoing names get a suffix made from the field's value type plus a list marker, except for a
 * fixed set of system fields that are kept as they are. Global and basic-tokenizer names are
 * derived from these. The reverse lookup checks the built-in system names first and otherwise
 * searches every registered type for a field with that exact name.
 */
package com.vallalor.voltron.datastore;

import com.vallalor.voltron.expressions.model.UnknownFieldException;
import com.vallalor.voltron.types.registration.ContentField;
import com.vallalor.voltron.types.registration.ContentFieldType;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/**
 * DynamicFieldNameMapper will map ContentFields to their document field,
 * taking into account dynamic mappings on ElasticSearch.
 */
public class DynamicFieldNameMapper implements IFieldNameMapper {

    /**
     * System fields that are stored under their plain names, with no type or list suffix.
     */
    private static final Set<String> NON_DYNAMIC_FIELDS = new HashSet<>();

    static {
        NON_DYNAMIC_FIELDS.add("uri");
        NON_DYNAMIC_FIELDS.add("version");
        NON_DYNAMIC_FIELDS.add("permission_sets");
        NON_DYNAMIC_FIELDS.add("derived_permission_sets");
        NON_DYNAMIC_FIELDS.add("owners");
        NON_DYNAMIC_FIELDS.add("derived_owners");
    }

    private final IContentRegistration registration;

    public DynamicFieldNameMapper(IContentRegistration registration) {
        this.registration = registration;
    }

    @Override
    public String getFieldName(ContentField field) {
        if (NON_DYNAMIC_FIELDS.contains(field.getName())) {
            return field.getName();
        }

        // For example, a STRING list field named title becomes title_string_list, and a
        // WHOLE_NUMBER field named views becomes views_number.
        return field.getName() + "_" + getTypeName(field.getFieldType()) + getListSpecifier(field);
    }

    /**
     * Returns the name of the global field corresponding to the given field.
     */
    @Override
    public String getGlobalFieldName(ContentField field) {
        // Uses the bare name with no type suffix, so title maps to title_global whatever its type.
        return field.getName() + "_global";
    }

    @Override
    public String getBasicTokenizerFieldName(ContentField field) {
        // Appends to the full mapped name, giving title_string_list.basic_tokenizer, or
        // uri.basic_tokenizer for a system field.
        return this.getFieldName(field) + ".basic_tokenizer";
    }

    private String getListSpecifier(ContentField field) {
        if (field.isList()) {
            return "_list";
        }
        return "";
    }

    private String getTypeName(ContentFieldType fieldType) {
        switch (fieldType) {
            case BOOLEAN:
                return "bool";
            case DATE:
                return "date";
            case DECIMAL:
                return "decimal";
            case STRING:
                return "string";
            case WHOLE_NUMBER:
                return "number";
            default:
                // A field type not listed here has no suffix, so mapping it fails instead of
                // producing a partial name.
                throw new IllegalArgumentException("Unrecognized ContentFieldType: " + fieldType.name());
        }
    }

    @Override
    public ContentField getContentFieldFromName(final String fieldName) {
        if (fieldName.equals("uri")) {
            return ContentField.URI_FIELD;
        }

        if (fieldName.equals("type")) {
            return ContentField.CONTENT_TYPE_FIELD;
        }

        if (fieldName.equals("global")) {
            return ContentField.GLOBAL_TYPE_FIELD;
        }

        if (fieldName.equals("permission_sets")) {
            return ContentField.CONTENT_PERMISSION_SET_FIELD;
        }

        if (fieldName.equals("derived_permission_sets")) {
            return ContentField.CONTENT_DERIVED_PERMISSION_SET_FIELD;
        }

        if (fieldName.equals("owners")) {
            return ContentField.CONTENT_OWNER_SET_FIELD;
        }

        if (fieldName.equals("derived_owners")) {
            return ContentField.CONTENT_DERIVED_OWNER_FIELD;
        }

        // Matches the plain registered name, not the suffixed index name, so title_string resolves
        // only if some field is registered under exactly that name. If several types share a name,
        // the first one in iteration order wins.
        final Optional<ContentField> field = this.registration.getTypes().stream()
                                 .flatMap(contentType -> contentType.getFields().stream())
                                 .filter(contentField -> contentField.getName().equals(fieldName))
                                 .findFirst();

        if (!field.isPresent()) {
            // Neither a built-in name nor any registered field matched.
            throw new UnknownFieldException(fieldName);
        }

        return field.get();
    }
}
