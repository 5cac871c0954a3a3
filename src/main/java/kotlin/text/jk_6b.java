package kotlin.text;

/**
 * One group of a regex match, as held by a B3w56 collection.
 */
public final class jk_6b {
}
