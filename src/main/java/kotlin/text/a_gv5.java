/*
 * Empty subclass of bw2cw; it adds no members of its own.
 */
package kotlin.text;

class a_gv5 extends bw2cw {
}
