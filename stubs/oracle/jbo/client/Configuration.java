/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.client;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import oracle.jbo.JboException;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityDefImpl;
import org.w3c.dom.Element;

/** Opens a module by a named configuration of the bc4j.xcfg in its package's common folder. */
public class Configuration {
  public static ApplicationModuleImpl createRootApplicationModule(String amDefName, String configName) {
    String path = amDefName.substring(0, amDefName.lastIndexOf('.')).replace('.', '/') + "/common/bc4j.xcfg";
    for (Element config : EntityDefImpl.children(EntityDefImpl.readXml(path), "AppModuleConfig")) {
      if (config.getAttribute("Name").equals(configName)) {
        try {
          Connection connection = DriverManager.getConnection(config.getAttribute("JDBCURL"));
          connection.setAutoCommit(false);
          return ApplicationModuleImpl.create(amDefName, new DBTransaction(connection));
        } catch (SQLException e) {
          throw new JboException(e);
        }
      }
    }
    throw new JboException("No configuration " + configName + " in " + path + ".");
  }
}
