package unnamed;

import app.license.StringTable;

import java.lang.annotation.Annotation;

/**
 * Pair of a type and annotation type to distinguish between two dependencies of the same type, but
 * with different annotations.
 *
 * @param <T> dependency type
 */
public final class AnnotatedTypeKey<T> {

  public final Class<? extends Annotation> annotationType;
  public final Class<T> type;

  /**
   * Both arguments must be non-null; equals, hashCode and toString dereference them.
   */
  public AnnotatedTypeKey(Class<? extends Annotation> annotationType, Class<T> type) {
    this.annotationType = annotationType;
    this.type = type;
  }

  /**
   * Creates an instance for the provided pair.
   *
   * @param annotationType annotation type
   * @param type           dependency type
   * @param <T>            dependency type
   * @return instance
   */
  public static <T> AnnotatedTypeKey<T> of(Class<? extends Annotation> annotationType,
          Class<T> type) {
    return new AnnotatedTypeKey<>(annotationType, type);
  }

  /**
   * Creates an instance for the provided dependency type. Annotations (if any) are not considered.
   *
   * @param type dependency type
   * @param <T>  dependency type
   * @return instance
   */
  public static <T> AnnotatedTypeKey<T> ofType(Class<T> type) {
    // Unannotated marks a missing qualifier, so ofType(X) equals of(Unannotated.class, X) but no
    // annotated key for X.
    return new AnnotatedTypeKey<>(Unannotated.class, type);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison, so only another AnnotatedTypeKey can be equal.
    if (o == null || AnnotatedTypeKey.class != o.getClass()) {
      return false;
    }

    AnnotatedTypeKey<?> that = (AnnotatedTypeKey<?>) o;

    if (!type.equals(that.type)) {
      return false;
    }
    return annotationType.equals(that.annotationType);
  }

  @Override
  public int hashCode() {
    int result = type.hashCode();
    // Uses the same two fields as equals, so equal keys always hash alike.
    result = 31 * result + annotationType.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // Unannotated keys print as the bare type name.
    if (annotationType == Unannotated.class) {
      return type.getName();
    } else {
      return StringTable.get(22267) + annotationType.getName()
              + StringTable.get(22268) + type.getName();
    }
  }

  /**
   * Internal annotation type representing dependency without annotation applied.
   */
  public @interface Unannotated {
  }
}
