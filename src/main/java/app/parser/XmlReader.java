/*
 * Each read builds a new SAXBuilder and replaces root, so getRoot returns null before the first
 * read and the latest document after it. Malformed XML throws JDOMException and leaves the
 * previous root in place.
 */
package app.parser;

import app.xml.XmlNode;

import java.io.IOException;
import java.io.Reader;

import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Parses an ECP response with JDOM. read returns this reader, whose getRoot is the parsed
 * document's root element.
 */
public final class XmlReader {
    public XmlNode root;

    public XmlReader read(Reader reader) throws JDOMException, IOException {
        root = new XmlNode(new SAXBuilder().build(reader).getRootElement());
        return this;
    }

    public XmlNode getRoot() {
        return root;
    }
}
