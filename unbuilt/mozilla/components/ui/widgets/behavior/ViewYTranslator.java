/*
 * Empty abstract type, returned as the scrolling behavior's Y translator.
 */
package mozilla.components.ui.widgets.behavior;

public abstract class ViewYTranslator {}
