/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import org.w3c.dom.Element;

/**
 * A view object instance over one entity: its rows wrap the transaction's cached entities, the
 * first row is current after a query, and a detail instance shows the rows that its view link
 * matches to its master's current row, querying again whenever that row changes.
 */
public class ViewObjectImpl extends RowIterator {
  String name;
  DBTransaction transaction;
  EntityDefImpl entityDef;
  String rowClass;
  /** The Attribute and Accessor elements of the definition, in the row class's index order. */
  final List<Element> items = new ArrayList<>();
  ViewLinkImpl master;
  private String queried;

  public ViewObjectImpl() {
    super(new Row[0]);
  }

  static ViewObjectImpl create(String defName, String name, DBTransaction transaction) {
    Element d = EntityDefImpl.definition(defName);
    ViewObjectImpl view = (ViewObjectImpl) EntityDefImpl.instantiate(d.getAttribute("ComponentClass"));
    view.name = name;
    view.transaction = transaction;
    view.entityDef = EntityDefImpl.findDefObject(d.getAttribute("Entity"));
    view.rowClass = d.hasAttribute("RowClass") ? d.getAttribute("RowClass") : ViewRowImpl.class.getName();
    view.items.addAll(EntityDefImpl.children(d, null));
    return view;
  }

  public String getName() {
    return name;
  }

  public Row[] getAllRowsInRange() {
    Row masterRow = master == null ? null : master.getSource().getCurrentRow();
    Object param = masterRow == null ? null : masterRow.getAttribute(master.sourceAttr);
    String now = transaction.rollbacks + " " + (master == null ? "" : param);
    if (!now.equals(queried)) {
      queried = now;
      rows = query(master, param);
      current = rows.length > 0 ? 0 : -1;
    }
    return rows;
  }

  /** All rows, or with a link the rows that match the master's value. */
  Row[] query(ViewLinkImpl link, Object param) {
    List<EntityImpl> found = link == null ? entityDef.query(transaction, null)
        : entityDef.query(transaction, entityDef.where(link.where, link.destAttr), param);
    return found.stream().map(this::row).toArray(Row[]::new);
  }

  private Row row(EntityImpl entity) {
    ViewRowImpl row = (ViewRowImpl) EntityDefImpl.instantiate(rowClass);
    row.view = this;
    row.entity = entity;
    return row;
  }

  /** A row over a new entity, whose create runs now. */
  public Row createRow() {
    return row(entityDef.createInstance(transaction));
  }

  /** Adds the row after the last one and makes it current. */
  public void insertRow(Row row) {
    rows = Arrays.copyOf(getAllRowsInRange(), rows.length + 1);
    current = rows.length - 1;
    rows[current] = row;
  }

  int index(String attrName) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getAttribute("Name").equals(attrName)) {
        return i;
      }
    }
    throw new JboException("No attribute " + attrName + " in " + name + ".");
  }
}
