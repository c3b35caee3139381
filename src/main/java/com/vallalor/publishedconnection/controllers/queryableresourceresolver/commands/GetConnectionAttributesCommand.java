/*
 * Returns the connection attributes of one published-connection revision, together with the id of
 * the revision actually loaded. doExecute parses the request, loads the revision through
 * PublishedConnectionStore and takes its attributes either from the extract connection or from the
 * connection itself. It converts them first to the query model and then to protobuf, and stores
 * the outcome in fields. doGetResult builds the response from those fields, so it has to run after
 * doExecute has completed on the same instance.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.datacomposition.queryresolution.api.converters.protobuf.Converters;
import com.vallalor.datacomposition.queryresolution.api.model.connection.AttributeValue;
import com.vallalor.publishedconnection.clients.extract.ExtractConnectionRetriever;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.converters.AttributesConverter;
import com.vallalor.publishedconnection.model.Connection;
import com.vallalor.publishedconnection.model.ConnectionAttribute;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.elverel.instrumentation.Instrumented;

import java.util.Collection;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class GetConnectionAttributesCommand extends CommandBase<GetConnectionAttributesCommandParams, QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse> {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Per-call outcome, written by doExecute and read by doGetResult. Both stay null until
     * doExecute completes.
     */
    private QueryFragmentProtobuf.ConnectionAttributeCollection protobufAttributes;
    private String resultRevisionLuid;

    private final PublishedConnectionStore repo;
    private final ExtractConnectionRetriever extractConnectionRetriever;

    @Autowired
    public GetConnectionAttributesCommand(PublishedConnectionStore repo, ExtractConnectionRetriever extractConnectionRetriever) {
        this.repo = repo;
        this.extractConnectionRetriever = extractConnectionRetriever;
    }

    @Override
    @Instrumented(value = "microservices.publishedconnections.GetConnectionAttributesCommand.doExecute")
    public void doExecute(GetConnectionAttributesCommandParams params) {
        // A missing site LUID fails at once with NullPointerException and this message. A
        // malformed resource id makes UUID.fromString throw IllegalArgumentException.
        final UUID siteLuid = Preconditions.checkNotNull(params.getActorRequestContext().getSiteLuid(), "siteLuid should not be null");
        final UUID pconnLuid = UUID.fromString(params.getProtobufRequest().getQueryableResourceId());
        // An empty or whitespace-only revision id becomes an empty Optional and reaches the store
        // as null. Any other value must parse as a UUID.
        final Optional<UUID> revLuid = StringUtils.isBlank(params.getProtobufRequest().getRevisionId()) ? Optional.empty() : Optional.of(UUID.fromString(params.getProtobufRequest().getRevisionId()));

        logger.info("Starting to execute get connection attributes command with pconnLuid={}, revLuid={}, siteLuid={}", pconnLuid, revLuid, siteLuid);

        final PublishedConnection pconn = this.repo.findPconnRevisionForSystemWithSecureAttributes(pconnLuid, revLuid.orElse(null), siteLuid);
        ImmutableMap<String, AttributeValue> attributes = AttributesConverter.convertToQueryModel(getAttributesFor(pconn));
        this.protobufAttributes = Converters.convertAttributes(attributes);
        // The revision id is taken from the loaded connection, not the request, so a caller that
        // left the revision blank still learns which revision answered.
        this.resultRevisionLuid = pconn.getRevisionLuid().toString();

    }

    @Override
    @Instrumented(value = "microservices.publishedconnections.QueryableResourceResolverCommand.doGetResult")
    public QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse doGetResult() {
        // The null check throws NullPointerException when doExecute did not finish, so an
        // unfinished execution fails here instead of producing a response without attributes.
        return QueryableResourceResolverServiceOuterClass.GetConnectionAttributesResponse.newBuilder()
                .setConnectionAttributes(Preconditions.checkNotNull(this.protobufAttributes))
                .setRevisionId(resultRevisionLuid)
                .build();
    }

    /**
     * With extraction enabled, the attributes come from the extract connection retrieved for this
     * published connection. Otherwise they are the published connection's own attributes.
     */
    private Collection<ConnectionAttribute> getAttributesFor(final PublishedConnection pconn) {
        if(pconn.isExtractEnabled()) {
            Connection extractPCONN = this.extractConnectionRetriever.getExtractConnection(pconn);
            return extractPCONN.getConnectionAttributes();
        } else {
            return pconn.getConnectionAttributes();
        }
    }

}
