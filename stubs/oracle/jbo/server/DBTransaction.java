/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import oracle.jbo.JboException;

/**
 * The module's database transaction: one cached entity object per key, and the new or changed
 * entities that commit validates and then writes, or rollback drops.
 */
public class DBTransaction {
  private final Connection connection;
  final Map<String, EntityImpl> cache = new HashMap<>();
  final Set<EntityImpl> pending = new LinkedHashSet<>();
  /** Counts rollbacks, so that view objects query again after one. */
  int rollbacks;

  public DBTransaction(Connection connection) {
    this.connection = connection;
  }

  PreparedStatement prepare(String sql, Object... params) throws SQLException {
    PreparedStatement ps = connection.prepareStatement(sql);
    for (int i = 0; i < params.length; i++) {
      ps.setString(i + 1, params[i] == null ? null : params[i].toString());
    }
    return ps;
  }

  public void commit() {
    List<EntityImpl> changed = new ArrayList<>(pending);
    for (EntityImpl e : changed) {
      e.validateEntity();
    }
    try {
      for (EntityImpl e : changed) {
        e.def.write(this, e);
      }
      connection.commit();
    } catch (SQLException e) {
      try {
        connection.rollback();
      } catch (SQLException ignored) {
        // the write's own error is the one reported
      }
      throw new JboException(e);
    }
    for (EntityImpl e : changed) {
      e.isNew = false;
    }
    pending.clear();
  }

  public void rollback() {
    cache.clear();
    pending.clear();
    rollbacks++;
  }
}
