/*
 * Empty abstract type recorded as argumentType for the set-progress accessibility action.
 */
package accessibility;

public abstract class SetProgressArgs extends android.support.v4.media.session.f_2 {}
