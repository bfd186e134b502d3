/*
 * Validator that accepts a null value, or one whose string form is at most maxLength long;
 * vetoableChange throws a ValidationException carrying the description when a new value fails.
 */
package hr.welrolor.businessdomain;

import oracle.jbo.ValidationException;
import oracle.jbo.server.rules.JbiValidator;
import oracle.jbo.server.util.PropertyChangeEvent;

public class MaxLengthValidator implements JbiValidator {
  private String description;
  private int maxLength;
  public boolean validateValue(Object value) {
    // The comparison is inclusive: with maxLength 5, "abcde" passes and "abcdef" fails. maxLength
    // is 0 until it is set, so any non-empty value then fails. A null value, a cleared field, passes.
    return value == null || value.toString().length() <= getMaxLength();
  }
  public void vetoableChange(PropertyChangeEvent eventObj) {
    if (!validateValue(eventObj.getNewValue())) {
      throw new ValidationException(getDescription());
    }
  }
  public String getDescription() {
    return description;
  }
  public void setDescription(String value) {
      description = value;
  }
  public int getMaxLength() {
    return maxLength;
  }
  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }
}
