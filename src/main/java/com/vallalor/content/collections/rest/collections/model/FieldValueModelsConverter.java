/*
 * A Jackson converter that flattens a FieldValueModels wrapper to its bare item list, so JSON can
 * write a plain array in place of the wrapper object.
 */
package com.vallalor.content.collections.rest.collections.model;

import com.fasterxml.jackson.databind.util.StdConverter;

import java.util.List;

/**
 * Field value models converter.
 */
public class FieldValueModelsConverter extends StdConverter<FieldValueModels, List<FieldValueModel>>
{
    @Override
    public List<FieldValueModel> convert(FieldValueModels user)
    {
        return user.getItems();
    }
}
