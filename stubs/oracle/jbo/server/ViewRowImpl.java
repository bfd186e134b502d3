/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server;

import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import org.w3c.dom.Element;

/**
 * A row of a view object over one entity: its attributes read and write that entity's attributes
 * by name, and its link accessors give a RowIterator of the detail rows.
 */
public class ViewRowImpl implements Row {
  ViewObjectImpl view;
  EntityImpl entity;

  public EntityImpl getEntity(int index) {
    return entity;
  }

  protected Object getAttributeInternal(int index) {
    Element item = view.items.get(index);
    if (item.getTagName().equals("Attribute")) {
      return entity.getAttribute(item.getAttribute("Name"));
    }
    ViewLinkImpl link = new ViewLinkImpl(item.getAttribute("ViewLink"));
    ViewObjectImpl detail = ViewObjectImpl.create(link.destinationDef, null, view.transaction);
    return new RowIterator(detail.query(link, getAttribute(link.sourceAttr)));
  }

  protected void setAttributeInternal(int index, Object value) {
    entity.setAttribute(view.items.get(index).getAttribute("Name"), value);
  }

  public Object getAttribute(String name) {
    try {
      return getAttrInvokeAccessor(view.index(name), null);
    } catch (Exception e) {
      throw EntityDefImpl.fail(e);
    }
  }

  public void setAttribute(String name, Object value) {
    try {
      setAttrInvokeAccessor(view.index(name), value, null);
    } catch (Exception e) {
      throw EntityDefImpl.fail(e);
    }
  }

  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    return getAttributeInternal(index);
  }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    setAttributeInternal(index, value);
  }

  /** The row's attributes as Name=value pairs. */
  public String toString() {
    StringBuilder text = new StringBuilder();
    for (Element item : view.items) {
      if (item.getTagName().equals("Attribute")) {
        text.append(item.getAttribute("Name")).append('=').append(getAttribute(item.getAttribute("Name"))).append(' ');
      }
    }
    return text.toString().trim();
  }
}
