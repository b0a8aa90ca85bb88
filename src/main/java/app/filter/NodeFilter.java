package app.filter;

import org.jdom2.filter.ElementFilter;

/**
 * Keeps the elements of a node list and drops text and comments.
 */
public final class NodeFilter extends ElementFilter {
}
