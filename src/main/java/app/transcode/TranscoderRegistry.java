package app.transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry mapping source and target types to resource transcoders.
 */
public class TranscoderRegistry {
    public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    /**
     * Finds all target types for which transcoders are registered
     * that accept the given source type.
     *
     * @param sourceClass The source type class.
     * @param targetClass The desired target type class.
     * @return A list of compatible target classes.
     */
    public synchronized <Z, R> List<Class<R>> findTranscodeClasses(Class<Z> sourceClass, Class<R> targetClass) {
        List<Class<R>> result = new ArrayList<>();

        // If source type is already compatible with target, no transcoding needed.
        if (targetClass.isAssignableFrom(sourceClass)) {
            // Registered entries are not consulted in this case.
            result.add(targetClass);
            return result;
        }

        for (TranscoderEntry<?, ?> entry : transcoders) {
            // Each target class appears once even when several entries produce it, in registration
            // order.
            if (entry.matches(sourceClass, targetClass) && !result.contains(entry.targetClass)) {
                result.add((Class<R>)entry.targetClass);
            }
        }
        return result;
    }

    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> targetClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> targetClass, ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }

        /**
         * Matches when this entry accepts the candidate source or a supertype of it and produces
         * the candidate target or a subtype. For example, an Object to String entry matches an
         * Integer to CharSequence request.
         */
        public boolean matches(Class<?> candidateSource, Class<?> candidateTarget) {
            return sourceClass.isAssignableFrom(candidateSource)
                    && candidateTarget.isAssignableFrom(targetClass);
        }
    }
}
