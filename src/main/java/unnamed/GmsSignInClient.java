/*
 * A subclass of ClientBase that adds no members of its own.
 */
package unnamed;

public class GmsSignInClient extends ClientBase
{
}
