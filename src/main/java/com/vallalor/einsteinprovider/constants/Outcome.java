/*
 * String constants describing a prediction outcome: prediction kinds, goals and field types. They
 * also define which goals and field types each model kind accepts, plus a fixed mapping from field
 * type to prediction kind.
 */
package com.vallalor.einsteinprovider.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Outcome {

  /**
   * Non-static nested classes, but they only hold compile-time constants, read as
   * Outcome.PredictionType.BINARY and so on.
   */
  public final class PredictionType {
    public static final String NUMERIC = "Numeric";
    public static final String BINARY = "Binary";
    public static final String MULTICLASS = "MultiClass";
  }

  /**
   * Minimize and Maximize are the accepted goals for binary and regression models; None is the
   * only goal for multiclass.
   */
  public final class Goal {
    public static final String MINIMIZE = "Minimize";
    public static final String MAXIMIZE = "Maximize";
    public static final String NONE = "None";
  }

  public final class Type {
    public static final String TEXT = "Text";
    public static final String CATEGORICAL = "Categorical";
    public static final String NUMBER = "Number";
  }

  // Binary Model Goals
  public static final Set<String> ACCEPTED_BINARY_MODEL_GOALS          = new HashSet<String>(Arrays.asList(Goal.MINIMIZE, Goal.MAXIMIZE));

  // Regression Model Goals
  public static final Set<String> ACCEPTED_REGRESSION_MODEL_GOALS      = new HashSet<String>(Arrays.asList(Goal.MINIMIZE, Goal.MAXIMIZE));

  // Multiclass Model Goals
  public static final Set<String> ACCEPTED_MULTICLASS_MODEL_GOALS      = new HashSet<String>(Arrays.asList(Goal.NONE));

  // Binary Classifier Types
  public static final Set<String> ACCEPTED_BINARY_MODEL_TYPES          = new HashSet<String>(Arrays.asList(Type.TEXT));

  // Multi-class Classifier Types
  public static final Set<String> ACCEPTED_MULTICLASS_CLASSIFIER_TYPES = new HashSet<String>(Arrays.asList(Type.CATEGORICAL));

  // Regression Types
  public static final Set<String> ACCEPTED_REGRESSION_TYPES            = new HashSet<String>(Arrays.asList(Type.NUMBER));

  /**
   * Double-brace initialisation fills an anonymous HashMap subclass once at class load; each of
   * the three field types maps to exactly one prediction kind.
   */
  private static final Map<String, String> TYPE_TO_PREDICTION_TYPE = new HashMap<String, String>() {{
    put(Outcome.Type.TEXT, PredictionType.BINARY);
    put(Outcome.Type.NUMBER, PredictionType.NUMERIC);
    put(Outcome.Type.CATEGORICAL, PredictionType.MULTICLASS);
  }};

  /**
   * Read-only view of the private map: "Text" gives "Binary", "Number" gives "Numeric", and an
   * unmapped type gives null.
   */
  public static final Map<String, String> OUTCOME_TYPE_TO_PREDICTION_TYPE = Collections.unmodifiableMap(TYPE_TO_PREDICTION_TYPE);
}
