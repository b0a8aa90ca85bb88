/*
 * The constructor does all the work once: it walks the list's content and wraps each Element the
 * filter returns in a new XmlNode, skipping nulls. With a filter that keeps app elements, content
 * of text, app, comment, app gives size 2.
 */
package app.xml;

import app.filter.NodeFilter;

import org.jdom2.Content;
import org.jdom2.Element;

import java.util.ArrayList;

/**
 * The nodes of a list that the filter keeps, in document order.
 */
public final class FilteredNodes {
    public final ArrayList<XmlNode> nodes = new ArrayList<>();

    public FilteredNodes(NodeList list, NodeFilter filter) {
        for (Content content : list.content) {
            Element element = filter.filter(content);
            if (element != null) {
                nodes.add(new XmlNode(element));
            }
        }
    }

    public int size() {
        return nodes.size();
    }

    /**
     * Returns Object, so callers cast the result to XmlNode.
     */
    public Object get(int index) {
        return nodes.get(index);
    }
}
