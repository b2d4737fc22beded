/*
 * Builds the shared PageStack from XML, either from a byte array or from an app-private file, by
 * running an XmlParser whose parseElement override turns each element into a page, group, item or
 * reference object that parse then stores. The static documentHandler is shared by both entry
 * points, and each replaces it when it is not the handler type that entry point needs, so calling
 * one entry point changes the handler the other finds.
 */
package unnamed;

import android.content.Context;

import app.license.StringTable;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Element;

public class XmlConfigLoader {

    public static DocumentHandler documentHandler = null;

    public static void setDocumentHandler(DocumentHandler handler) {
        XmlConfigLoader.documentHandler = handler;
    }

    public static PageStack parse(Context context, XmlParser parser, InputStream inputStream) {
        PageStack ps = PageStack.getInstance();
        try {
            // Pulls objects until the parser reports finished; null results and objects of other
            // types are skipped.
            while (!parser.isFinished()) {
                Object o = parser.next();
                if (o != null) {
                    if (o instanceof PageInfo) {
                        ps.addPage((PageInfo) o);
                        continue;
                    }
                    if (o instanceof XmlGroupParser) {
                        XmlGroupParser gp = ((XmlGroupParser) o);
                        ps.setTopLevelItems(gp.getTopLevelItems());
                        ps.setFirstChildItems(gp.getFirstChildItems());
                        continue;
                    }
                    if (o instanceof XmlItemParser) {
                        XmlItemParser ip = ((XmlItemParser) o);
                        ps.putItem(ip.getKey(), ip.getValue());
                        ps.putExtra(ip.getExtra());
                        continue;
                    }
                    if (o instanceof XmlRefParser) {
                        ps.addReference(((XmlRefParser) o));
                        continue;
                    }
                }
            }
        } catch (XmlParseException e) {
            // Returns null on a parse error; entries already stored into the PageStack instance
            // are not removed here.
            ErrorLogger.log(StringTable.get(509), e);
            return null;
        } finally {
            // The stream is closed in every outcome, including the null return; a failing close is
            // printed, not rethrown.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ps;
    }

    public static PageStack fromBytes(Context context, byte[] data) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        // A handler of any other type is replaced before the parser is built, so the parser
        // receives the replacement.
        if (documentHandler == null || !(documentHandler instanceof BasicDocumentHandler)) {
            setDocumentHandler(new BasicDocumentHandler());
        }
        XmlParser parser = new XmlParser(byteArrayInputStream, StringTable.get(510), documentHandler) {
                @Override
                public Object parseElement(Element element, DocumentHandler documentHandler) throws XmlParseException {
                    String tagName = element.getTagName();
                    // Elements whose tag equals string-table entry 18009 become references; every
                    // other tag is parsed as an item.
                    if (StringTable.get(18009).equals(tagName)) {
                        XmlRefParser refParser = new XmlRefParser(element, documentHandler);
                        return refParser.parse();
                    } else {
                        XmlItemParser parser = new XmlItemParser(element, documentHandler);
                        return parser.parse();
                    }
                }
        };
        return parse(context, parser, byteArrayInputStream);
    }

    public static PageStack fromFile(Context context, String path) {
        FileInputStream inputStream;
        try {
            inputStream = context.openFileInput(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        if (documentHandler == null || !(documentHandler instanceof ExtendedDocumentHandler)) {
            setDocumentHandler(new ExtendedDocumentHandler());
        }
        XmlParser parser = new XmlParser(inputStream, StringTable.get(511), documentHandler) {
                @Override
                public Object parseElement(Element element, DocumentHandler documentHandler) throws XmlParseException {
                    String tagName = element.getTagName();
                    // Only the tags from entries 18055 and 18056 produce objects; any other
                    // element returns null, which parse skips.
                    if (StringTable.get(18055).equals(tagName)) {
                        PageInfo pageInfo = new PageInfo(element, documentHandler);
                        return pageInfo.parse();
                    }
                    if (StringTable.get(18056).equals(tagName)) {
                        XmlGroupParser ip = new XmlGroupParser(element, documentHandler);
                        return ip.load();
                    }
                    return null;
                }
        };
        // A null page is added to the PageStack before parsing, so it precedes every page parsed
        // from the file.
        PageStack.getInstance().addPage(null);
        return parse(context, parser, inputStream);
    }

}
