/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo;

/** A refusal or failure of the framework or of a business rule, shown by its message. */
public class JboException extends RuntimeException {
  public JboException(String message) {
    super(message);
  }

  public JboException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
