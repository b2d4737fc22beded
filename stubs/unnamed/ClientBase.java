package unnamed;

/**
 * Stand-in for the base of the Play services sign-in client ({@link GmsSignInClient}). Sign-in is
 * a Google service that is not rebuilt here: this base holds nothing and connects to nothing.
 */
public class ClientBase {
}
