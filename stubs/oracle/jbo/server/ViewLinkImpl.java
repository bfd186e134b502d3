/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server;

import org.w3c.dom.Element;

/**
 * A view link: detail rows are those of the destination view whose DestAttr (or Where clause)
 * matches the SourceAttr of the master row. An instance in a module joins two view instances.
 */
public class ViewLinkImpl {
  final String destinationDef, sourceAttr, destAttr, where;
  ViewObjectImpl source, destination;

  ViewLinkImpl(String defName) {
    Element d = EntityDefImpl.definition(defName);
    destinationDef = d.getAttribute("Destination");
    sourceAttr = d.getAttribute("SourceAttr");
    destAttr = d.getAttribute("DestAttr");
    where = d.hasAttribute("Where") ? d.getAttribute("Where") : null;
  }

  public ViewObjectImpl getSource() {
    return source;
  }

  public ViewObjectImpl getDestination() {
    return destination;
  }
}
