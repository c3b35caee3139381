/*
 * Turns the relation elements under a datasource's connection into IRelation model objects and
 * stores them on the DatasourceModel. parseAndDecorate calls parseToRelations, which unwraps a
 * lone collection element, sets the builder's fallback connection name for non-federated
 * connections, then maps each top-level element through the nested RelationBuilder. The builder's
 * hooks build table, query, join, pivot and union relations, calling mapRelation again for child
 * relations. A RuntimeException or null result drops only that top-level element, with a warning.
 * The single RelationBuilder held by the parser carries connectionName between these steps, so it
 * must be set before mapping starts.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import com.google.common.base.Strings;
import com.vallalor.contentmodel.model.DatasourceModel;
import com.vallalor.contentmodel.model.Expression;
import com.vallalor.contentmodel.model.relation.IRelation;
import com.vallalor.contentmodel.model.relation.JoinRelation;
import com.vallalor.contentmodel.model.relation.PivotRelation;
import com.vallalor.contentmodel.model.relation.QueryRelation;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.contentmodel.model.relation.UnionRelation;
import com.vallalor.contentmodel.xmlparser.IDatasourceXmlElementParser;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ClauseXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ConnectionXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.DatasourceXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.ExpressionXmlElement;
import com.vallalor.contentmodel.xmlparser.impl.xmlelements.RelationXmlElement;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.google.common.base.Preconditions.checkNotNull;

public class RelationXmlElementParser implements IDatasourceXmlElementParser {

    @Override
    public void parseAndDecorate(DatasourceXmlElement datasourceXmlElement, DatasourceDocumentMetadata datasourceDocumentMetadata, DatasourceModel datasourceModel) {

        // parseToRelations returns null for a null connection, so calling it before the check is
        // harmless; the datasource name becomes the fallback connection name and the formatted
        // name is used only in warnings.
        List<IRelation> relations = parseToRelations(datasourceXmlElement.getConnectionXmlElement(), datasourceModel.getName(), datasourceXmlElement.getFormattedName());
        if (datasourceXmlElement.getConnectionXmlElement() == null) {
            // Without a connection the model's relations are left untouched.
            return;
        }
        datasourceModel.setRelations(relations);
    }

    public List<IRelation> parseToRelations(ConnectionXmlElement connection, String datasourceName, String formattedName) {
        if (connection == null) {
            return null;
        }
        final List<RelationXmlElement> relationXmlElements;
        // A single element of type "collection" acts as a wrapper and its children become the
        // top-level list; with two or more top-level elements nothing is unwrapped, even if one of
        // them is a collection.
        if (connection.getRelationXmlElements().size() == 1 &&
                "collection".equals(connection.getRelationXmlElements().get(0).getType())) {
            relationXmlElements = connection.getRelationXmlElements().get(0).getRelations();
        } else {
            relationXmlElements = connection.getRelationXmlElements();
        }
        //for federated connection, we use the connection's name from the relation
        //for non-federated connection, we get connectionName from its datasource
        if (!FEDERATED_CONNECTION_NAME.equals(connection.getConnectionClass())) {
            // connectionName lives on the one builder this parser holds, so it has to be set here
            // before mapRelation runs; the table and query hooks read it as their fallback.
            relationBuilder.connectionName = datasourceName;
        }
        List<IRelation> relations = new ArrayList<>();
        for (RelationXmlElement relationXmlElement : relationXmlElements) {
            IRelation relation;
            // Any RuntimeException raised while mapping skips only this top-level element,
            // including the checks in the hooks below and failures in nested children, so one bad
            // join child drops the whole join.
            try {
                relation = relationBuilder.mapRelation(relationXmlElement);
            } catch (RuntimeException e) {
                LOGGER.warn("Could not parse relation element \"{}\" Error: {}", relationXmlElement, e);
                continue;
            }
            // A null result is skipped as well, so the returned list holds no null entries; an
            // empty element list gives an empty list, not null.
            if (relation == null) {
                LOGGER.warn("Relation {} in datasource {} mapped to null", relationXmlElement.getName(), formattedName);
                continue;
            }
            relations.add(relation);
        }
        return relations;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(RelationXmlElementParser.class);
    /**
     * One builder per parser instance; its connectionName is the mutable state shared between
     * parseToRelations and the table and query hooks.
     */
    private RelationBuilder relationBuilder = new RelationBuilder();
    /**
     * Compared with the connection class to decide whether the datasource name becomes the
     * builder's fallback connection name.
     */
    public static final String FEDERATED_CONNECTION_NAME = "federated";

    /**
     * Supplies the per-kind hooks of RelationXmlElementMap; each hook checks the element's shape,
     * throws a RuntimeException when it is malformed, and otherwise builds the matching relation.
     */
    private static class RelationBuilder extends RelationXmlElementMap<IRelation> {
        String connectionName;

        @Override
        IRelation nullValue() {
            return null;
        }

        @Override
        IRelation mapTableRelation(RelationXmlElement relationXmlElement) {
            checkNotNull(relationXmlElement);
            TableRelation.TableRelationBuilder tableRelationBuilder = TableRelation.builder();
            tableRelationBuilder.name(relationXmlElement.getName());
            tableRelationBuilder.tableName(relationXmlElement.getTable());
            // The element's own connection wins unless it is null or empty and a fallback is set:
            // connection "" with connectionName "sales" gives "sales", while connection "x" gives
            // "x" whatever the fallback is.
            if (Strings.isNullOrEmpty(relationXmlElement.getConnection()) &&
                !Strings.isNullOrEmpty(connectionName)) {
                tableRelationBuilder.connectionName(connectionName);
            } else {
                tableRelationBuilder.connectionName(relationXmlElement.getConnection());
            }
            return tableRelationBuilder.build();
        }

        @Override
        IRelation mapQueryRelation(RelationXmlElement relationXmlElement) {
            checkNotNull(relationXmlElement);
            // The query list must hold exactly one entry: null or empty throws, and more than one
            // entry is rejected as mixed content.
            if (relationXmlElement.getQuery() == null || relationXmlElement.getQuery().size() == 0) {
                throw new RuntimeException("text relation doesn't have query");
            }
            if (relationXmlElement.getQuery().size() > 1) {
                throw new RuntimeException("text relation shouldn't have mixed content");
            }
            QueryRelation.QueryRelationBuilder queryRelationBuilder = QueryRelation.builder();
            queryRelationBuilder.name(relationXmlElement.getName());
            queryRelationBuilder.query(relationXmlElement.getQuery().get(0));
            if (Strings.isNullOrEmpty(relationXmlElement.getConnection()) &&
                    !Strings.isNullOrEmpty(connectionName)) {
                queryRelationBuilder.connectionName(connectionName);
            } else {
                queryRelationBuilder.connectionName(relationXmlElement.getConnection());
            }
            return queryRelationBuilder.build();
        }

        @Override
        IRelation mapJoinRelation(RelationXmlElement relationXmlElement) {
            checkNotNull(relationXmlElement);
            JoinRelation.JoinRelationBuilder joinRelationBuilder = JoinRelation.builder();
            // A missing join attribute becomes an empty type rather than null; clause and
            // expression are checked before the children, so a join with no clause fails even when
            // its children are well formed.
            joinRelationBuilder.type(Strings.nullToEmpty(relationXmlElement.getJoin()));
            ClauseXmlElement clauseXmlElement = relationXmlElement.getClause();
            if (clauseXmlElement == null) {
                throw new RuntimeException("join relation doesn't have child clause");
            }
            ExpressionXmlElement expressionXmlElement = clauseXmlElement.getExpression();
            if (expressionXmlElement == null) {
                throw new RuntimeException("join clause doesn't have a child expression");
            }
            joinRelationBuilder.condition(buildCondition(expressionXmlElement));
            List<RelationXmlElement> relations = relationXmlElement.getRelations();
            // Exactly two children are required: the first becomes the left relation and the
            // second the right, each mapped recursively through mapRelation.
            if (relations == null || relations.size() != 2) {
                throw new RuntimeException("join relation doesn't have exactly 2 sub-relations");
            }
            joinRelationBuilder.leftRelation(mapRelation(relations.get(0)));
            joinRelationBuilder.rightRelation(mapRelation(relations.get(1)));
            return joinRelationBuilder.build();
        }

        @Override
        IRelation mapPivotRelation(RelationXmlElement relationXmlElement) {
            checkNotNull(relationXmlElement);
            PivotRelation.PivotRelationBuilder pivotRelationBuilder = PivotRelation.builder();
            pivotRelationBuilder.name(relationXmlElement.getName());
            List<RelationXmlElement> relations = relationXmlElement.getRelations();
            // A pivot wraps exactly one child; having none or several throws.
            if (relations == null || relations.isEmpty()) {
                throw new RuntimeException("pivot relation doesn't have a child relation");
            }
            if (relations.size() > 1) {
                throw new RuntimeException("pivot relation has more than one child relation");
            }
            pivotRelationBuilder.relation(mapRelation(relations.get(0)));
            return pivotRelationBuilder.build();
        }

        @Override
        IRelation mapUnionRelation(RelationXmlElement relationXmlElement) {
            checkNotNull(relationXmlElement);
            UnionRelation.UnionRelationBuilder unionRelationBuilder = UnionRelation.builder();
            unionRelationBuilder.name(relationXmlElement.getName());
            // Children are mapped in document order with no count check, so an empty child list
            // yields a union with no sub-relations.
            for (RelationXmlElement subRelationXmlElement: relationXmlElement.getRelations()) {
                unionRelationBuilder.relation(mapRelation(subRelationXmlElement));
            }
            return unionRelationBuilder.build();
        }

        /**
         * Copies the expression tree depth-first: each node keeps its operator and its children
         * are converted recursively, so op "=" with two leaf children becomes an Expression "="
         * holding two Expressions whose subexpression lists are empty.
         */
        static Expression buildCondition(ExpressionXmlElement expressionXmlElement) {
            Expression.ExpressionBuilder expressionBuilder = Expression.builder();
            expressionBuilder.operator(expressionXmlElement.getOp());
            expressionBuilder.subexpressions(expressionXmlElement.getExpressions().stream().map(RelationBuilder::buildCondition)
                    .collect(Collectors.toList()));
            return expressionBuilder.build();
        }
    }
}
