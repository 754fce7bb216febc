/*
 * Empty abstract type recorded as argumentType for action ids 256 and 512.
 */
package accessibility;

public abstract class MovementGranularityArgs extends android.support.v4.media.session.f_2 {}
