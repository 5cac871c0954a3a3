/*
 * Flag contract: kvf5j ORs the values together; each flag also exposes a mask.
 */
package kotlin.text;

interface fvnwv {
   int getMask();

   int getValue();
}
