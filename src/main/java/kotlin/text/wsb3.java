/*
 * Empty subclass of skwwn; it adds no members of its own.
 */
package kotlin.text;

class wsb3 extends skwwn {
}
