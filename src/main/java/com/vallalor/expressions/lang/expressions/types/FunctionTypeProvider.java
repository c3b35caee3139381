package com.vallalor.expressions.lang.expressions.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.vallalor.expressions.lang.expressions.api.ExpressionTypeProvider;
import com.vallalor.expressions.lang.expressions.api.exceptions.AggregationFunctionNotSupported;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingExpressionType;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingParameterTypes;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingReturnType;
import com.vallalor.expressions.lang.expressions.api.exceptions.UnknownFunction;
import com.vallalor.expressions.lang.expressions.api.types.BasicType;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionFunction;
import com.vallalor.expressions.lang.expressions.api.types.ExpressionSourceInfo;
import com.vallalor.expressions.lang.expressions.api.types.TypeRelationships;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestriction;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;
import com.vallalor.expressions.lang.expressions.api.types.TypeUnion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * A TypeProvider for Functions
 */
public class FunctionTypeProvider implements ExpressionTypeProvider {
    /**
     * Identifier of the called function; used to look up the aggregate names and reported in
     * conflict errors.
     */
    @Nonnull
    @JsonProperty("name")
    final String name;

    @Nonnull
    @JsonProperty("sourceInfo")
    final ExpressionSourceInfo sourceInfo;

    @Nonnull
    @JsonProperty("paramProviders")
    final List<ExpressionTypeProvider> paramProviders;

    /**
     * Replaced after every successful refinement by the surviving overloads, each time a subset of
     * the previous list, so it only ever shrinks.
     */
    @JsonProperty("matchingFunctions")
    List<ExpressionFunction> matchingFunctions;

    /**
     * Narrowed together with matchingFunctions; never widened by refine.
     */
    @JsonProperty("returnValue")
    TypeRestrictions returnValue;

    /**
     * Used for JSON deserialization and by create; it stores the values as given and runs no
     * refinement or checks.
     */
    @JsonCreator
    FunctionTypeProvider(
            @JsonProperty("name") @Nonnull String name,
            @JsonProperty("sourceInfo")@Nonnull ExpressionSourceInfo sourceInfo,
            @JsonProperty("matchingFunctions")@Nonnull List<ExpressionFunction> matchingFunctions,
            @JsonProperty("returnValue")@Nonnull TypeRestrictions returnValue,
            @JsonProperty("paramProviders") @Nonnull List<ExpressionTypeProvider> paramProviders) {
        this.name = name;
        this.sourceInfo = sourceInfo;
        this.matchingFunctions = matchingFunctions;
        this.returnValue = returnValue;
        this.paramProviders = paramProviders;
    }

    /**
     * Aggregate function names; an unresolved call to one of these is reported as
     * AggregationFunctionNotSupported instead of UnknownFunction.
     */
    private static final List<String> LOD_FUNCTIONS = Arrays.asList(
            "MAX", "MIN", "SUM", "AVG", "COUNT", "COUNTD", "MEDIAN", "STDEV", "STDEVP", "VAR", "VARP", "PERCENTILE"
    );

    @Nonnull
    public static ExpressionTypeProvider.Created<FunctionTypeProvider> create(
            @Nonnull String name,
            @Nonnull List<ExpressionFunction> functions,
            @Nonnull ExpressionSourceInfo sourceInfo,
            @Nonnull TypeRestrictions returnValue,
            @Nonnull List<ExpressionTypeProvider> paramProviders
    ) throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType, UnknownFunction, AggregationFunctionNotSupported {
        // Lookup is an exact, case-sensitive match against LOD_FUNCTIONS, so only the upper-case
        // spelling selects AggregationFunctionNotSupported.
        if (functions.isEmpty()) {
        	if(LOD_FUNCTIONS.contains(name)) {
        		throw new AggregationFunctionNotSupported(sourceInfo);
        	} else {
        		throw new UnknownFunction(name);
        	}
        }
        // Refine once against the initial return value so the overload list is narrowed by the
        // current argument types before the provider is returned.
        FunctionTypeProvider retVal = new FunctionTypeProvider(name, sourceInfo, functions, returnValue, paramProviders);
        Updates update = retVal.refineFunctions(returnValue);
        // hasChanged is true if the return type narrowed or any argument provider reported a
        // change.
        boolean hasChanged = retVal.update(update);
        return new ExpressionTypeProvider.Created<>(retVal, hasChanged);
    }

    /**
     * Update Signature
     */
    private boolean update(Updates updates) {
        // The function that was called may have changed
        matchingFunctions = updates.newExpressionFunctions;

        // Update the return value
        returnValue = updates.newReturnValue;
        // Despite the name, this flag is also set when only the return value narrowed.
        return updates.parametersWereUpdated;
    }

    @Override
    public TypeRestrictions getType() {
        return returnValue;
    }

    @Override
    public boolean refine(TypeRestrictions typeRestrictions) throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType {
        // Reject an incompatible restriction before narrowing any overloads or arguments.
        TypeRelationships typeRelationships = returnValue.relationTo(typeRestrictions);
        if (typeRelationships == TypeRelationships.Disjoint) {
            throw new ConflictingExpressionType(returnValue, typeRestrictions);
        }

        Updates refinementUpdates = refineFunctions(typeRestrictions);
        // Fields are replaced only after refineFunctions returns, so a thrown conflict leaves this
        // provider's overloads and return value untouched.
        boolean typeChanged = this.update(refinementUpdates);
        return typeChanged;
    }

    public String getShape() {
        // create and refineFunctions never leave the list empty.
        if (matchingFunctions.isEmpty()) {
            return "scalar";
        }
        String retVal = "scalar";
        // Decided by the first remaining overload alone; aggregate takes precedence over table
        // calculation.
        if (matchingFunctions.get(0).isAggregate) {
            retVal = "aggregate";
        } else if (matchingFunctions.get(0).isTableCalc) {
            retVal = "tablecalc";
        }
        return retVal;
    }

    @Nonnull
    public List<ExpressionTypeProvider> getParamProviders() {
        return this.paramProviders;
    }

    /**
     * narrow the parameter types to match the return type.
     * @param newRetValRestrictions refinement to apply
     * @return the remaining functions, the new return value and whether the signature changed
     */
    private Updates refineFunctions(TypeRestrictions newRetValRestrictions) throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType {

        // calc the list of all subtypes for the params.
        ImmutableList.Builder<TypeRestrictions> builder = ImmutableList.builder();
        // Snapshot of each argument's current type, taken before any argument is refined below.
        for (ExpressionTypeProvider provider : this.paramProviders) {
            builder.add(provider.getType());
        }
        List<TypeRestrictions> params = builder.build();

        // find all legit functions to call - basically find functions with the right number of params
        List<ExpressionFunction> functionsWithMatchingParameters = new ArrayList<>();
        for (ExpressionFunction currFun : this.matchingFunctions) {

            // Exact arity: each argument's restriction must still contain the declared parameter
            // type.
            if (currFun.paramTypes.size() == params.size()) {
                // check 1-to-1 params to args
                boolean matches = true;
                // Stops at the first mismatching position.
                for (int i = 0; matches && i < currFun.paramTypes.size(); i++) {
                    TypeRestrictions currParam = params.get(i);
                    matches &= currParam.isSuperSetOf(currFun.paramTypes.get(i));
                }
                if (matches) {
                    functionsWithMatchingParameters.add(currFun);
                }
            } else if ((currFun.paramTypes.size() < params.size()) && currFun.isVarArgs) {
                // check 1-to-1 params to args on the params that are there, and then check that the rest match
                // the last argument.

                // check 1-to-1 params to args
                boolean matches = true;

                // initialize the type for all the vararg param positions to the param of the last explicitly defined
                // param.  They will get refined against the actual incoming param types themselves
                BasicType paramTypeForVarArgs = null;
                // Declared to outlive the loop so the vararg loop resumes at the first extra
                // argument. Example: paramTypes [int, string] with 4 arguments checks arguments 2
                // and 3 against string.
                int i;
                for (i = 0; matches && i < currFun.paramTypes.size(); ++i) {
                    TypeRestrictions currParam = params.get(i);
                    paramTypeForVarArgs = currFun.paramTypes.get(i);
                    matches &= currParam.isSuperSetOf(paramTypeForVarArgs);
                }

                // i is now at a position in the params for the varargs.
                // check the rest of the incoming params against the rest of the function params
                for ( ; matches && i < params.size(); ++i) {
                    TypeRestrictions currParam = params.get(i);
                    matches &= currParam.isSuperSetOf(paramTypeForVarArgs);
                }

                if (matches) {
                    functionsWithMatchingParameters.add(currFun);
                }

            }
        }
        // No overload accepts the argument types at all.
        if (functionsWithMatchingParameters.isEmpty()) {
            throw new ConflictingParameterTypes(sourceInfo, name, params);
        }
        // now figure out the overlap this enclosing parent context requires (e.g. IF)
        TypeRestrictions refinedReturnValue = returnValue.refineType(newRetValRestrictions);
        // Identity comparison: only a result that differs from the current instance is checked for
        // emptiness.
        if (refinedReturnValue != returnValue && refinedReturnValue.isEmpty()) {
            throw new ConflictingReturnType(sourceInfo, name, returnValue, newRetValRestrictions);
        }

        // Calculate the possible parameter values and return values for all of
        // the matching functions
        TypeUnion[] possibleTypes = new TypeUnion[this.paramProviders.size()];
        // Each position accumulates the union of parameter types over the surviving overloads,
        // starting from nothing.
        Arrays.fill(possibleTypes, TypeUnion.EMPTY_UNION);
        TypeUnion possibleRetVals = TypeUnion.EMPTY_UNION;
        List<ExpressionFunction> functionsWithMatchingParametersAndReturnValue = new ArrayList<>();
        for (ExpressionFunction currFun : functionsWithMatchingParameters) {
            // function return type has to be able to be converted to some member of the refined return value
            TypeUnion typesCoercibleFromReturnType = new TypeUnion(currFun.returnType).withCoercibleTypes();

            boolean isFunctionReturnValueCompatibleWithRefinedReturnValue =
                    refinedReturnValue.containsIntersectingTypes(typesCoercibleFromReturnType);
            if (isFunctionReturnValueCompatibleWithRefinedReturnValue) {
                functionsWithMatchingParametersAndReturnValue.add(currFun);
                for (int i = 0; i < possibleTypes.length && !currFun.paramTypes.isEmpty(); i++) {
                    possibleTypes[i] = possibleTypes[i].union(
                            currFun.paramTypes.get(Math.min(i, currFun.paramTypes.size() - 1)));
                }
                possibleRetVals = possibleRetVals.union(typesCoercibleFromReturnType);
            }
        }

        // Arity and argument types matched, but no overload can produce the required return type.
        if (functionsWithMatchingParametersAndReturnValue.isEmpty()) {
            throw new ConflictingReturnType(sourceInfo, name, returnValue, newRetValRestrictions);
        }

        // Narrow further to what the surviving overloads can actually return.
        TypeRestrictions newlyCalculatedReturnValue =
                refinedReturnValue.refineType(new TypeRestriction(possibleRetVals, this.sourceInfo));

        boolean signatureUpdated =
                !newlyCalculatedReturnValue.isSameType(refinedReturnValue);

        // now update the param providers (possibly passing down refinement)
        for (int i = 0; i < possibleTypes.length; i++) {
            TypeUnion currUnion = possibleTypes[i];
            // Push the narrowed parameter types down to the arguments; any argument that changes
            // marks the signature as updated.
            signatureUpdated |= this.paramProviders.get(i).refine(
                    new TypeRestrictions(new TypeRestriction(currUnion, this.sourceInfo)));
        }

        return new Updates(signatureUpdated, functionsWithMatchingParametersAndReturnValue, newlyCalculatedReturnValue);
    }

    /**
     * Result of one refinement pass, applied by update.
     */
    static final class Updates {
        final boolean parametersWereUpdated;
        final TypeRestrictions newReturnValue;
        final List<ExpressionFunction> newExpressionFunctions;

        public Updates(boolean parametersWereUpdated, List<ExpressionFunction> newExpressionFunctions, TypeRestrictions newReturnValue) {
            this.parametersWereUpdated = parametersWereUpdated;
            this.newExpressionFunctions = newExpressionFunctions;
            this.newReturnValue = newReturnValue;
        }
    }

}
