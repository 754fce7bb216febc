/*
 * Empty abstract type recorded as argumentType for the scrollToPosition accessibility action.
 */
package accessibility;

public abstract class ScrollToPositionArgs extends android.support.v4.media.session.f_2 {}
