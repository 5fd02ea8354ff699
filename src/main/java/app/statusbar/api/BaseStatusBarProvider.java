/*
 * Abstract base for status bar providers that adds no members to the interface.
 */
package app.statusbar.api;

public abstract class BaseStatusBarProvider implements StatusBarProvider {}
