package com.vallalor.contentexploration.client.data;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * Names a field's JSON member by the GsonNamingPolicy of the class that declares it, and by the
 * field's own name where the class has none.
 */
public class AnnotationFieldNamingStrategy implements FieldNamingStrategy
{
    @Override
    public String translateName(Field field)
    {
        GsonNamingPolicy policy = field.getDeclaringClass().getAnnotation(GsonNamingPolicy.class);
        return policy == null ? field.getName() : policy.value().translateName(field);
    }
}
