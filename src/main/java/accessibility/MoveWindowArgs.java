/*
 * Empty abstract type recorded as argumentType for the move-window accessibility action.
 */
package accessibility;

public abstract class MoveWindowArgs extends android.support.v4.media.session.f_2 {}
