/*
 * Provides one shared default SdkHolder, created when the class initializes.
 */
package unnamed;

final class EmptyHolder {
    static final SdkHolder defaultValue = new SdkHolder();
}
