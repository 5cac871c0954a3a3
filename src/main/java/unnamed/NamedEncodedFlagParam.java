package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a parameter; {@link #encoded()} tells whether its value is already encoded.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface NamedEncodedFlagParam {
    /**
     * Has no default, so every use of this annotation must supply it.
     */
    String value();

    /**
     * If the parameter is encoded
     *
     * @return false unless set explicitly
     */
    boolean encoded() default false;
}
