package com.vallalor.loom.lang.expressions.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.exceptions.frontend.AggregationFunctionNotSupported;
import com.vallalor.loom.exceptions.frontend.UnknownFunction;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.TypeRelationships;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingReturnType;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.vallalor.loom.lang.api.types.TypeRestriction;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * ExpressionTypeProvider used for functions.
 *
 * <p>This provider keeps track of the function's matching signatures and return type. When it is
 * refined, it narrows the matching signatures and refines the parameter type providers and the
 * return type accordingly.
 */
public class FunctionTypeProvider implements ExpressionTypeProvider {
  /**
   * Tracks the signatures still possible for one call. Each refinement narrows them and pushes the
   * narrowed types into the parameter providers.
   */
  @Nonnull @JsonProperty("name")
  final String name;

  @Nonnull @JsonProperty("sourceInfo")
  final ExpressionSourceInfo sourceInfo;

  @Nonnull @JsonProperty("paramProviders")
  final List<ExpressionTypeProvider> paramProviders;

  @JsonProperty("matchingFunctions")
  List<ExpressionFunction> matchingFunctions;

  @JsonProperty("returnValue")
  TypeRestrictions returnValue;

  @JsonCreator
  FunctionTypeProvider(
      @JsonProperty("name") @Nonnull String name,
      @JsonProperty("sourceInfo") @Nonnull ExpressionSourceInfo sourceInfo,
      @JsonProperty("matchingFunctions") @Nonnull List<ExpressionFunction> matchingFunctions,
      @JsonProperty("returnValue") @Nonnull TypeRestrictions returnValue,
      @JsonProperty("paramProviders") @Nonnull List<ExpressionTypeProvider> paramProviders) {
    this.name = name;
    this.sourceInfo = sourceInfo;
    this.matchingFunctions = matchingFunctions;
    this.returnValue = returnValue;
    this.paramProviders = paramProviders;
  }

  /**
   * An unknown name in this list gets the aggregation-not-supported error instead of
   * unknown-function.
   */
  private static final List<String> LOD_FUNCTIONS =
      Arrays.asList(
          "MAX",
          "MIN",
          "SUM",
          "AVG",
          "COUNT",
          "COUNTD",
          "MEDIAN",
          "STDEV",
          "STDEVP",
          "VAR",
          "VARP",
          "PERCENTILE");

  /**
   * Creates a function type provider and refines it against the given return value.
   *
   * @param name The function name
   * @param functions All of the possible functions that match the name
   * @param sourceInfo Where the function call is located
   * @param returnValue The current return value
   * @param paramProviders The parameter providers
   */
  @Nonnull
  public static Created<FunctionTypeProvider> create(
      @Nonnull String name,
      @Nonnull List<ExpressionFunction> functions,
      @Nonnull ExpressionSourceInfo sourceInfo,
      @Nonnull TypeRestrictions returnValue,
      @Nonnull List<ExpressionTypeProvider> paramProviders)
      throws ConflictingExpressionType,
          ConflictingParameterTypes,
          ConflictingReturnType,
          UnknownFunction,
          AggregationFunctionNotSupported {
    // An empty candidate list fails at once, so a provider never starts with no signatures.
    if (functions.isEmpty()) {
      if (LOD_FUNCTIONS.contains(name)) {
        throw new AggregationFunctionNotSupported(new TableauErrorCode(-46138845), sourceInfo);
      } else {
        throw new UnknownFunction(
            new ServerStatusInfo(
                new TableauErrorCode(-1541897214),
                TableauErrorSource.Content,
                TableauStatusCode.INVALID_ARGUMENT),
            name);
      }
    }
    FunctionTypeProvider retVal =
        new FunctionTypeProvider(name, sourceInfo, functions, returnValue, paramProviders);

    // The first refinement runs against the initial return value. It may already narrow the
    // parameter providers, and that is what hasChanged reports.
    Updates update = retVal.refineFunctions(returnValue);
    boolean hasChanged = retVal.update(update);

    return new Created<>(retVal, hasChanged);
  }

  /**
   * Update the expression function provider with new function signatures and types
   *
   * @param updates The new function signatures and types
   * @return returns true if the updates changed the parameter types
   */
  private boolean update(Updates updates) {
    matchingFunctions = updates.newExpressionFunctions;
    returnValue = updates.newReturnValue;
    return updates.parametersWereUpdated;
  }

  @Override
  public TypeRestrictions getType() {
    return returnValue;
  }

  @Override
  public boolean refine(TypeRestrictions typeRestrictions)
      throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType {
    // A disjoint request fails before any signature or parameter is touched.
    TypeRelationships typeRelationships = returnValue.relationTo(typeRestrictions);
    if (typeRelationships == TypeRelationships.Disjoint) {
      throw new ConflictingExpressionType(
          new TableauErrorCode(1356051098), returnValue, typeRestrictions);
    }
    Updates refinementUpdates = refineFunctions(typeRestrictions);
    boolean typeChanged = update(refinementUpdates);
    return typeChanged;
  }

  /**
   * The shape is decided by the first remaining signature only. No signatures means scalar.
   */
  public String getShape() {
    if (matchingFunctions.isEmpty()) {
      return "scalar";
    }

    String retVal = "scalar";
    if (matchingFunctions.get(0).isAggregate) {
      retVal = "aggregate";
    } else if (matchingFunctions.get(0).isTableCalc) {
      retVal = "tablecalc";
    }
    return retVal;
  }

  /**
   * This function takes the matching expression functions, the parameter type providers (who may
   * have updated parameter types), and a new return value, and tries to find the function
   * signatures that match the new types and return value. This function will also update the
   * parameter type providers with the most general types available.
   *
   * @param newRetValRestrictions The restrictions the return value must now satisfy
   * @return Whether the parameter types have changed, the remaining matching functions, and the
   *     updated return type
   * @throws ConflictingExpressionType If refining a parameter type provider fails
   * @throws ConflictingParameterTypes If the parameter types can't be used with any of the
   *     functions, this gets thrown
   * @throws ConflictingReturnType If the new return type conflicts with the states of the function,
   *     parameters and return type prior to being updated
   */
  private Updates refineFunctions(TypeRestrictions newRetValRestrictions)
      throws ConflictingExpressionType,
          ConflictingParameterTypes,
          ConflictingReturnType {

    // The parameter types are captured once here. Refinements made to providers further down do
    // not feed back into this pass.
    ImmutableList.Builder<TypeRestrictions> builder = ImmutableList.builder();
    for (ExpressionTypeProvider provider : paramProviders) {
      builder.add(provider.getType());
    }
    List<TypeRestrictions> params = builder.build();

    // Get the set of functions that match the parameter types
    List<ExpressionFunction> functionsWithMatchingParameters = new ArrayList<>();
    for (ExpressionFunction currFun : matchingFunctions) {
      if (currFun.paramTypes.size() == params.size()) {
        boolean matches = true;
        for (int i = 0; matches && i < currFun.paramTypes.size(); i++) {
          TypeRestrictions currParam = params.get(i);
          // Each argument's current restriction must contain the signature's type for that
          // position.
          matches &= currParam.isSuperSetOf(currFun.paramTypes.get(i));
        }
        if (matches) {
          functionsWithMatchingParameters.add(currFun);
        }
      } else if (currFun.paramTypes.size() < params.size() && currFun.isVarArgs) {
        boolean matches = true;
        int i;
        BasicType basicType = null;
        for (i = 0; matches && i < currFun.paramTypes.size(); i++) {
          TypeRestrictions currParam = params.get(i);
          basicType = currFun.paramTypes.get(i);
          matches &= currParam.isSuperSetOf(basicType);
        }
        // The remaining arguments must match the last declared parameter type
        for (; matches && i < params.size(); i++) {
          TypeRestrictions currParam = params.get(i);
          matches &= currParam.isSuperSetOf(basicType);
        }
        if (matches) {
          functionsWithMatchingParameters.add(currFun);
        }
      }
    }

    if (functionsWithMatchingParameters.isEmpty()) {
      throw new ConflictingParameterTypes(
          new TableauErrorCode(1520016104), sourceInfo, name, params);
    }

    // Refine the return value so that it conforms to the new return type.
    TypeRestrictions refinedReturnValue = returnValue.refineType(newRetValRestrictions);

    // Check if the refined return value is still valid.
    if (refinedReturnValue != returnValue && refinedReturnValue.isEmpty()) {
      throw new ConflictingReturnType(
          new TableauErrorCode(-1653905022),
          sourceInfo,
          name,
          returnValue,
          newRetValRestrictions);
    }

    TypeUnion[] possibleTypes = new TypeUnion[paramProviders.size()];
    Arrays.fill(possibleTypes, TypeUnion.EMPTY_UNION);
    TypeUnion possibleRetVals = TypeUnion.EMPTY_UNION;

    // Using the function signature and parameter types, filter the functions to see if
    // they will support the new return type.
    List<ExpressionFunction> functionsWithMatchingParametersAndReturnValue = new ArrayList<>();
    for (ExpressionFunction currFun : functionsWithMatchingParameters) {
      // Check if the TypeRestrictions has an intersecting type with the currFun.returnType.

      TypeUnion typesCoercibleFromReturnType = new TypeUnion(currFun.returnType).withCoercibleTypes();
      boolean isFunctionReturnValueCompatibleWithRefinedReturnValue =
          refinedReturnValue.containsIntersectingTypes(typesCoercibleFromReturnType);

      if (isFunctionReturnValueCompatibleWithRefinedReturnValue) {
        functionsWithMatchingParametersAndReturnValue.add(currFun);
        // Update all the parameter types possibilities from the refined return type.

        for (int i = 0; i < possibleTypes.length && !currFun.paramTypes.isEmpty(); i++) {
          // Each parameter slot becomes the union of that position's types across the surviving
          // signatures. For example, f(A) and f(B) give slot 0 A∪B. Extra vararg slots take the
          // last parameter's type.
          possibleTypes[i] = possibleTypes[i].union(
              currFun.paramTypes.get(Math.min(i, currFun.paramTypes.size() - 1)));
        }
        possibleRetVals = possibleRetVals.union(typesCoercibleFromReturnType);
      }
    }

    if (functionsWithMatchingParametersAndReturnValue.isEmpty()) {
      throw new ConflictingReturnType(
          new TableauErrorCode(836151199),
          sourceInfo,
          name,
          returnValue,
          newRetValRestrictions);
    }

    // Update the function return type to match all of the possible function return types as well as
    // the updated parameter types.
    TypeRestrictions newlyCalculatedReturnValue =
        refinedReturnValue.refineType(new TypeRestriction(possibleRetVals, sourceInfo));

    // Check if the signatures have updated from the function types being limited because of the
    // refined return value or the new return value being more restrictive than the function values.
    boolean signatureUpdated = !newlyCalculatedReturnValue.isSameType(refinedReturnValue);

    // update all of the parameter providers based on their refined types.
    for (int i = 0; i < possibleTypes.length; i++) {
      // Parameter providers are refined in place here. The caller stores only the returned
      // signatures and return type.
      signatureUpdated |=
          paramProviders
              .get(i)
              .refine(new TypeRestrictions(new TypeRestriction(possibleTypes[i], sourceInfo)));
    }

    return new Updates(
        signatureUpdated,
        functionsWithMatchingParametersAndReturnValue,
        newlyCalculatedReturnValue);
  }

  /**
   * Result of one refinement pass. parametersWereUpdated also turns true when only the return type
   * narrowed.
   */
  static final class Updates {
    final boolean parametersWereUpdated;
    final TypeRestrictions newReturnValue;
    final List<ExpressionFunction> newExpressionFunctions;

    public Updates(
        boolean parametersWereUpdated,
        List<ExpressionFunction> newExpressionFunctions,
        TypeRestrictions newReturnValue) {
      this.parametersWereUpdated = parametersWereUpdated;
      this.newExpressionFunctions = newExpressionFunctions;
      this.newReturnValue = newReturnValue;
    }
  }

  @Override
  public boolean equals(Object obj) {
    // Equality and hash cover the mutable signature list and return value, so both change after
    // refine.
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }
}
