// Stand-in for the licensing (activation) service that com.vallalor.laas.v1.LAASServiceGrpc talks to.
// The real licence server can't be had here, so this one refuses every call with PERMISSION_DENIED:
// no licence is ever granted, and the licence checks of the services that ask it stay in force.
//
// Run (after a build, from the project root):
//   java -cp <buildDir>/classes:<dependency classpath> stubs/laas/LaasStandInServer.java [port]
import com.vallalor.laas.v1.LAASServiceGrpc;

import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;

public class LaasStandInServer {

    /** Closes every call before it reaches a method: the answer is always "not licensed". */
    static final ServerInterceptor REFUSE_ALL = new ServerInterceptor() {
        @Override
        public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers,
                ServerCallHandler<Q, R> next) {
            call.close(Status.PERMISSION_DENIED.withDescription("no licence: "
                    + call.getMethodDescriptor().getFullMethodName() + " refused"), new Metadata());
            return new ServerCall.Listener<Q>() { };
        }
    };

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7070;
        Server server = ServerBuilder.forPort(port)
                .addService(ServerInterceptors.intercept(new LAASServiceGrpc.LAASServiceImplBase() { }, REFUSE_ALL))
                .build()
                .start();
        System.out.println("licensing stand-in refusing every call on port " + port);
        server.awaitTermination();
    }
}
