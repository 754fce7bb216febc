/*
 * Empty abstract type recorded as argumentType for action id 131072.
 */
package accessibility;

public abstract class SetSelectionArgs extends android.support.v4.media.session.f_2 {}
