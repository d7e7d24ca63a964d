/*
 * Names three touch states: none, a drag, or a zoom.
 */
package unnamed;

public enum TouchMode
{
	NONE, DRAG, ZOOM
}
