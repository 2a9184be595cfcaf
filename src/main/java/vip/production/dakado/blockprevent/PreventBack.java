/*
 * Declares an empty class with no fields or methods.
 */
package vip.production.dakado.blockprevent;

public class PreventBack {

}
