package kotlin.text;

/**
 * Adds no members; only extends StringsKt__StringsKt in the class chain.
 */
class bnffn extends StringsKt__StringsKt {
}
