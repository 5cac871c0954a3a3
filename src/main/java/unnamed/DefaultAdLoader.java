/*
 * Package-private subclass of NullSafeCompare that adds nothing and inherits all its behaviour.
 */
package unnamed;

class DefaultAdLoader extends NullSafeCompare {
}
