/*
 * Callback interface whose one method receives keyboard input as a string.
 */
package unnamed;

public interface KeyboardInputListener
{
    public void synKeyboardInput(
        String   input);
}
