package unnamed;

import java.util.Arrays;
import java.util.Collection;

/**
 * Applies the transformations in order, each taking the previous output. The id joins their ids in
 * the same order, so reordering gives a different id.
 */
public class MultiTransformation<T> implements Transformation<T> {

    private final Collection<? extends Transformation<T>> transformations;

    private String cachedId;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // Empty varargs are rejected. A null array throws NullPointerException on length.
        if (transformations.length < 1) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }

        // Arrays.asList is backed by the given array without copying, so later writes to that
        // array change the list.
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> previous = resource;

        for (Transformation<T> transformation : transformations) {
            Resource<T> transformed = transformation.transform(previous, outWidth, outHeight);

            // We don't want to recycle the initial resource, since it's owned by the caller. But if we've
            // created any intermediate resources, we need to clean them up to avoid leaking data.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        return previous;
    }

    @Override
    public String getId() {
        // The id is built once and then reused. The lazy fill is not synchronized.
        if (cachedId == null) {
            StringBuilder sb = new StringBuilder();
            for (Transformation<T> transformation : transformations) {
                sb.append(transformation.getId());
            }
            cachedId = sb.toString();
        }
        return cachedId;
    }
}
