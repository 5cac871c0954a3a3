package kotlin.text;

/**
 * Adds no members; only extends e2b2 in the class chain.
 */
class vskn5 extends e2b2 {
}
