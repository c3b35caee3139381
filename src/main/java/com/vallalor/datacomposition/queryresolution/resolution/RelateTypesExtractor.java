/*
 * Collects every RelateType reachable from a logical query tree. It uses a fresh accumulating
 * visitor for each call, so relations found in earlier queries never carry over, and it returns
 * the list that the visit filled.
 */
package com.vallalor.datacomposition.queryresolution.resolution;

import com.vallalor.datacomposition.queryresolution.visitor.AccumulateVisitedRelateTypesVisitor;
import com.vallalor.expressions.aqlFormat.LogicalQueryType;
import com.vallalor.expressions.aqlFormat.RelateType;

import java.util.List;

class RelateTypesExtractor
{
    public List<RelateType> extractRelateTypes(LogicalQueryType logicalQueryType)
    {
        final AccumulateVisitedRelateTypesVisitor accumulateVisitedRelateTypesVisitor =
            AccumulateVisitedRelateTypesVisitor.getInstance();
        accumulateVisitedRelateTypesVisitor.visit(logicalQueryType);
        return accumulateVisitedRelateTypesVisitor.getFoundRelations();
    }
}
