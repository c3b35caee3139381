/*
 * Data profiling error whose message shows the given object in its string form.
 */
package com.vallalor.dataprofiling.engine.exceptions;

public class UnrecognizedObject extends DataProfilingException {

  public UnrecognizedObject(Object object) {
    super(String.format("Unrecognized object %s", object));
  }

}
