/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.domain;

/** A calendar date value of a DATE column. */
public class Date {
  private final java.sql.Date value;

  public Date(java.sql.Date value) {
    this.value = value;
  }

  /** Reads the date part of a text such as 2026-12-24 or 2026-12-24 00:00:00. */
  public Date(String value) {
    this(java.sql.Date.valueOf(value.trim().substring(0, 10)));
  }

  public static java.sql.Date getCurrentDate() {
    return new java.sql.Date(System.currentTimeMillis());
  }

  public String toString() {
    return value.toString();
  }
}
