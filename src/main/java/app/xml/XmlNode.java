/*
 * Wraps one JDOM element and builds its NodeList at construction. getChildText returns null when
 * no child has that name, the case readText maps to an empty string. getAttribute wraps a found
 * value in Value.
 */
package app.xml;

import org.jdom2.Attribute;
import org.jdom2.Element;

/**
 * A JDOM element as the ECP parser reads it: its text, its children's texts and its attributes.
 */
public final class XmlNode {
    public final Element element;
    public final NodeList children;

    public XmlNode(Element element) {
        this.element = element;
        this.children = new NodeList(element);
    }

    public String getText() {
        // JDOM's getText returns the element's direct text untrimmed, without the text of child
        // elements.
        return element.getText();
    }

    public String getChildText(String name) {
        return element.getChildText(name);
    }

    /** null when the element has no such attribute. */
    public Value getAttribute(String name) {
        Attribute attribute = element.getAttribute(name);
        return attribute == null ? null : new Value(attribute.getValue());
    }

    public static final class Value {
        public final String value;

        public Value(String value) {
            this.value = value;
        }
    }
}
