/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server;

import java.util.List;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.server.rules.JbiValidator;
import oracle.jbo.server.util.PropertyChangeEvent;

/**
 * One entity row: its attribute values in definition order, read and written by index; accessor
 * indexes give the related entity or a RowIterator of related entities.
 */
public class EntityImpl implements Row {
  EntityDefImpl def;
  DBTransaction transaction;
  Object[] values;
  boolean isNew;

  public DBTransaction getDBTransaction() {
    return transaction;
  }

  protected Object getAttributeInternal(int index) {
    AttributeDefImpl a = def.attrs.get(index);
    if (a.entity == null) {
      return values[index];
    }
    EntityDefImpl target = EntityDefImpl.findDefObject(a.entity);
    List<EntityImpl> found = target.query(transaction, target.where(a.where, a.dest), values[def.index(a.source)]);
    return a.many ? new RowIterator(found.toArray(new Row[0])) : found.isEmpty() ? null : found.get(0);
  }

  /** Stores a value set by code once the attribute's validators accept it; an entity sets its key. */
  protected void setAttributeInternal(int index, Object value) {
    AttributeDefImpl a = def.attrs.get(index);
    if (a.entity != null) {
      setAttributeInternal(def.index(a.source), value == null ? null : ((Row) value).getAttribute(a.dest));
      return;
    }
    for (JbiValidator v : a.validators) {
      v.vetoableChange(new PropertyChangeEvent(this, a.name, values[index], value));
    }
    values[index] = value;
    transaction.pending.add(this);
  }

  public Object getAttribute(String name) {
    try {
      return getAttrInvokeAccessor(def.index(name), def.attr(name));
    } catch (Exception e) {
      throw EntityDefImpl.fail(e);
    }
  }

  public void setAttribute(String name, Object value) {
    try {
      setAttrInvokeAccessor(def.index(name), value, def.attr(name));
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

  protected void create(AttributeList attributeList) {
  }

  /** Refuses a row that lacks a mandatory value. */
  protected void validateEntity() {
    for (int i = 0; i < def.columns.size(); i++) {
      if (def.columns.get(i).mandatory && values[i] == null) {
        throw new JboException("Attribute " + def.columns.get(i).name + " in " + def.name + " is required.");
      }
    }
  }
}
