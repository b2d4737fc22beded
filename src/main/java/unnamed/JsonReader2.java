package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON values from a {@link JsonLexer} for the {@link JsonConverter}s: numbers, strings,
 * true, false, null, arrays (as {@link ParsedArray}) and objects (as maps).
 */
public class JsonReader2 {
    private final JsonLexer lexer;

    public JsonReader2(String text) {
        this.lexer = new JsonLexer(text);
    }

    /** Returns the lexer, standing on the next token to read. */
    public JsonLexer getLexer() {
        return lexer;
    }

    /** Reads the value at the current token and moves past it; malformed text throws. */
    public Object parse() {
        Object value;
        switch (lexer.token()) {
            case JsonLexer.LITERAL_INT:
            case JsonLexer.LITERAL_FLOAT:
                value = lexer.numberValue();
                break;
            case JsonLexer.LITERAL_STRING:
                value = lexer.stringVal();
                break;
            case JsonLexer.TRUE:
                value = Boolean.TRUE;
                break;
            case JsonLexer.FALSE:
                value = Boolean.FALSE;
                break;
            case JsonLexer.NULL:
                value = null;
                break;
            case JsonLexer.LBRACKET:
                ParsedArray array = new ParsedArray();
                parseArray(array);
                return array;
            case JsonLexer.LBRACE:
                return parseObject();
            default:
                throw new IllegalStateException("unexpected token " + lexer.token());
        }
        lexer.nextToken(JsonLexer.COMMA);
        return value;
    }

    /** Reads the array at the current token into list and moves past it. */
    public void parseArray(List<Object> list) {
        expect(JsonLexer.LBRACKET);
        if (lexer.token() == JsonLexer.RBRACKET) {
            lexer.nextToken(JsonLexer.COMMA);
            return;
        }
        while (true) {
            list.add(parse());
            if (lexer.token() == JsonLexer.RBRACKET) {
                lexer.nextToken(JsonLexer.COMMA);
                return;
            }
            expect(JsonLexer.COMMA);
        }
    }

    private Map<String, Object> parseObject() {
        Map<String, Object> map = new LinkedHashMap<>();
        expect(JsonLexer.LBRACE);
        if (lexer.token() == JsonLexer.RBRACE) {
            lexer.nextToken(JsonLexer.COMMA);
            return map;
        }
        while (true) {
            String key = lexer.stringVal();
            expect(JsonLexer.LITERAL_STRING);
            expect(JsonLexer.COLON);
            map.put(key, parse());
            if (lexer.token() == JsonLexer.RBRACE) {
                lexer.nextToken(JsonLexer.COMMA);
                return map;
            }
            expect(JsonLexer.COMMA);
        }
    }

    private void expect(int token) {
        if (lexer.token() != token) {
            throw new IllegalStateException("expected token " + token + ", found " + lexer.token());
        }
        lexer.nextToken();
    }
}
