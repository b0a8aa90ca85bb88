/*
 * Keeps the element's getContent list, mixed content in document order, which FilteredNodes walks.
 */
package app.xml;

import org.jdom2.Content;
import org.jdom2.Element;

import java.util.List;

/**
 * Everything directly inside an element: child elements, text and comments.
 */
public final class NodeList {
    public final List<Content> content;

    public NodeList(Element element) {
        this.content = element.getContent();
    }
}
