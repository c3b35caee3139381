/*
 * Resolves fields of the root Query type. It reads the pagination arguments with the query
 * validator, unwraps the field's declared type and asks the root data DAO for matching records,
 * capped by whatever node budget is still left in the request's query limits.
 */
package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.query.graphql.datafetcher.DataDAO;
import com.vallalor.datacat.query.graphql.datafetcher.QueryDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.model.PaginatedListQueryArguments;
import com.vallalor.datacat.query.graphql.validator.QueryValidator;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLType;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class QueryRootObjectDataFetcher implements QueryDataFetcher<Collection<Map<String, Object>>> {
  private final DataDAO dataDao;
  private final QueryValidator queryValidator;

  @Autowired
  public QueryRootObjectDataFetcher(@Qualifier("RootDataDAO") DataDAO dataDao, QueryValidator queryValidator) {
    this.dataDao = dataDao;
    this.queryValidator = queryValidator;
  }

  @Override
  public Collection<Map<String, Object>> get(DataFetchingEnvironment environment) {
    // Arguments are read before the DAO call, so argument handling happens before any data is
    // fetched.
    PaginatedListQueryArguments arguments = PaginatedListQueryArguments.fromEnvironment(environment, this.queryValidator);
    GraphQLType type = GraphQLTypeUtils.unwrapType(environment.getFieldDefinition().getType());

    // get the current remaining nodes from the limits object
    QueryServiceGraphQLContext context = environment.getContext();
    
    // The cap passed to the DAO is the request's remaining node count at this moment, so nodes
    // already counted by earlier fetches in the same request shrink this fetch.
    return dataDao.fetchData(environment, type, context.getQueryLimits().getRemainingNodes(), arguments, null);
  }

  @Override
  public boolean makesRemoteCall(DataFetchingEnvironment env) {
    // Always reports that resolving this field makes a remote call.
    return true;
  }

  @Override
  public Collection<Map<String, Object>> defaultValue() {
    return Collections.emptyList();
  }
}
