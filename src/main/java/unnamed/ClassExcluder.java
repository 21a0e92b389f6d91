/*
 * Adapter factory that checks a raw type in both directions and wraps it in an ExcludingAdapter
 * only when either direction is excluded. One shared INSTANCE is provided, and clones share its
 * strategy lists.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ClassExcluder implements AdapterFactory, Cloneable {
   public static final ClassExcluder INSTANCE = new ClassExcluder();
   public final List serializationStrategies = Collections.EMPTY_LIST;
   public final List deserializationStrategies = serializationStrategies;

   @Override
   public final Object clone() {
      try {
         return (ClassExcluder)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new AssertionError(e);
      }
   }

   @Override
   public final ValueAdapter create(JsonContext context, TypeReference type) {
      Class rawType = type.rawType;
      boolean skipSerialize = this.isExcluded(rawType, true);
      boolean skipDeserialize = this.isExcluded(rawType, false);
      // Returns null when neither direction is excluded. Example: a non-static local class gives
      // skipDeserialize true and skipSerialize false, so an adapter is built; the deserialize flag
      // is passed before the serialize flag.
      return !skipSerialize && !skipDeserialize ? null : new ExcludingAdapter(this, skipDeserialize, skipSerialize, context, type);
   }

   public final boolean isExcluded(Class type, boolean serialize) {
      // The class-shape rule applies only when reading non-enum types: non-static anonymous or
      // local classes are excluded.
      if (!serialize && !Enum.class.isAssignableFrom(type)) {
         // reading the field makes sure the helper class is initialized
         CursorUtil helper = ReflectionSupport.helper;
         if (!Modifier.isStatic(type.getModifiers()) && (type.isAnonymousClass() || type.isLocalClass())) {
            return true;
         }
      }
      // Both lists are the empty list, so this returns false after the shape check.
      Iterator strategies = (serialize ? this.serializationStrategies : this.deserializationStrategies).iterator();
      if (strategies.hasNext()) {
         strategies.next().getClass();
         Checks.unreachable();
         return false;
      } else {
         return false;
      }
   }
}
