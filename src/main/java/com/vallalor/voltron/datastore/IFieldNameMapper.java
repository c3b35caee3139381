/*
 * Maps content fields to index field names, including the global and basic-tokenizer variants, and
 * maps names back to fields.
 */
package com.vallalor.voltron.datastore;

import com.vallalor.voltron.types.registration.ContentField;

public interface IFieldNameMapper {
    String getFieldName(ContentField field);

    String getGlobalFieldName(ContentField field);

    String getBasicTokenizerFieldName(ContentField field);

    ContentField getContentFieldFromName(String name);
}
