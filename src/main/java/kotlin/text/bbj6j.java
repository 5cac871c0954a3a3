/*
 * Empty subclass of c5w3_; bw2cw extends it in turn.
 */
package kotlin.text;

class bbj6j extends c5w3_ {
}
