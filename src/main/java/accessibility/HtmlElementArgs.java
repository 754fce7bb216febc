/*
 * Empty abstract type that AccessibilityAction records as argumentType for ids 1024 and 2048.
 */
package accessibility;

public abstract class HtmlElementArgs extends android.support.v4.media.session.f_2 {}
