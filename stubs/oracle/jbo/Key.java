/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo;

/** The primary key values of one entity row. */
public class Key {
  private final Object[] values;

  public Key(Object[] values) {
    this.values = values;
  }

  public Object[] getKeyValues() {
    return values;
  }
}
