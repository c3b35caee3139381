package com.vallalor.representation.compatibility;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Queues;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.stream.Collectors;

import org.reflections.Reflections;
import org.reflections.scanners.MethodAnnotationsScanner;
import org.reflections.scanners.SubTypesScanner;
import org.reflections.scanners.TypeAnnotationsScanner;
import org.reflections.util.ClasspathHelper;
import org.reflections.util.ConfigurationBuilder;
import org.reflections.util.FilterBuilder;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.http.converter.HttpMessageNotReadableException;

public class CompatibilityGraph {
    private final String representationPackage;
    private final Map<String, RepresentationInfo> vertices; // each "vertex" in "compatibilityGraph" and the MediaType of the representation associated to it
    private final Multimap<String, String> edges; // each element represents an edge in the directed graph
    private final Map<String, MapperInfo> mappersByEdge; // for each "edge" in "edges", the MapperInfo of the method used to implement the mapping.
    /**
     * Reverse lookup by exact class, so subclasses of a representation class are not found here.
     */
    private final Map<Class<?>, String> verticesByClass;
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * All vertices are registered before any mapping is read, because each mapping's parameter and
     * return types are resolved through verticesByClass.
     */
    public CompatibilityGraph(BeanFactory beanFactory, String representationPackage) {
        this.vertices = new HashMap<>();
        this.edges = Multimaps.newSetMultimap(new HashMap<String, Collection<String>>(), () -> new HashSet<String>());
        this.mappersByEdge = new HashMap<>();
        this.verticesByClass = new HashMap<>();
        this.representationPackage = representationPackage;

        // init graph from the representation package
        Reflections reflections = new Reflections(new ConfigurationBuilder()
                .setUrls(ClasspathHelper.forPackage(representationPackage))
                .filterInputsBy(new FilterBuilder().includePackage(representationPackage))
                .setScanners(new TypeAnnotationsScanner(), new SubTypesScanner(), new MethodAnnotationsScanner()));

        // For each representation class in the representation package annotated with the 'Represents' annotation
        // instantiate a 'RepresentationInfo' object to get a key in our compatibility graph,
        // also keep track of the classes represented
        for (final Class<?> clazz : reflections.getTypesAnnotatedWith(Represents.class)) {
            final Represents annotation = clazz.getAnnotation(Represents.class);
            final TableauVersionedJson versionedType = new TableauVersionedJson(annotation.mediaSubTypeName(), annotation.version());
            final RepresentationInfo repInfo = RepresentationInfo.newBuilder()
                    .forMediaType(versionedType)
                    .withRepresentationClass(clazz)
                    .build();

            // Two classes with the same name and version share one subtype key. The one scanned
            // later replaces the vertex, while both stay in verticesByClass.
            vertices.put(versionedType.getSubtype(), repInfo);
            verticesByClass.put(clazz, versionedType.getSubtype());
        }

        // One bean per declaring class is fetched once and reused by all of that class's mapping
        // methods.
        final Map<Class<?>, Object> mapperInstancesByClass = new HashMap<>();
        // For each Method that may represent a mapping ...
        for (final Method method : reflections.getMethodsAnnotatedWith(RepresentationMapping.class)) {
            // For each of them, we got the toClass and the fromClass that he represents
            // with the help of verticesByClass, and we got the instance itself.
            final Object mapperInstance = mapperInstancesByClass.computeIfAbsent(method.getDeclaringClass(), mapperClass -> beanFactory.getBean(mapperClass));

            // The first parameter is the input, so a mapping method needs at least one parameter
            // or this index fails.
            final Class<?> inputClass = method.getParameters()[0].getType();
            final String inputVertex = verticesByClass.get(inputClass);
            if (inputVertex == null) {
                // Both ends of every mapping must be @Represents classes, otherwise construction
                // fails.
                throw new RuntimeException("No type represented by class: " + inputClass.getName());
            }

            final Class<?> outputClass = method.getReturnType();
            final String outputVertex = verticesByClass.get(outputClass);
            if (outputVertex == null) {
                throw new RuntimeException("No type represented by class: " + outputClass.getName());
            }

            // edges is a set multimap, so a repeated pair stays one edge, while mappersByEdge
            // keeps only the last method registered for it.
            edges.put(inputVertex, outputVertex);
            // findPath rebuilds this key with the same "_2_" separator; the two must change
            // together.
            final String edgeKey = inputVertex + "_2_" + outputVertex;
            final MapperInfo mapperInfo = MapperInfo.newBuilder()
                    .fromClass(inputClass)
                    .toClass(outputClass)
                    .withMethod(method)
                    .withInstance(mapperInstance)
                    .build();
            mappersByEdge.put(edgeKey, mapperInfo);
        }
    }

    /**
     * Reads the body as the class registered for the request's media type, then maps it along the
     * shortest path to the version represented by targetClass.
     */
    public <T> T deserialize(TableauVersionedJson version, Class<?> targetClass, InputStream input) throws IOException, InvocationTargetException, IllegalAccessException {
        // Find the public class that represents the specified media type version.
        final RepresentationInfo specifiedVersionRepresentationInfo = vertices.get(version.getSubtype());
        if (specifiedVersionRepresentationInfo == null) {
            throw new HttpMessageNotReadableException("Failed to deserialize the request body into the specified media type.", new UnknownMediaTypeException(version));
        }

        // configure changes the shared mapper, so ignoring unknown properties also holds for every
        // later read.
        final Object representation = objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readerFor(specifiedVersionRepresentationInfo.getRepresentationClass())
                .readValue(input);

        // Find the public class that represents the desired Representation class.
        final RepresentationInfo targetRepresentationInfo = representationInfoAssociatedWith(targetClass);
        if (targetRepresentationInfo == null) {
            throw new HttpMessageNotReadableException("Failed to deserialize.", new UnknownRepresentationException(targetClass));
        }

        final CompatibilityPath path = findPath(specifiedVersionRepresentationInfo.getMediaType().getSubtype(),
                targetRepresentationInfo.getMediaType().getSubtype());

        // No chain of mappings leads from the request's version to the target's.
        if (path == null) {
            throw new HttpMessageNotReadableException("Failed to deserialize.", new IncompatibleMediaTypesException(specifiedVersionRepresentationInfo.getMediaType(), targetRepresentationInfo.getMediaType()));
        }

        return path.traverse(representation);
    }

    /*
     *   Maps the given representation along the compatibility graph into the target version and serializes it with Jackson.
     */
    public <T> void serialize(TableauVersionedJson targetVersion, T representation, OutputStream outputStream) throws InvocationTargetException, IllegalAccessException, IOException, IncompatibleMediaTypesException {
        // Find the public class that represent the specified version.
        final RepresentationInfo targetVersionRepresentationInfo = vertices.get(targetVersion.getSubtype());
        if (targetVersionRepresentationInfo == null) {
            throw new RuntimeException("We don't know about this version: " + targetVersion.getSubtype());
        }

        // Find the sub type represented by the class of the given object.
        final String currentSubType = verticesByClass.get(representation.getClass());
        if (currentSubType == null) {
            throw new RuntimeException("We don't have a representation annotated for this class: " + representation.getClass().getName());
        }

        // Find the public class that represent the specified object.
        final RepresentationInfo currentRepresentationInfo = vertices.get(currentSubType);

        // If Path from currentRepresentationInfo{current representation}Info to targetVersionRepresentationInfo{ choosen representation} exists
        final CompatibilityPath pathToCurrentVersion = findPath(currentSubType, targetVersion.getSubtype());
        if (pathToCurrentVersion == null) {
            throw new IncompatibleMediaTypesException(currentRepresentationInfo.getMediaType(), targetVersion);
        }

        // From here on, representation is an instance of the target version's class, and that
        // class is what gets written.
        representation = pathToCurrentVersion.traverse(representation);

        this.objectMapper.writerFor(representation.getClass()).writeValue(outputStream, representation);
    }

    // As the graph is our compatibility registry, performing a BFS
    // from the starting node to a destination (the input/output representation).
    // When the destination node is found, we walk back the parents (A->B->C->D) to build the list of mappings in 'path' (A->B, B->C, C->D)
    public CompatibilityPath findPath(String fromSubType, String toSubType) {
        // The same subtype needs no mapping, so this returns noop even for a subtype that is not a
        // vertex.
        if (fromSubType.equals(toSubType)) {
            return CompatibilityPath.noop();
        }

        // Breadth-first search, so the path found has the fewest mappings.
        final Queue<String> vertexQueue = Queues.newArrayDeque();
        vertexQueue.add(fromSubType);

        // level doubles as the visited set. Checking it before enqueueing keeps cycles in the
        // graph from looping forever.
        final Map<String, Integer> level = Maps.newHashMap();
        level.put(fromSubType, 0);

        final Map<String, String> parent = Maps.newHashMap();
        // The null parent marks the start and ends the walk back below.
        parent.put(fromSubType, null);

        while (!vertexQueue.isEmpty()) {
            final String vertex = vertexQueue.poll();
            edges.get(vertex).forEach(v -> {
                if (!level.containsKey(v)) {
                    vertexQueue.add(v);
                    level.put(v, level.get(vertex) + 1);
                    parent.put(v, vertex);
                }
            });
        }

        // The target was not reached. This includes an unknown fromSubType, whose edge set is
        // empty.
        if (!parent.containsKey(toSubType)) {
            return null;
        }

        final List<MapperInfo> path = new ArrayList<>();

        // Example: for A->B->C, parent is {A:null, B:A, C:B}. Walking back from C collects B_2_C
        // then A_2_B, and reversing gives A_2_B, B_2_C.
        String toVertex = toSubType;
        while (toVertex != null) {
            final String fromVertex = parent.get(toVertex);
            if (fromVertex != null) {
                path.add(mappersByEdge.get(fromVertex + "_2_" + toVertex));
            }
            toVertex = fromVertex;
        }

        Collections.reverse(path);
        return new CompatibilityPath(path);
    }

    public RepresentationInfo representationInfoAssociatedWith(Class<?> clazz) {
        final String vertex = verticesByClass.get(clazz);
        return vertex != null ? vertices.get(vertex) : null;
    }

    /*
     *  Differs from the previous method in the sense that it uses the subType name rather than the representation class.
     */
    public RepresentationInfo representationInfoAssociatedWith(String subType) {
        return vertices.get(subType);
    }

    public List<RepresentationInfo> getAllRepresentations() {
        return vertices.values().stream().collect(Collectors.toList());
    }

    /**
     * Highest registered version for the name, or -1 when no representation has that name.
     */
    public int getCurrentVersionOf(String name) {
        return vertices.values().stream().map(RepresentationInfo::getMediaType).filter(m -> m.getRepresentationName().equals(name)).mapToInt(TableauVersionedJson::getVersion).max().orElse(-1);
    }

    public Set<String> getAllRepresentationNames() {
        return vertices.values().stream().map(r -> r.getMediaType().getRepresentationName()).collect(Collectors.toSet());
    }

    /**
     * Distinct versions in ascending order; empty when the name is unknown.
     */
    public int[] getAllVersionsFor(String name) {
        return vertices.values().stream().map(RepresentationInfo::getMediaType).filter(m -> m.getRepresentationName().equals(name)).mapToInt(TableauVersionedJson::getVersion).distinct().sorted().toArray();
    }
}
