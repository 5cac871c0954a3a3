/*
 * Empty link between bnffn and nnfe4; it adds no members.
 */
package kotlin.text;

class bb_b extends bnffn {
}
