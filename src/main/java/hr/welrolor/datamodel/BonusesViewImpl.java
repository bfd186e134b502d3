/*
 * View object with only an empty constructor; all its behavior comes from ViewObjectImpl.
 */
package hr.welrolor.datamodel;

import oracle.jbo.server.ViewObjectImpl;

public class BonusesViewImpl extends ViewObjectImpl {
  public BonusesViewImpl() {
  }
}
