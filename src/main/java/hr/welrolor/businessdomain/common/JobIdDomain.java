/*
 * Domain for the JOB_ID column: holds the job id string, which getData returns and toString
 * prints; two domains with the same string are equal.
 */
package hr.welrolor.businessdomain.common;

public class JobIdDomain {
  private final String data;

  public JobIdDomain(String value) {
    data = value;
  }

  public Object getData() {
    return data;
  }

  public String toString() {
    return data;
  }

  public boolean equals(Object other) {
    return other instanceof JobIdDomain && String.valueOf(data).equals(String.valueOf(((JobIdDomain)other).data));
  }

  public int hashCode() {
    return String.valueOf(data).hashCode();
  }
}
