package com.vallalor.metadata.codegen.graphlet.util;

import net.bytebuddy.description.annotation.AnnotationList;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.description.type.TypeDescription;

/**
 * A {@link TypeDescription} which is used for type definitions that haven't been created yet.
 *
 * <p>In order to support forward references, we maintain a stub (forward) type description for the type
 * and resolve it later when the entire type hierarchy is available.
 */
public class ForwardTypeDescription extends TypeDescription.Latent {

  public ForwardTypeDescription(String packageName, String entityName) {
    // The name is packageName + "." + entityName, e.g. "a.b" and "Foo" give "a.b.Foo". The type
    // has no super type and no interfaces.
    super(packageName + "." + entityName, Visibility.PUBLIC.getMask(), null, new Generic[0]);
  }

  @Override
  public TypeDescription getDeclaringType() {
    // Always reported as a top-level type.
    return null;
  }

  @Override
  public AnnotationList getDeclaredAnnotations() {
    return new AnnotationList.Empty();
  }
}
