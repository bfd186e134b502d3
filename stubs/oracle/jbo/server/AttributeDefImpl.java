/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import oracle.jbo.server.rules.JbiValidator;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * One attribute of an entity definition: a column with its type, key and mandatory flags and its
 * validators, or an association accessor to the rows of Entity whose Dest attribute (or Where
 * clause) matches this entity's Source attribute.
 */
public class AttributeDefImpl {
  final String name, column, type, entity, source, dest, where;
  final boolean key, mandatory, many;
  final List<JbiValidator> validators = new ArrayList<>();

  AttributeDefImpl(Element e) {
    name = e.getAttribute("Name");
    column = e.getAttribute("Column");
    type = e.hasAttribute("Type") ? e.getAttribute("Type") : "java.lang.String";
    key = "true".equals(e.getAttribute("Key"));
    mandatory = key || "true".equals(e.getAttribute("Mandatory"));
    entity = e.hasAttribute("Entity") ? e.getAttribute("Entity") : null;
    source = e.getAttribute("Source");
    dest = e.getAttribute("Dest");
    where = e.hasAttribute("Where") ? e.getAttribute("Where") : null;
    many = "true".equals(e.getAttribute("Many"));
    for (Element v : EntityDefImpl.children(e, "Validator")) {
      validators.add(validator(v));
    }
  }

  /** Makes the validator of the Class attribute and sets its other attributes as bean properties. */
  private static JbiValidator validator(Element v) {
    Object validator = EntityDefImpl.instantiate(v.getAttribute("Class"));
    NamedNodeMap properties = v.getAttributes();
    try {
      for (int i = 0; i < properties.getLength(); i++) {
        String property = properties.item(i).getNodeName(), text = properties.item(i).getNodeValue();
        for (Method m : validator.getClass().getMethods()) {
          if (m.getName().equals("set" + property) && m.getParameterCount() == 1) {
            m.invoke(validator, m.getParameterTypes()[0] == int.class ? Integer.valueOf(text) : text);
          }
        }
      }
    } catch (Exception e) {
      throw EntityDefImpl.fail(e);
    }
    return (JbiValidator) validator;
  }

  /** Turns text, from a column or a user, into a value of this attribute's type. */
  Object parse(String text) {
    try {
      return text == null || type.equals("java.lang.String") ? text : Class.forName(type).getConstructor(String.class).newInstance(text);
    } catch (Exception e) {
      throw EntityDefImpl.fail(e);
    }
  }
}
