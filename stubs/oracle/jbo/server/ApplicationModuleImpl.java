/* Stand-in for the Oracle ADF Business Components runtime, which no registry serves. */
package oracle.jbo.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.client.Configuration;
import org.w3c.dom.Element;

/**
 * An application module: the view object and view link instances that its definition names, on
 * one database transaction. launchTester is a console tester in place of the framework's own.
 */
public class ApplicationModuleImpl {
  private static final String HELP = "views | show VIEW | next VIEW | previous VIEW | row VIEW N"
      + " | set VIEW ATTRIBUTE [VALUE] | create VIEW | commit | rollback | quit";
  private final Map<String, ViewObjectImpl> views = new LinkedHashMap<>();
  private final Map<String, ViewLinkImpl> links = new HashMap<>();
  private DBTransaction transaction;

  /** Makes the module of the definition, with its view and view link instances. */
  public static ApplicationModuleImpl create(String defName, DBTransaction transaction) {
    Element d = EntityDefImpl.definition(defName);
    ApplicationModuleImpl module = (ApplicationModuleImpl) EntityDefImpl.instantiate(d.getAttribute("ComponentClass"));
    module.transaction = transaction;
    for (Element v : EntityDefImpl.children(d, "ViewUsage")) {
      module.views.put(v.getAttribute("Name"), ViewObjectImpl.create(v.getAttribute("ViewObject"), v.getAttribute("Name"), transaction));
    }
    for (Element l : EntityDefImpl.children(d, "ViewLinkUsage")) {
      ViewLinkImpl link = new ViewLinkImpl(l.getAttribute("ViewLink"));
      link.source = module.views.get(l.getAttribute("Source"));
      link.destination = module.views.get(l.getAttribute("Destination"));
      link.destination.master = link;
      module.links.put(l.getAttribute("Name"), link);
    }
    return module;
  }

  public ViewObjectImpl findViewObject(String name) {
    return views.get(name);
  }

  public ViewLinkImpl findViewLink(String name) {
    return links.get(name);
  }

  public DBTransaction getDBTransaction() {
    return transaction;
  }

  /** Opens the package's HrTestModule by the configuration and runs typed commands until quit. */
  public static void launchTester(String packageName, String configName) {
    ApplicationModuleImpl module = Configuration.createRootApplicationModule(packageName + ".HrTestModule", configName);
    System.out.println("Tester of " + packageName + ".HrTestModule (" + configName + "): " + HELP);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    try {
      // Unlike the framework's launchTester, which opens a graphical browser, this stub reads one
      // command per line from standard input until quit or the end of input, and writes to
      // standard output; a command that fails prints "Error: " and its message, and the loop goes
      // on.
      for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
        try {
          module.test(Arrays.copyOf(line.trim().split("\\s+", 4), 4));
        } catch (RuntimeException e) {
          System.out.println("Error: " + (e.getMessage() != null ? e.getMessage() : e));
        }
      }
    } catch (IOException e) {
      throw new JboException(e);
    }
  }

  private void test(String[] words) {
    switch (words[0]) {
      case "":
        return;
      case "help":
        System.out.println(HELP);
        return;
      case "views":
        views.forEach((name, view) -> System.out.println(name + " (" + view.getRowCount() + " rows)"));
        return;
      case "commit":
        transaction.commit();
        System.out.println("Committed.");
        return;
      case "rollback":
        transaction.rollback();
        System.out.println("Rolled back.");
        return;
      default:
    }
    ViewObjectImpl view = views.get(words[1]);
    if (view == null) {
      throw new JboException(words[0].matches("show|next|previous|row|set|create")
          ? "No view instance " + words[1] + "." : "Unknown command " + words[0] + ": " + HELP);
    }
    switch (words[0]) {
      case "show":
        Row[] rows = view.getAllRowsInRange();
        for (int i = 0; i < rows.length; i++) {
          System.out.println((i == view.getCurrentRowIndex() ? "* " : "  ") + i + " " + rows[i]);
        }
        return;
      case "next":
        view.next();
        break;
      case "previous":
        view.previous();
        break;
      case "row":
        if (!view.setCurrentRowAtRangeIndex(Integer.parseInt(String.valueOf(words[2])))) {
          throw new JboException("No row " + words[2] + " in " + view.getName() + ".");
        }
        break;
      case "set":
        view.getCurrentRow().setAttribute(words[2], view.entityDef.attr(words[2]).parse(words[3]));
        break;
      case "create":
        view.insertRow(view.createRow());
        break;
      default:
        throw new JboException("Unknown command " + words[0] + ": " + HELP);
    }
    System.out.println("* " + view.getCurrentRowIndex() + " " + view.getCurrentRow());
  }
}
