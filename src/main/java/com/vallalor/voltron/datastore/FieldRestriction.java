/*
 * Lists the fields to include and exclude; callers fill the live collections returned by the
 * getters, which start out empty.
 */
package com.vallalor.voltron.datastore;

import com.vallalor.voltron.types.registration.ContentField;

import java.util.ArrayList;
import java.util.Collection;

public class FieldRestriction {
    private Collection<ContentField> includes = new ArrayList<>();
    private Collection<ContentField> excludes = new ArrayList<>();

    public Collection<ContentField> getFieldIncludes() {
        return includes;
    }

    public Collection<ContentField> getFieldExcludes() {
        return excludes;
    }
}
