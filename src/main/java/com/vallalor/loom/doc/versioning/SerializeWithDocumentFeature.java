package com.vallalor.loom.doc.versioning;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a document property that is written only for documents whose version has the named
 * feature (such as "document.v2018_2_2.Flow").
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
public @interface SerializeWithDocumentFeature {
  String id();
}
