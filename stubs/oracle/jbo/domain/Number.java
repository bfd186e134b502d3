/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.domain;

import java.math.BigDecimal;

/** A decimal number value of a NUMBER column. */
public class Number {
  private final BigDecimal value;

  public Number(int value) {
    this.value = BigDecimal.valueOf(value);
  }

  public Number(String value) {
    this.value = new BigDecimal(value.trim());
  }

  public int intValue() {
    return value.intValue();
  }

  public double doubleValue() {
    return value.doubleValue();
  }

  public String toString() {
    return value.toPlainString();
  }
}
