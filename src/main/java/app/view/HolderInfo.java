/*
 * An empty class with no fields or methods; its instances carry nothing.
 */
package app.view;

public class HolderInfo {
}
