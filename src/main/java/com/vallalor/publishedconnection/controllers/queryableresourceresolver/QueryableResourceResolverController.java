/*
 * Exposes five resolver RPCs: resolving a table, reading connection attributes, listing tables,
 * listing columns and reading security claims. Each RPC wraps its protobuf request in the matching
 * params object and passes that params object, with the injected command for that RPC, to the
 * inherited executeWithResult, whose return value becomes the RPC's protobuf response. The
 * controller keeps no per-request data of its own, and any state a call produces lives in its
 * command. As a prototype-scoped Spring bean, the controller is built anew each time it is
 * requested, and its constructor dependencies are resolved for that new instance.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver;

import com.vallalor.datacomposition.controller.ControllerBase;
import com.vallalor.datacomposition.controller.command.CommandAdorner;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands.GetConnectionAttributesCommand;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands.GetConnectionAttributesCommandParams;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands.GetSecurityClaimsCommand;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands.GetSecurityClaimsCommandParams;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands.ListColumnsCommand;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands.ListColumnsCommandParams;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands.ListTablesCommand;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands.ListTablesCommandParams;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands.ResolveTableCommand;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands.ResolveTableCommandParams;
import com.elverel.instrumentation.Instrumented;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Controller for the QueryableResourceResolverService RPCs
 */
@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class QueryableResourceResolverController extends ControllerBase {

    /**
     * One command per RPC, fixed for the life of this controller instance. The attribute,
     * security-claim and column commands keep their outcome in instance fields between execution
     * and result building, so overlapping calls to the same method on one controller instance
     * would share that state.
     */
    private final ResolveTableCommand resourceResolveCommand;
    private final GetConnectionAttributesCommand getConnectionAttributesCommand;
    private final ListTablesCommand listTablesCommand;
    private final ListColumnsCommand listColumnsCommand;
    private final GetSecurityClaimsCommand getSecurityClaimsCommand;

    /**
     * Spring supplies the CommandAdorner and the five commands. The adorner is handed to
     * ControllerBase rather than kept in a field here.
     */
    @Autowired
    public QueryableResourceResolverController(CommandAdorner commandAdorner, ResolveTableCommand resourceResolveCommand,
                                               GetConnectionAttributesCommand getConnectionAttributesCommand,
                                               ListTablesCommand listTablesCommand,
                                               ListColumnsCommand listColumnsCommand,
                                               GetSecurityClaimsCommand getSecurityClaimsCommand) {
        super(commandAdorner);
        this.resourceResolveCommand = resourceResolveCommand;
        this.getConnectionAttributesCommand = getConnectionAttributesCommand;
        this.listTablesCommand = listTablesCommand;
        this.listColumnsCommand = listColumnsCommand;
        this.getSecurityClaimsCommand = getSecurityClaimsCommand;
    }

    @Instrumented("microservices.publishedconnections.QueryableResourceResolverController.resolveTable")
    public QueryableResourceResolverServiceOuterClass.ResolveTableResponse resolveTable(QueryableResourceResolverServiceOuterClass.ResolveTableRequest request) {
        // Wraps the request so the table resolution command can read it through its params object.
        // Any exception the command raises passes through executeWithResult unless ControllerBase
        // handles it.
        final ResolveTableCommandParams context = new ResolveTableCommandParams(request);
        return super.executeWithResult(resourceResolveCommand, context);
    }

    @Instrumented("microservices.publishedconnections.QueryableResourceResolverController.getConnectionAttributes")
    public QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse getConnectionAttributes(QueryableResourceResolverServiceOuterClass.GetConnectionAttributesRequest request) {
        // Wraps the request for the attribute command, which returns the attributes of the
        // revision it loads and that revision's id.
        final GetConnectionAttributesCommandParams context = new GetConnectionAttributesCommandParams(request);
        return super.executeWithResult(getConnectionAttributesCommand, context);
    }

    @Instrumented("microservices.publishedconnections.QueryableResourceResolverController.listTables")
    public QueryableResourceResolverServiceOuterClass.ListTablesResponse listTables(QueryableResourceResolverServiceOuterClass.ListTablesRequest request) {
        // Wraps the request for the table listing command. The shape of the ListTablesResponse is
        // set by that command, not by this controller.
        final ListTablesCommandParams context = new ListTablesCommandParams(request);
        return super.executeWithResult(listTablesCommand, context);
    }

    @Instrumented("microservices.publishedconnections.QueryableResourceResolverController.listColumns")
    public QueryableResourceResolverServiceOuterClass.ListColumnsResponse listColumns(QueryableResourceResolverServiceOuterClass.ListColumnsRequest request) {
        // Wraps the request for the column listing command. That command rejects a hidden table
        // unless the revision is IN_FLIGHT.
        final ListColumnsCommandParams context = new ListColumnsCommandParams(request);
        return super.executeWithResult(listColumnsCommand, context);
    }

    @Instrumented("microservices.publishedconnections.QueryableResourceResolverController.getSecurityClaims")
    public QueryableResourceResolverServiceOuterClass.GetSecurityClaimsResponse getSecurityClaims(QueryableResourceResolverServiceOuterClass.GetSecurityClaimsRequest request) {
        // Wraps the request for the security-claims command. That command answers false whenever
        // the request carries no revision id.
        final GetSecurityClaimsCommandParams context = new GetSecurityClaimsCommandParams(request);
        return super.executeWithResult(getSecurityClaimsCommand, context);
    }

}
