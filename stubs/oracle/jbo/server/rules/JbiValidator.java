/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server.rules;

import oracle.jbo.server.util.PropertyChangeEvent;

/** A validator that an entity definition attaches to an attribute; it may veto a new value. */
public interface JbiValidator {
  void vetoableChange(PropertyChangeEvent event);
}
