/*
 * Splits a string on '.' one piece at a time; position is where the next piece starts, or -1 once
 * the last piece has been returned.
 */
package unnamed;

public class DotTokenizer {
  public String source;

  public int position;

  public DotTokenizer(String source) {
    this.source = source;
    this.position = 0;
  }

  public boolean hasMoreTokens() {
    return position != -1;
  }

  public String nextToken() {
    if (position == -1) return null;
    // Empty pieces are kept: "a..b" gives "a", "", "b", and "a." ends with an empty token.
    int i = source.indexOf('.', position);
    if (i == -1) {
      String n = source.substring(position);
      position = -1;
      return n;
    } else {
      String n = source.substring(position, i);
      position = i+1;
      return n;
    }
  }

}
