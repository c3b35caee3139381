/*
 * Lets callers ask a composite field for the names it is built from.
 */
package com.vallalor.contentmodel.model.field;

import java.util.Set;

public interface IComposedOfFields {
    Set<String> getAllComposingFields();
}
