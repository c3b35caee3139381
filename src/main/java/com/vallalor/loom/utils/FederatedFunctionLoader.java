package com.vallalor.loom.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.Multimap;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.lang.api.types.BasicType;
import com.vallalor.loom.lang.api.types.ExpressionFunction;
import com.vallalor.loom.nativeapi.NativeConnectionApi;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads function signatures and expands them with argument-promotion permutations for type
 * checking.
 */
public class FederatedFunctionLoader {
    private static Logger logger = LoggerFactory.getLogger(FederatedFunctionLoader.class);
    private static final String LOOM_IO_EXCEPTION_MSG_RESOURCE_ID = "LoomIOExceptionMsg";

    // Maps a type to the type it can be promoted to. A function taking (Real, Bool) also gets an entry
    // for (Int, Bool), since an Int argument can be promoted to Real.
    public static final ImmutableBiMap<BasicType, BasicType> PromotionMap =
            ImmutableBiMap.of(
                    BasicType.Int, BasicType.Real,
                    BasicType.Date, BasicType.Datetime);

    /**
     * Loads a list of federation functions from native api to map from names to permutations.
     *
     * @return the list of functions used for type checking.
     */
    @Nonnull
    public static ImmutableListMultimap<String, ExpressionFunction> loadFederationFunctions(NativeConnectionApi api) throws LoomIOException {
        String jsonString = api.getFederationFunctions();
        try {
            // The anonymous TypeReference keeps the generic element type for Jackson.
            List<ExpressionFunction> federationFunctions = LoomLoader.OBJECT_MAPPER.readValue(jsonString, new TypeReference<List<ExpressionFunction>>() {});
            List<ExpressionFunction> localFederationFunctions = federationFunctions.stream().map(LocalFunctions::convertToClientFunction).collect(Collectors.toList());

            return makeFunctionMap(localFederationFunctions);
        } catch (IOException ioe) {
            // Parse failures are logged and rethrown as LoomIOException carrying the parser
            // message.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1239028243),
                TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
            logger.error("{} ({})", ioe.getMessage(), serverStatusInfo);
            throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_MSG_RESOURCE_ID, new Object[] { ioe.getMessage() });
        }
    }

    /**
     * Loads a list of functions from the given client path making a map from names to functions.
     *
     * @return the list of functions used for type checking; throws if the functions could not be found or read.
     */
    @Nonnull
    public static ImmutableListMultimap<String, ExpressionFunction> loadFunctions(String resourceId) throws LoomIOException {
        // The lookup order is: the classpath "/functionSets/<id>.json", then the id as a classpath
        // resource, then the id as a file path. The first hit wins.
        try {
            String resourcePath = "/functionSets/" + resourceId + ".json";
            InputStream is = FederatedFunctionLoader.class.getResourceAsStream(resourcePath);

            if (is == null) { // Try the path as if it is a resource.
                is = FederatedFunctionLoader.class.getResourceAsStream(resourceId);
            }

            if (is == null) { // Try the path as if it is a file.
                File functionFile = new File(resourceId);
                if (functionFile.exists()) {
                    is = new FileInputStream(functionFile);
                }
            }

            // Not finding any source throws a RuntimeException, which the IOException handler
            // below does not catch.
            if (is == null) {
                throw new RuntimeException("Unable to load expression functions: " + resourceId);
            }

            Multimap<String, ExpressionFunction> functionMultimap = LoomLoader.OBJECT_MAPPER.readValue(is,
                    new TypeReference<Multimap<String, ExpressionFunction>>() { } );
            // The returned multimap is an immutable copy.
            return ImmutableListMultimap.copyOf(functionMultimap);
        } catch (IOException ioe) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                new TableauErrorCode(-614976248), TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
            logger.error("{} ({})", ioe.getMessage(), serverStatusInfo);
            throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_MSG_RESOURCE_ID, new Object[] { ioe.getMessage() });
        }
    }

    /**
     * Maps each local type to its plain counterpart and returns all other types unchanged.
     */
    static BasicType convertLocal(BasicType basicType) {
        if (basicType == BasicType.Localint)
            return BasicType.Int;
        if (basicType == BasicType.Localreal)
            return BasicType.Real;
        if (basicType == BasicType.Localstr)
            return BasicType.Str;
        return basicType;
    }

    static ExpressionFunction eliminateLocals(ExpressionFunction expressionFunction) {
        // Return the same expression function if neither its return type nor any of its
        // arguments are of local type.
        if (!expressionFunction.returnType.isLocal() &&
                Collections2.filter(expressionFunction.paramTypes, paramType -> paramType.isLocal()).isEmpty()) {
            return expressionFunction;
        }
        // The rebuilt function keeps its name, group and all flags; only the types change.
        BasicType retType = convertLocal(expressionFunction.returnType);
        ImmutableList<BasicType> paramTypes = ImmutableList.copyOf(Collections2.<BasicType, BasicType>transform(expressionFunction.paramTypes, paramType -> convertLocal(paramType)));
        return new ExpressionFunction(expressionFunction.name, expressionFunction.group, retType, paramTypes,
                    expressionFunction.isAggregate, expressionFunction.isTableCalc, expressionFunction.isAnalytic, expressionFunction.isVarArgs);
    }

    /**
     * Example: f(Real, Datetime) yields f(Real, Datetime), f(Int, Datetime), f(Real, Date) and
     * f(Int, Date). All entries are keyed by name, so overloads accumulate.
     */
    static ImmutableListMultimap<String, ExpressionFunction> makeFunctionMap(List<ExpressionFunction> federationFunctions) {
        List<ExpressionFunction> permutationList = new ArrayList<>();
        ImmutableListMultimap.Builder<String, ExpressionFunction> mapBuilder = ImmutableListMultimap.builder();

        for (ExpressionFunction curr : federationFunctions) {
            // The list is reused across functions; clearing is safe because the builder's putAll
            // takes the elements as they are at that moment.
            permutationList.clear();

            // Eliminate all uses of local types in this function and use normal
            // types instead.
            ExpressionFunction nonLocalCurr = eliminateLocals(curr);

            // Calculate the set of permutations of this function that are allowed.
            permutationList.add(nonLocalCurr);
            // Each pass sees the permutations added by earlier passes, so n promotable arguments
            // give 2^n entries.
            for (int i = 0; i < nonLocalCurr.paramTypes.size(); i++) {
                addArgumentPermutations(nonLocalCurr, permutationList, i);
            }

            mapBuilder.putAll(nonLocalCurr.name, permutationList);
        }

        // Build the maps.
        return mapBuilder.build();
    }

    /**
     * Adds a copy of each existing permutation with the promoted return type, doubling the list.
     * Example: Int adds a Real-returning copy.
     */
    static void addReturnTypePermutations(ExpressionFunction initialFun, List<ExpressionFunction> permutationList) {
        // Determine the set of types the return value can be promoted to. Do nothing if no promotion is possible.
        BasicType promoteType = PromotionMap.get(initialFun.returnType);
        if (promoteType == null)
            return;

        // Counting down from the starting size means entries appended during the loop are never
        // revisited.
        for (int i = permutationList.size(); i > 0; i--) {
            ExpressionFunction perm = permutationList.get(i - 1);

            permutationList.add(new ExpressionFunction(perm.name, perm.group, promoteType,
                    perm.paramTypes, perm.isAggregate, perm.isTableCalc, perm.isAnalytic, perm.isVarArgs));
        }
    }

    static void addArgumentPermutations(ExpressionFunction initialFun, List<ExpressionFunction> permutationList, int argIndex) {
        BasicType originalType = initialFun.paramTypes.get(argIndex);

        // Determine the set of types the argument value can be promoted from. Do nothing if no promotion is possible.
        BasicType promotedType = PromotionMap.inverse().get(originalType);

        if (promotedType != null) {
            // Only entries present before this pass are copied, so one pass at most doubles the
            // list.
            for (int i = permutationList.size(); i > 0; i--) {
                ExpressionFunction perm = permutationList.get(i - 1);

                // Build a new list of argument types.
                ImmutableList.Builder<BasicType> newArgs = ImmutableList.builder();
                for (int j = 0; j < perm.paramTypes.size(); j++) {
                    // Only argIndex is replaced; the other positions keep types already promoted
                    // by earlier passes.
                    if (j == argIndex)
                        newArgs.add(promotedType);
                    else newArgs.add(perm.paramTypes.get(j));
                }

                permutationList.add(new ExpressionFunction(perm.name, perm.group, perm.returnType,
                        newArgs.build(), perm.isAggregate, perm.isTableCalc, perm.isAnalytic, perm.isVarArgs));
            }
        }
    }
}
