package com.vallalor.loom.lang.operationHelpers;

import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.SimpleJoin;
import com.vallalor.loom.doc.fileformat.v1.SimpleJoinCondition;
import com.vallalor.loom.doc.fileformat.v2021_2_1.SimpleJoinAnalysis;
import com.vallalor.loom.exceptions.frontend.NodePropertyWrapper;
import com.vallalor.loom.exceptions.frontend.RequiredPropertyMissing;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.JoinType;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.List;
import java.util.Optional;

/**
 * These accessors do not throw for document problems. They append to errors and return an empty
 * Optional.
 */
public class JoinAccessors {

    /**
     * Get the join type from a {@link SimpleJoin}
     *
     * @param simpleJoin The {@link SimpleJoin} to get the join type from
     * @param parameterScope Parameters to lookup joinType
     * @param errors Any errors which are encountered as part of evaluating the {@link SimpleJoin}'s
     *               join type.
     * @return The join type of this {@link SimpleJoin}.
     */
    public static Optional<JoinType> getJoinType(
            SimpleJoin simpleJoin,
            ParameterScope parameterScope,
            List<NodePropertyError> errors) {
        String joinTypeStr = null;
        try {
            // The join type may come from a parameter, so resolving it can fail. The failure is
            // reported under "/joinType".
            joinTypeStr = simpleJoin.getJoinType().getValue(parameterScope);
        } catch (MaestroDocumentException maestroDocumentException) {
            // The document exception is rewrapped with its own error code. It keeps the original
            // error source and status code and is chained as the cause.
            LangUserException langUserException =
                    new LangUserException(
                            new ServerStatusInfo(
                                    new TableauErrorCode(-178858581),
                                    maestroDocumentException.getServerStatusInfo()
                                            .getTableauErrorSource(),
                                    maestroDocumentException.getServerStatusInfo()
                                            .getTableauStatusCode()),
                            maestroDocumentException);
            errors.add(NodePropertyWrapper.wrap("/joinType", langUserException));
            return Optional.empty();
        }

        // Reached only when getValue did not throw.
        return Optional.of(JoinType.fromString(joinTypeStr));
    }


    /**
     * Shares the null check with getJoinConditions, keyed by the analysis id.
     */
    public static Optional<List<SimpleJoinCondition>> getJoinConditionsFromAnalysis(
            SimpleJoinAnalysis simpleJoinAnalysis,
            List<NodePropertyError> errors) {
        return getJoinConditionsFromParameter(simpleJoinAnalysis.getId(),
                simpleJoinAnalysis.getConditions(), errors);
    }

    /**
     * Get the join conditions from a {@link SimpleJoin}
     *
     * @param simpleJoin The {@link SimpleJoin} to get the join conditions from
     * @param errors Any errors which are encountered as part of evaluating the {@link SimpleJoin}'s
     *               join expressions.
     * @return The join conditions of this {@link SimpleJoin}.
     */
    public static Optional<List<SimpleJoinCondition>> getJoinConditions(
            SimpleJoin simpleJoin,
            List<NodePropertyError> errors) {
        return getJoinConditionsFromParameter(simpleJoin.getId(), simpleJoin.getConditions(),
                errors);
    }

    private static Optional<List<SimpleJoinCondition>> getJoinConditionsFromParameter(
            String nodeId,
            List<SimpleJoinCondition> conditions,
            List<NodePropertyError> errors) {
        // Only null counts as missing. An empty list is returned as is and is not reported.
        if (conditions == null) {
            errors.add(new RequiredPropertyMissing(new TableauErrorCode(-879893342), "/conditions", nodeId));
            return Optional.empty();
        }
        return Optional.of(conditions);
    }
}
