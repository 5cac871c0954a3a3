/*
 * Routes Kotlin reflection requests to one shared ReflectionFactory, chosen when the class
 * initializes. The static block tries to load the full reflection implementation by name and falls
 * back to the plain ReflectionFactory, so every method works whether or not that class is present.
 * KClass lookup and lambda rendering return the factory's result. The function and property
 * reference methods pass the reference to the matching factory call, then return the same
 * reference object they were given.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KMutableProperty1;
import kotlin.reflect.KMutableProperty2;
import kotlin.reflect.KProperty0;
import kotlin.reflect.KProperty1;
import kotlin.reflect.KProperty2;

public class wv3Jn {
   private static final ReflectionFactory e225;

   public static KClass e225(Class jClass) {
      return e225.getOrCreateKotlinClass(jClass);
   }

   public static String e225(Lambda lambda) {
      return e225.renderLambdaToString(lambda);
   }

   public static String e225(FunctionBase functionBase) {
      return e225.renderLambdaToString(functionBase);
   }

   public static KFunction e225(FunctionReference functionReference) {
      e225.function(functionReference);
      return functionReference;
   }

   public static KProperty0 e225(PropertyReference0 propertyReference0) {
      e225.property0(propertyReference0);
      return propertyReference0;
   }

   public static KMutableProperty0 e225(MutablePropertyReference0 mutablePropertyReference0) {
      e225.mutableProperty0(mutablePropertyReference0);
      return mutablePropertyReference0;
   }

   public static KProperty1 e225(PropertyReference1 propertyReference1) {
      e225.property1(propertyReference1);
      return propertyReference1;
   }

   public static KMutableProperty1 e225(MutablePropertyReference1 mutablePropertyReference1) {
      e225.mutableProperty1(mutablePropertyReference1);
      return mutablePropertyReference1;
   }

   public static KProperty2 e225(PropertyReference2 propertyReference2) {
      e225.property2(propertyReference2);
      return propertyReference2;
   }

   public static KMutableProperty2 e225(MutablePropertyReference2 mutablePropertyReference2) {
      e225.mutableProperty2(mutablePropertyReference2);
      return mutablePropertyReference2;
   }

   static {
      ReflectionFactory impl = null;
      try {
         // Only the four caught exceptions lead to the fallback; any other error from loading or
         // constructing the class escapes the static initializer.
         impl = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException other) {
      }

      e225 = impl == null ? new ReflectionFactory() : impl;
   }
}
