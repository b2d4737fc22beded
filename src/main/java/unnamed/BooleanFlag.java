/*
 * Mutable boolean holder, so several code paths can share and change one value.
 */
package unnamed;

public class BooleanFlag
{
	public boolean value;

	public BooleanFlag(boolean value)
	{
		this.value = value;
	}
}
