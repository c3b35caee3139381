package com.vallalor.loom.doc.serialization;

import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedClass;
import com.fasterxml.jackson.databind.introspect.NopAnnotationIntrospector;

/**
 * Stub annotation introspector. For the time being its only role is to hook the classes filtered by
 * LoomFilterProvider into the Jackson object serialization machinery.
 */
public class LoomAnnotationIntrospector extends NopAnnotationIntrospector {

    /**
     * Only class-level annotations get a filter id. The id is the matching Class object from
     * FILTERED_CLASSES, and when several listed supertypes match, the first in iteration order
     * wins.
     */
    @Override
    public Object findFilterId(Annotated ann) {
        Object filterId = null;
        if (ann instanceof AnnotatedClass) {
            AnnotatedClass annotatedClass = (AnnotatedClass) ann;
            filterId = LoomFilterProvider.FILTERED_CLASSES.stream()
                    .filter(e -> e.isAssignableFrom(annotatedClass.getAnnotated()))
                    .findFirst()
                    .orElse(null);
        }

        // Null means no filter, for members and for classes that extend or implement nothing
        // listed.
        return filterId;
    }
}
