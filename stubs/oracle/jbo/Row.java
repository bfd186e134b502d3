/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo;

/** A row whose attributes are read and written by name. */
public interface Row {
  Object getAttribute(String name);

  void setAttribute(String name, Object value);
}
