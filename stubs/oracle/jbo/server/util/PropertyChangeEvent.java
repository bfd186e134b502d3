/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server.util;

/** The change of one attribute from its old to its new value. */
public class PropertyChangeEvent extends java.beans.PropertyChangeEvent {
  public PropertyChangeEvent(Object source, String name, Object oldValue, Object newValue) {
    super(source, name, oldValue, newValue);
  }
}
