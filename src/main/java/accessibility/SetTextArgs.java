/*
 * Empty abstract type recorded as argumentType for action id 2097152.
 */
package accessibility;

public abstract class SetTextArgs extends android.support.v4.media.session.f_2 {}
