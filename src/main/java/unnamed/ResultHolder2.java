package unnamed;

/** Simple {@link ResultHolder} backed by a {@link ResultValue} instance. */
public final class ResultHolder2 implements ResultHolder {

  /**
   * Null until assigned; getHolder returns whatever is currently stored.
   */
  public ResultValue result;

  @Override
  public ResultValue getHolder() {
    return result;
  }
}
