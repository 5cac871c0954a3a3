/*
 * Empty subclass of bbj6j; a_gv5 extends it in turn.
 */
package kotlin.text;

class bw2cw extends bbj6j {
}
