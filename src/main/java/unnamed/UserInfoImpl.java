package unnamed;

/**
 * The {@link UserInfo} class that {@link EncoderRegistry} also registers, so that a value of it
 * is written as a {@link UserInfo}.
 */
public class UserInfoImpl extends UserInfo {
}
