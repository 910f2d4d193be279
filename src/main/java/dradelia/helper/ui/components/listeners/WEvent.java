/*
 * Kinds of list edit a WCollector asks permission for before applying.
 */
package dradelia.helper.ui.components.listeners;

public enum WEvent {
	ADD, REMOVE
}
