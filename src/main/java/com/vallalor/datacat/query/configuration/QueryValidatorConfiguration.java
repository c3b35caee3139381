/*
 * Publishes the query validators as a single named list bean in a fixed order.
 */
package com.vallalor.datacat.query.configuration;

import com.vallalor.datacat.query.graphql.validator.IQueryValidator;
import com.vallalor.datacat.query.graphql.validator.PaginatedListQueryArgumentsValidator;
import com.vallalor.datacat.query.graphql.validator.UserVisibilityQueryValidator;
import com.vallalor.datacat.query.graphql.validator.permissionmode.PermissionModeValidator;

import java.util.Arrays;
import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class QueryValidatorConfiguration {

    /**
     * Bean name to qualify on when injecting this list.
     */
    public static final String QUERY_VALIDATOR_LIST = "QueryValidatorList";

    @Bean(name = QUERY_VALIDATOR_LIST)
    public List<IQueryValidator> queryValidatorList(final PermissionModeValidator permissionModeValidator,
                                                    final UserVisibilityQueryValidator userVisibilityQueryValidator,
                                                    final PaginatedListQueryArgumentsValidator paginatedListQueryArgumentsValidator) {
        // Arrays.asList returns a fixed-size list, so adding or removing validators at runtime
        // throws UnsupportedOperationException; the order is permission mode, user visibility,
        // then paginated-list arguments, and changing the set means editing this call.
        return Arrays.asList(permissionModeValidator, userVisibilityQueryValidator, paginatedListQueryArgumentsValidator);
    }
}
