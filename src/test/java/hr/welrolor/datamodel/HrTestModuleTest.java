/*
 * Tests the HR application module against its configured database: navigation of master and detail
 * views, entity accessors, the salary, email and commit rules, sequence ids for new rows, and the
 * console tester. JUnit makes a new instance for each test method, so the field initializer gives
 * each test its own module, and changes one test leaves uncommitted do not carry into another. The
 * helpers fetch an entity by key on the module's transaction, capture the message of a refused
 * change, and flatten a row set into space-separated attribute values for short assertions.
 */
package hr.welrolor.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hr.welrolor.businessdomain.EmployeesImpl;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;
import org.junit.Test;

public class HrTestModuleTest {
  /**
   * The message the manager salary rule gives, whether the refused salary is too high for the
   * manager or too low for a report.
   */
  private static final String MANAGERS = "Managers' salaries cannot be lower than their employees'.";
  private final HrTestModuleImpl module = (HrTestModuleImpl) Configuration.createRootApplicationModule(
      "hr.welrolor.datamodel.HrTestModule", "HrTestModuleLocal");

  /**
   * The lookup goes through the module's transaction, so two calls with the same id give the same
   * object (findByKeyGivesOneCachedEntity checks this), and an id with no row gives null.
   */
  private EmployeesImpl employee(int id) {
    return (EmployeesImpl) EmployeesImpl.getDefinitionObject().findByPrimaryKey(
        module.getDBTransaction(), EmployeesImpl.createPrimaryKey(new Number(id)));
  }

  /**
   * Returns the message of the JboException that the change throws; a change that goes through
   * fails the test instead.
   */
  private static String refusal(Runnable change) {
    try {
      change.run();
    } catch (JboException e) {
      return e.getMessage();
    }
    fail("accepted");
    // fail always throws, so this line never runs; it is here only so that the method compiles.
    return null;
  }

  /**
   * Joins the attribute's values over the rows in range, separated by single spaces; an empty set
   * gives "", and trim removes the trailing space.
   */
  private static String ids(RowIterator rows, String attr) {
    StringBuilder text = new StringBuilder();
    for (Row row : rows.getAllRowsInRange()) {
      text.append(row.getAttribute(attr)).append(' ');
    }
    return text.toString().trim();
  }

  @Test
  public void testerShowsRowsAndRefusals() {
    // The real streams are saved and restored in finally, so that a failure inside main does not
    // leave later tests reading the script or writing into the buffer.
    InputStream in = System.in;
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // A set with no value reaches the attribute as null, because the tester pads the split words
    // to four with nulls; the refused 30000 leaves the salary unchanged, and the later null is
    // accepted and prints as Salary=null with YearlyPay=0.
    System.setIn(new ByteArrayInputStream("show EmployeesView1\nnext EmployeesView1\nset EmployeesView1 Salary 30000\nset EmployeesView1 Salary\nquit\n".getBytes()));
    System.setOut(new PrintStream(printed, true));
    try {
      HrTestModuleImpl.main(new String[0]);
    } finally {
      System.setIn(in);
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("* 0 EmployeeId=100 FirstName=Ada LastName=Stone"));
    assertTrue(printed.toString().contains("Error: " + MANAGERS));
    assertTrue(printed.toString().contains("Salary=null CommissionPct=null ManagerId=100 DepartmentId=10 YearlyPay=0"));
  }

  @Test
  public void detailViewsFollowTheirMasterAndRowAccessorsListRelatedRows() {
    // Before any move, the manager-link detail holds only 101, the reports of the first master
    // row.
    assertEquals("101", ids(module.getEmployeesView4(), "EmployeeId"));
    // Range index 2 is employee 102, and every detail view below follows that new current row.
    module.getEmployeesView1().setCurrentRowAtRangeIndex(2);
    assertEquals("103 104", ids(module.getEmployeesView4(), "EmployeeId"));
    assertEquals("20", ids(module.getDepartmentsView2(), "DepartmentId"));
    assertEquals("FI_ACCOUNT", ids(module.getJobsView2(), "JobId"));
    assertEquals("102", ids(module.getJobHistoryView3(), "EmployeeId"));
    assertEquals(0, module.getBonusesView2().getRowCount());
    EmployeesViewRowImpl cora = (EmployeesViewRowImpl) module.getEmployeesView1().getCurrentRow();
    assertEquals("103 104", ids(cora.getEmployeesView(), "EmployeeId"));
    assertEquals("FI_ACCOUNT", ids(cora.getJobsView(), "JobId"));
    // Department index 3 has no employees, so its employee detail is empty rather than holding the
    // rows of the earlier master row.
    module.getDepartmentsView1().setCurrentRowAtRangeIndex(3);
    assertEquals(0, module.getEmployeesView2().getRowCount());
  }

  @Test
  public void entityAccessorsReturnRelatedEntities() {
    EmployeesImpl cora = employee(102);
    assertSame(employee(101), cora.getManager());
    assertEquals("103 104", ids(cora.getReports(), "EmployeeId"));
    assertEquals("Finance", cora.getDepartment().getAttribute("DepartmentName"));
    assertEquals("Finance Manager", cora.getJob().getAttribute("JobTitle"));
    assertEquals("20", ids(cora.getManagedDepartments(), "DepartmentId"));
    assertEquals("FI_ACCOUNT", ids(cora.getHistory(), "JobId"));
    assertEquals("1 3", ids(employee(105).getBonuses(), "BonusId"));
    assertEquals("IT_PROG", ids(employee(105).getPastJobs(), "JobId"));
    // Employee 100 has no manager, so the one-row accessor gives null rather than an empty set.
    assertNull(employee(100).getManager());
  }

  @Test
  public void salaryMustStayBetweenManagerAndReports() {
    EmployeesViewRowImpl cora = (EmployeesViewRowImpl) module.getEmployeesView1().getAllRowsInRange()[2];
    // Setting 13000 first pins the starting salary, and 156000 is 12 × 13000.
    cora.setSalary(new Number(13000));
    assertEquals(156000, cora.getYearlyPay().intValue());
    assertEquals(MANAGERS, refusal(() -> cora.setAttribute("Salary", new Number(17001))));
    assertEquals(MANAGERS, refusal(() -> cora.setSalary(new Number(8999))));
    assertEquals(13000, cora.getSalary().intValue());
    // 103 reports to 102, so 13001 is above the manager's 13000 and is refused.
    assertEquals(MANAGERS, refusal(() -> employee(103).setSalary(new Number(13001))));
    employee(100).setSalary(new Number(50000));
    assertEquals(600000, employee(100).getYearlyPay().intValue());
    // While 102's salary is null it puts no bound on its reports, so 103 can take 20000.
    cora.setSalary(null);
    employee(103).setSalary(new Number(20000));
    employee(103).setSalary(null);
    // Every set here was accepted, but 103's salary is still null, so only commit's mandatory
    // check refuses it.
    cora.setSalary(new Number(8500));
    assertEquals("Attribute Salary in hr.welrolor.businessdomain.Employees is required.",
        refusal(module.getDBTransaction()::commit));
  }

  @Test
  public void commissionRecomputesYearlyPay() {
    employee(105).setCommissionPct(new Number("0.3"));
    assertEquals(121800, employee(105).getYearlyPay().intValue());
  }

  @Test
  public void newRowGetsSequenceIdAndTodayAndIsSeenByItsView() {
    ViewObjectImpl view = module.getEmployeesView1();
    Row row = view.createRow();
    view.insertRow(row);
    assertEquals("200", row.getAttribute("EmployeeId").toString());
    assertEquals(new Date(Date.getCurrentDate()).toString(), row.getAttribute("HireDate").toString());
    // 7 counts the inserted row along with the queried ones, and insertRow also makes it the
    // current row.
    assertEquals(7, view.getRowCount());
    assertSame(row, view.getCurrentRow());
    assertEquals("201", view.createRow().getAttribute("EmployeeId").toString());
  }

  @Test
  public void commitWritesAndRollbackDropsChanges() {
    employee(102).setSalary(new Number(13000));
    module.getDBTransaction().commit();
    employee(102).setSalary(new Number(12500));
    // Rollback empties the transaction's cache, so the next lookup queries again and finds the
    // committed 13000, not 12500.
    module.getDBTransaction().rollback();
    assertEquals(13000, employee(102).getSalary().intValue());
  }

  @Test
  public void commitRefusesInvalidRowsAndWritesNothing() {
    employee(103).setPhoneNumber("555.0199");
    employee(101).setSalary(new Number(14000));
    // The valid phone change is pending in the same commit as the invalid salary.
    assertEquals("Executives must have a salary of at least 15,000.", refusal(module.getDBTransaction()::commit));
    module.getDBTransaction().rollback();
    // After the refused commit and the rollback, the phone reads its old value, so the refusal
    // wrote nothing.
    assertEquals("555.0103", employee(103).getPhoneNumber());
    employee(102).setSalary(new Number(15000));
    assertEquals("Non-executives cannot have a salary over 14,999.", refusal(module.getDBTransaction()::commit));
    module.getDBTransaction().rollback();
    // A created row is pending even without insertRow, so commit refuses it because LastName is
    // missing.
    module.getEmployeesView1().createRow();
    assertEquals("Attribute LastName in hr.welrolor.businessdomain.Employees is required.",
        refusal(module.getDBTransaction()::commit));
  }

  @Test
  public void emailLongerThan25IsRefused() {
    // 25 characters is the longest value allowed, and 26 is refused with the old value kept.
    employee(103).setEmail("abcdefghijklmnopqrstuvwxy");
    assertEquals("Email cannot be longer than 25 characters.", refusal(() -> employee(103).setEmail("abcdefghijklmnopqrstuvwxyz")));
    assertEquals("abcdefghijklmnopqrstuvwxy", employee(103).getEmail());
    employee(103).setEmail(null);
  }

  @Test
  public void findByKeyGivesOneCachedEntity() {
    assertEquals("Lind", employee(102).getLastName());
    assertSame(employee(102), ((EmployeesViewRowImpl) module.getEmployeesView1().getAllRowsInRange()[2]).getEmployees());
    assertNull(employee(999));
  }

  @Test
  public void moduleAccessorsGiveTheDefinedInstancesAndLinks() {
    ViewObjectImpl[] views = {module.getBonusesView1(), module.getDepartmentsView1(), module.getEmployeesView1(),
        module.getJobHistoryView1(), module.getJobsView1(), module.getDepartmentsView2(), module.getBonusesView2(),
        module.getEmployeesView2(), module.getEmployeesView3(), module.getEmployeesView4(), module.getJobsView2(),
        module.getJobHistoryView2(), module.getJobHistoryView3(), module.getJobHistoryView4()};
    String names = "BonusesView1 DepartmentsView1 EmployeesView1 JobHistoryView1 JobsView1 DepartmentsView2 BonusesView2"
        + " EmployeesView2 EmployeesView3 EmployeesView4 JobsView2 JobHistoryView2 JobHistoryView3 JobHistoryView4";
    for (int i = 0; i < views.length; i++) {
      // Each view's name must match the word at the same position in names.
      assertEquals(names.split(" ")[i], views[i].getName());
    }
    ViewLinkImpl[] links = {module.getDeptMgrFkLink1(), module.getEmpBonusFkLink1(), module.getEmpDeptFkLink1(),
        module.getEmpJobFkLink1(), module.getEmpManagerFkLink1(), module.getEmpPastJobsLink1(),
        module.getJhistDeptFkLink1(), module.getJhistEmpFkLink1(), module.getJhistJobFkLink1()};
    String pairs = "EmployeesView1>DepartmentsView2 EmployeesView1>BonusesView2 DepartmentsView1>EmployeesView2"
        + " JobsView1>EmployeesView3 EmployeesView1>EmployeesView4 EmployeesView1>JobsView2"
        + " DepartmentsView1>JobHistoryView2 EmployeesView1>JobHistoryView3 JobsView1>JobHistoryView4";
    for (int i = 0; i < links.length; i++) {
      // Each link must join the source and destination views shown in pairs as source>destination.
      assertEquals(pairs.split(" ")[i], links[i].getSource().getName() + ">" + links[i].getDestination().getName());
    }
  }
}
