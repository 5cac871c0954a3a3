/*
 * Empty subclass of av3bB; wsb3 extends it in turn.
 */
package kotlin.text;

class skwwn extends av3bB {
}
