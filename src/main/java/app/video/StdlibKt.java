/*
 * Static helpers in the style of Kotlin standard-library extensions, whose receivers are checked
 * as "$this$..." parameters. They cover closing with suppressed exceptions, trimming file names,
 * checking radixes and chars, and mapping primitive classes to wrappers. Others handle lazy and
 * singleton wrappers, map capacity sizing, a two-finger midpoint, a non-negative modulo and
 * single-element extraction. Each method stands alone, and they share no state.
 */
package app.video;

import android.graphics.PointF;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class StdlibKt {
   
   public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException, IllegalAccessException, InvocationTargetException {
      // With no pending cause, a close failure propagates to the caller. Otherwise it is attached
      // to cause as suppressed, so the caller's exception is not replaced.
      if(cause == null) {
         closeable.close();
      } else {
         try {
            closeable.close();
         } catch (Throwable closeException) {
            Intrinsics.checkNotNullParameter(cause, "$this$addSuppressed");
            Intrinsics.checkNotNullParameter(closeException, "exception");
            // Throwable.addSuppressed throws on self-suppression, so the same object is skipped.
            if(cause != closeException) {
               cause.addSuppressed(closeException);
            }
         }

      }
   }

   public static final String nameWithoutExtension(File file) {
      Intrinsics.checkNotNullParameter(file, "$this$nameWithoutExtension");
      String name = file.getName();
      Intrinsics.checkNotNullExpressionValue(name, "name");
      // Cuts at the last dot, so "a.tar.gz" gives "a.tar". A name with no dot is returned
      // unchanged.
      int index = name.lastIndexOf(".");
      if(index != -1) {
         name = name.substring(0, index);
         Intrinsics.checkNotNullExpressionValue(name, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
      }
      return name;
   }

   public static final int checkRadix(int radix) {
      // Accepts 2 to 36 inclusive and throws for any other radix.
      if(!(2 <= radix && 36 >= radix)) {
         throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new kotlin.ranges.IntRange(2, 36));
      } else {
         return radix;
      }
   }

   public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultValue) {
      Intrinsics.checkNotNullParameter(iterable, "$this$collectionSizeOrDefault");
      // Only a Collection reports its size without iterating; any other Iterable yields
      // defaultValue.
      return iterable instanceof Collection?((Collection<?>)iterable).size():defaultValue;
   }

   public static final boolean charsEqual(char ch1, char ch2, boolean ignoreCase) {
      if(ch1 == ch2) {
         return true;
      } else if(!ignoreCase) {
         return false;
      } else {
         char upper1 = Character.toUpperCase(ch1);
         char upper2 = Character.toUpperCase(ch2);
         // Compares both the uppercase and lowercase mappings, because some characters match only
         // after the second mapping.
         return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2);
      }
   }

   public static final <T> Class<T> javaObjectType(kotlin.reflect.KClass<T> kClass) {
      Intrinsics.checkNotNullParameter(kClass, "$this$javaObjectType");
      Class type = ((kotlin.jvm.internal.ClassBasedDeclarationContainer) kClass).getJClass();
      // Reference types return unchanged, and primitive classes are swapped for their wrapper,
      // such as int.class for Integer.class.
      if(!type.isPrimitive()) {
         return type;
      }
      switch(type.getName()) {
      case "double":
         type = Double.class;
         break;
      case "int":
         type = Integer.class;
         break;
      case "byte":
         type = Byte.class;
         break;
      case "char":
         type = Character.class;
         break;
      case "long":
         type = Long.class;
         break;
      case "void":
         type = Void.class;
         break;
      case "boolean":
         type = Boolean.class;
         break;
      case "float":
         type = Float.class;
         break;
      case "short":
         type = Short.class;
         break;
      default:
         break;
      }
      return type;
   }

   public static final <T> kotlin.Lazy<T> lazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
      Intrinsics.checkNotNullParameter(initializer, "initializer");
      return kotlin.LazyKt.lazy(initializer);
   }

   public static final <T> List<T> singletonList(T element) {
      // Collections.singletonList returns an immutable one-element list.
      List list = Collections.singletonList(element);
      Intrinsics.checkNotNullExpressionValue(list, "java.util.Collections.singletonList(element)");
      return list;
   }

   public static final int mapCapacity(int expectedSize) {
      if(expectedSize >= 0) {
         // Sizes a hash map so expectedSize entries fit under a 0.75 load factor. Below 3 gives
         // n+1 (2 gives 3), otherwise n/0.75+1 (12 gives 17). 2^30 and above gives
         // Integer.MAX_VALUE, and negative input is returned as is.
         if(expectedSize < 3) {
            expectedSize++;
         } else if(expectedSize < 1073741824) {
            expectedSize = (int)((float)expectedSize / 0.75F + 1.0F);
         } else {
            expectedSize = Integer.MAX_VALUE;
         }
      }
      return expectedSize;
   }

   public static void midpoint(PointF point, MotionEvent event) {
      // Only two-pointer events update point, setting it to the average of pointers 0 and 1. Any
      // other count leaves point unchanged.
      if(event.getPointerCount() == 2) {
         float x = event.getX(0) + event.getX(1);
         float y = event.getY(0) + event.getY(1);
         point.set(x / 2.0F, y / 2.0F);
      }

   }

   public static final int mod(int value, int other) {
      int remainder = value % other;
      // Moves a negative remainder into range, so mod(-7, 3) gives remainder -1 and returns 2.
      return remainder < 0?remainder + other:remainder;
   }

   public static final char single(char[] array) {
      Intrinsics.checkNotNullParameter(array, "$this$single");
      switch(array.length) {
      case 0:
         throw new NoSuchElementException("Array is empty.");
      case 1:
         return array[0];
      default:
         throw new IllegalArgumentException("Array has more than one element.");
      }
   }

   public static final <K, V> Map<K, V> toSingletonMap(Map<? extends K, ? extends V> source) {
      Intrinsics.checkNotNullParameter(source, "$this$toSingletonMap");
      // Takes the first entry and ignores the rest. An empty map makes next() throw
      // NoSuchElementException.
      Map.Entry<? extends K, ? extends V> entry = source.entrySet().iterator().next();
      Map map = Collections.singletonMap(entry.getKey(), entry.getValue());
      Intrinsics.checkNotNullExpressionValue(map, "with(entries.iterator().\u2026ingletonMap(key, value) }");
      return map;
   }

}
