/*
 * Describes the given bits by passing a new StringBuilder and the value 5 to the inherited field
 * decoder's decodeAll.
 */
package unnamed;

public final class IndentedTextFormatter extends ExpandedFieldDecoder {

  public IndentedTextFormatter(ud bits) {
    super(bits);
  }

  @Override
  public String describe() throws FormatException2, n40 {
    StringBuilder result = new StringBuilder();
    return getFieldDecoder().decodeAll(result, 5);
  }
}
