/*
 * Empty base class at the root of the bbj6j chain.
 */
package kotlin.text;

class c5w3_ {
}
