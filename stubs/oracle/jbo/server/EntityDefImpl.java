/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.xml.parsers.DocumentBuilderFactory;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Entity definition read from the XML file at the path of its full name: table, row class, the
 * column attributes and then the association accessors, in index order. It loads rows through the
 * transaction's cache, so one key gives one entity object, and writes them on commit.
 */
public class EntityDefImpl {
  private static final Map<String, EntityDefImpl> DEFINITIONS = new HashMap<>();
  final String name, table, rowClass;
  final List<AttributeDefImpl> attrs = new ArrayList<>();
  final List<AttributeDefImpl> columns = new ArrayList<>(), keys = new ArrayList<>();

  private EntityDefImpl(String name) {
    Element d = definition(name);
    this.name = name;
    table = d.getAttribute("Table");
    rowClass = d.hasAttribute("RowClass") ? d.getAttribute("RowClass") : EntityImpl.class.getName();
    for (Element e : children(d, null)) {
      AttributeDefImpl a = new AttributeDefImpl(e);
      attrs.add(a);
      if (a.entity == null) {
        columns.add(a);
      }
      if (a.key) {
        keys.add(a);
      }
    }
  }

  public static synchronized EntityDefImpl findDefObject(String name) {
    return DEFINITIONS.computeIfAbsent(name, EntityDefImpl::new);
  }

  public EntityImpl findByPrimaryKey(DBTransaction transaction, Key key) {
    EntityImpl cached = transaction.cache.get(cacheKey(key.getKeyValues()));
    if (cached != null) {
      return cached;
    }
    List<EntityImpl> found = query(transaction, join(keys, " = ?", " AND "), key.getKeyValues());
    return found.isEmpty() ? null : found.get(0);
  }

  AttributeDefImpl attr(String attrName) {
    for (AttributeDefImpl a : attrs) {
      if (a.name.equals(attrName)) {
        return a;
      }
    }
    throw new JboException("No attribute " + attrName + " in " + name + ".");
  }

  int index(String attrName) {
    return attrs.indexOf(attr(attrName));
  }

  /** The condition on this table that matches the given attribute, or the given Where clause. */
  String where(String where, String destAttr) {
    return where != null ? where : attr(destAttr).column + " = ?";
  }

  /** The rows matching the condition, or all rows without one; cached entities keep their changes. */
  List<EntityImpl> query(DBTransaction transaction, String where, Object... params) {
    String sql = "SELECT " + join(columns, "", ", ") + " FROM " + table
        + (where == null ? "" : " WHERE " + where) + " ORDER BY " + join(keys, "", ", ");
    List<EntityImpl> found = new ArrayList<>();
    try (PreparedStatement ps = transaction.prepare(sql, params); ResultSet rs = ps.executeQuery()) {
      while (rs.next()) {
        Object[] values = new Object[attrs.size()];
        for (int i = 0; i < columns.size(); i++) {
          values[i] = columns.get(i).parse(rs.getString(i + 1));
        }
        found.add(transaction.cache.computeIfAbsent(cacheKey(keyValues(values)), k -> newEntity(transaction, values)));
      }
    } catch (SQLException e) {
      throw new JboException(e);
    }
    return found;
  }

  /** A new entity, pending in the transaction, initialised by its row class's create. */
  EntityImpl createInstance(DBTransaction transaction) {
    EntityImpl e = newEntity(transaction, new Object[attrs.size()]);
    e.isNew = true;
    transaction.pending.add(e);
    e.create(null);
    transaction.cache.put(cacheKey(keyValues(e.values)), e);
    return e;
  }

  void write(DBTransaction transaction, EntityImpl e) throws SQLException {
    List<AttributeDefImpl> set = new ArrayList<>(columns);
    if (!e.isNew) {
      set.removeAll(keys);
    }
    String sql = e.isNew
        ? "INSERT INTO " + table + " (" + join(columns, "", ", ") + ") VALUES ("
            + String.join(", ", Collections.nCopies(columns.size(), "?")) + ")"
        : "UPDATE " + table + " SET " + join(set, " = ?", ", ") + " WHERE " + join(keys, " = ?", " AND ");
    List<Object> params = new ArrayList<>();
    for (AttributeDefImpl a : set) {
      params.add(e.values[attrs.indexOf(a)]);
    }
    if (!e.isNew) {
      params.addAll(Arrays.asList(keyValues(e.values)));
    }
    try (PreparedStatement ps = transaction.prepare(sql, params.toArray())) {
      ps.executeUpdate();
    }
  }

  private EntityImpl newEntity(DBTransaction transaction, Object[] values) {
    EntityImpl e = (EntityImpl) instantiate(rowClass);
    e.def = this;
    e.transaction = transaction;
    e.values = values;
    return e;
  }

  private Object[] keyValues(Object[] values) {
    return keys.stream().map(k -> values[attrs.indexOf(k)]).toArray();
  }

  private String cacheKey(Object[] keyValues) {
    return name + Arrays.toString(keyValues);
  }

  private static String join(List<AttributeDefImpl> list, String suffix, String separator) {
    return list.stream().map(a -> a.column + suffix).collect(Collectors.joining(separator));
  }

  /** The XML definition at the path of a full definition name. */
  public static Element definition(String name) {
    return readXml(name.replace('.', '/') + ".xml");
  }

  public static Element readXml(String resource) {
    try (InputStream in = EntityDefImpl.class.getClassLoader().getResourceAsStream(resource)) {
      if (in == null) {
        throw new JboException("No definition " + resource + ".");
      }
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
    } catch (Exception e) {
      throw fail(e);
    }
  }

  public static List<Element> children(Element parent, String tag) {
    List<Element> found = new ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && (tag == null || tag.equals(n.getNodeName()))) {
        found.add((Element) n);
      }
    }
    return found;
  }

  public static Object instantiate(String className) {
    try {
      return Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      throw fail(e);
    }
  }

  /** The exception to throw for a caught one: a rule's own exception as it is, others wrapped. */
  public static RuntimeException fail(Throwable e) {
    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
    return cause instanceof RuntimeException ? (RuntimeException) cause : new JboException(cause);
  }
}
