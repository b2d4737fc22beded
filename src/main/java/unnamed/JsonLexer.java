package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Splits JSON text into tokens for {@link JsonReader2}. The token codes are those that the
 * converters test: {@link #LITERAL_INT} 2, {@link #NULL} 8, {@link #COMMA} 16 and the others below.
 */
public final class JsonLexer {
    public static final int ERROR = 1;
    public static final int LITERAL_INT = 2;
    public static final int LITERAL_FLOAT = 3;
    public static final int LITERAL_STRING = 4;
    public static final int TRUE = 6;
    public static final int FALSE = 7;
    public static final int NULL = 8;
    public static final int LBRACE = 12;
    public static final int RBRACE = 13;
    public static final int LBRACKET = 14;
    public static final int RBRACKET = 15;
    public static final int COMMA = 16;
    public static final int COLON = 17;
    public static final int EOF = 20;

    private final String text;
    private int pos;
    private int token;
    private String stringVal;

    /** Starts reading text; the first token is read at once. */
    public JsonLexer(String text) {
        this.text = text;
        nextToken();
    }

    /** Returns the current token. */
    public int token() {
        return token;
    }

    /** Returns the text of the current number or string token. */
    public String stringVal() {
        return stringVal;
    }

    /** Returns the current number token as Integer, Long or BigInteger, or BigDecimal for a fraction. */
    public Number numberValue() {
        if (token == LITERAL_FLOAT) {
            return new BigDecimal(stringVal);
        }
        BigInteger value = new BigInteger(stringVal);
        if (value.bitLength() < 32) {
            return value.intValue();
        }
        return value.bitLength() < 64 ? (Number) value.longValue() : value;
    }

    /** Moves to the next token; expect names the token the caller looks for next, as a hint only. */
    public void nextToken(int expect) {
        nextToken();
    }

    /** Moves to the next token. */
    public void nextToken() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
        stringVal = null;
        if (pos >= text.length()) {
            token = EOF;
            return;
        }
        char c = text.charAt(pos);
        int start = pos;
        switch (c) {
            case '{': pos++; token = LBRACE; return;
            case '}': pos++; token = RBRACE; return;
            case '[': pos++; token = LBRACKET; return;
            case ']': pos++; token = RBRACKET; return;
            case ',': pos++; token = COMMA; return;
            case ':': pos++; token = COLON; return;
            case '"': readString(); return;
            default:
        }
        if (c == '-' || (c >= '0' && c <= '9')) {
            pos++;
            boolean fraction = false;
            while (pos < text.length() && "0123456789.eE+-".indexOf(text.charAt(pos)) >= 0) {
                fraction |= "0123456789-".indexOf(text.charAt(pos)) < 0;
                pos++;
            }
            stringVal = text.substring(start, pos);
            token = fraction ? LITERAL_FLOAT : LITERAL_INT;
        } else if (text.startsWith("true", pos)) {
            pos += 4;
            token = TRUE;
        } else if (text.startsWith("false", pos)) {
            pos += 5;
            token = FALSE;
        } else if (text.startsWith("null", pos)) {
            pos += 4;
            token = NULL;
        } else {
            token = ERROR;
        }
    }

    private void readString() {
        StringBuilder sb = new StringBuilder();
        pos++;
        while (pos < text.length() && text.charAt(pos) != '"') {
            char c = text.charAt(pos++);
            if (c == '\\' && pos < text.length()) {
                c = text.charAt(pos++);
                if (c == 'u' && pos + 4 <= text.length()) {
                    c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
                    pos += 4;
                } else {
                    c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                }
            }
            sb.append(c);
        }
        if (pos >= text.length()) {
            token = ERROR;
            return;
        }
        pos++;
        stringVal = sb.toString();
        token = LITERAL_STRING;
    }
}
