/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import oracle.jbo.JboException;
import oracle.jbo.domain.Number;

/** A database sequence, drawn from through the transaction's connection. */
public class SequenceImpl {
  private final String name;
  private final DBTransaction transaction;

  public SequenceImpl(String name, DBTransaction transaction) {
    this.name = name;
    this.transaction = transaction;
  }

  public Number getSequenceNumber() {
    try (PreparedStatement ps = transaction.prepare("SELECT " + name + ".NEXTVAL FROM DUAL");
         ResultSet rs = ps.executeQuery()) {
      rs.next();
      return new Number(rs.getString(1));
    } catch (SQLException e) {
      throw new JboException(e);
    }
  }
}
