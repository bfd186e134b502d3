/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo;

/** Refusal of a value by a validator. */
public class ValidationException extends JboException {
  public ValidationException(String message) {
    super(message);
  }
}
