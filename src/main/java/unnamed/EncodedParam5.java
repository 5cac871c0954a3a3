package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The interface Encoded Param.
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedParam5 {

  /**
   * Value string.
   *
   * @return the string
   */
  String value();

  /**
   * Encoded boolean.
   *
   * @return the boolean
   */
  boolean encoded() default false;
}
