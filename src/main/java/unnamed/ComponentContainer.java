/*
 * Restricts a component's lookups to the dependencies it declared, forwarding allowed requests to
 * a parent lookup and throwing DependencyException for anything else. The constructor sorts each
 * declared dependency into one of five key sets by injection kind and set-ness. Each lookup method
 * then checks a single set before delegating. Components that publish types also get Publisher in
 * the eager set, and get returns that Publisher wrapped with the published types.
 */
package unnamed;

import app.license.StringTable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Restricts lookups to the dependencies that a component declares. */
public final class ComponentContainer implements ComponentLookup {

  public final Set<AnnotatedTypeKey<?>> regularTypes;

  public final Set<AnnotatedTypeKey<?>> eagerTypes;

  public final Set<AnnotatedTypeKey<?>> setTypes;

  public final Set<AnnotatedTypeKey<?>> setProviderTypes;

  public final Set<AnnotatedTypeKey<?>> eagerSetTypes;

  public final Set<Class<?>> publishedTypes;

  public final ComponentLookup parent;

  public ComponentContainer(Task2<?> component, ComponentLookup parent) {
    Set<AnnotatedTypeKey<?>> requiredEagerTypes = new HashSet<>();
    Set<AnnotatedTypeKey<?>> requiredRegularTypes = new HashSet<>();
    Set<AnnotatedTypeKey<?>> requiredSetTypes = new HashSet<>();
    Set<AnnotatedTypeKey<?>> requiredSetProviderTypes = new HashSet<>();
    Set<AnnotatedTypeKey<?>> requiredEagerSetTypes = new HashSet<>();
    // Direct set dependencies go to setProviderTypes and direct non-set ones to eagerTypes.
    // Deferred ones go to setTypes. All others go to eagerSetTypes if they are sets, or to
    // regularTypes if not. Duplicate keys collapse within a set.
    for (Dependency dependency : component.getDependencies()) {
      if (dependency.isDirectInjection()) {
        if (dependency.isSet()) {
          requiredSetProviderTypes.add(dependency.getKey());
        } else {
          requiredEagerTypes.add(dependency.getKey());
        }
      } else if (dependency.isDeferred()) {
        requiredSetTypes.add(dependency.getKey());
      } else {
        if (dependency.isSet()) {
          requiredEagerSetTypes.add(dependency.getKey());
        } else {
          requiredRegularTypes.add(dependency.getKey());
        }
      }
    }
    // Lets a publishing component obtain Publisher through get without declaring it as a
    // dependency.
    if (!component.getPublishedTypes().isEmpty()) {
      requiredEagerTypes.add(AnnotatedTypeKey.ofType(Publisher.class));
    }
    this.eagerTypes = Collections.unmodifiableSet(requiredEagerTypes);
    this.regularTypes = Collections.unmodifiableSet(requiredRegularTypes);
    this.setTypes = Collections.unmodifiableSet(requiredSetTypes);
    this.setProviderTypes = Collections.unmodifiableSet(requiredSetProviderTypes);
    this.eagerSetTypes = Collections.unmodifiableSet(requiredEagerSetTypes);
    this.publishedTypes = component.getPublishedTypes();
    this.parent = parent;
  }

  @Override
  public <T> T get(Class<T> type) {
    if (!eagerTypes.contains(AnnotatedTypeKey.ofType(type))) {
      throw new DependencyException(
          String.format(StringTable.get(1550), type));
    }
    T instance = parent.get(type);
    // Only Publisher is wrapped; any other type is returned exactly as the parent gives it.
    if (!type.equals(Publisher.class)) {
      return instance;
    }
    return (T) new ScopedComponentAccess(publishedTypes, (Publisher) instance);
  }

  @Override
  public <T> Set<T> setOf(AnnotatedTypeKey<T> type) {
    if (setProviderTypes.contains(type)) {
      return parent.setOf(type);
    }
    throw new DependencyException(
        String.format(StringTable.get(1551), type));
  }

  @Override
  public <T> Provider<T> getProvider(Class<T> type) {
    // Provider lookups by class are checked against regularTypes through getQualifiedProvider, not
    // against eagerTypes.
    return getQualifiedProvider(AnnotatedTypeKey.ofType(type));
  }

  @Override
  public <T> Provider<Set<T>> setOfProvider(AnnotatedTypeKey<T> type) {
    if (eagerSetTypes.contains(type)) {
      return parent.setOfProvider(type);
    }
    throw new DependencyException(
        String.format(StringTable.get(1552), type));
  }

  @Override
  public <T> Provider<T> getQualifiedProvider(AnnotatedTypeKey<T> type) {
    if (regularTypes.contains(type)) {
      return parent.getQualifiedProvider(type);
    }
    throw new DependencyException(
        String.format(StringTable.get(1553), type));
  }

  @Override
  public <T> T getQualified(AnnotatedTypeKey<T> type) {
    if (eagerTypes.contains(type)) {
      return parent.getQualified(type);
    }
    throw new DependencyException(String.format(StringTable.get(1554), type));
  }

  /**
   * Pairs the parent's Publisher with the set of types the component declared as published.
   */
  public static class ScopedComponentAccess implements Publisher {
    public final Set<Class<?>> allowedTypes;
    public final Publisher delegate;

    public ScopedComponentAccess(Set<Class<?>> allowedTypes, Publisher delegate) {
      this.allowedTypes = allowedTypes;
      this.delegate = delegate;
    }
  }
}
