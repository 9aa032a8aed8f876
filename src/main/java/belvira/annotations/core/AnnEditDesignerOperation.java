/*
 * The kinds of edit that an edit designer event names, from none to moving thumbs and rotating.
 */
package belvira.annotations.core;

/** What an edit designer is doing with its object. */
public enum AnnEditDesignerOperation
{
	NONE,
	MOVE,
	MOVE_THUMB,
	MOVE_NAME,
	MOVE_ROTATE_CENTER_THUMB,
	MOVE_ROTATE_GRIPPER_THUMB,
	ROTATE
}
