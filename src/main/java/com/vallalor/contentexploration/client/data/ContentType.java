/*
 * Read-only description of a content type and its fields. Neither class has setters, so both are
 * filled from the service's response.
 */
package com.vallalor.contentexploration.client.data;

import java.util.List;

/**
 * A content type registered with the content exploration service: its name, schema version and
 * fields.
 */
public class ContentType
{
    /**
     * Static nested class, so a Field needs no enclosing ContentType instance.
     */
    public static class Field
    {
        private String name;
        private boolean globalSearch;
        private boolean required;
        private String fieldType;

        public String getName()
        {
            return name;
        }

        public boolean isGlobalSearch()
        {
            return globalSearch;
        }

        public boolean isRequired()
        {
            return required;
        }

        public String getFieldType()
        {
            return fieldType;
        }
    }

    private String name;

    private int version;

    /**
     * Null rather than empty when the response has no fields, since it has no initializer.
     */
    private List<Field> fields;

    public String getName()
    {
        return name;
    }

    public int getVersion()
    {
        return version;
    }

    public List<Field> getFields()
    {
        return fields;
    }
}
