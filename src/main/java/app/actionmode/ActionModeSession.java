/*
 * Stands for one action mode session; it declares no members.
 */
package app.actionmode;

public class ActionModeSession {
}
