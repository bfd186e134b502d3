/*
 * Application module whose methods look up its named view object and view link instances and cast
 * them to their concrete classes, plus a main method that starts the framework tester for it.
 * Several accessors return the same class under different instance names, such as four
 * EmployeesViewImpl instances and three more JobHistoryViewImpl instances. Each name refers to a
 * separate instance held by the module. No accessor creates an instance; each one only finds an
 * instance by name.
 */
package hr.welrolor.datamodel;

import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewLinkImpl;

public class HrTestModuleImpl extends ApplicationModuleImpl {
  /**This is the default constructor (do not remove).
   */
  public HrTestModuleImpl() {
  }

  /**getBonusesView1Accessor.
   */
  public BonusesViewImpl getBonusesView1() {
    // The lookup is by instance name, so the string must match the name of an instance in the
    // module, and the cast throws ClassCastException if that instance is of another class.
    return (BonusesViewImpl)findViewObject("BonusesView1");
  }

  /**getDepartmentsView1Accessor.
   */
  public DepartmentsViewImpl getDepartmentsView1() {
    return (DepartmentsViewImpl)findViewObject("DepartmentsView1");
  }

  /**getEmployeesView1Accessor.
   */
  public EmployeesViewImpl getEmployeesView1() {
    return (EmployeesViewImpl)findViewObject("EmployeesView1");
  }

  /**getJobHistoryView1Accessor.
   */
  public JobHistoryViewImpl getJobHistoryView1() {
    return (JobHistoryViewImpl)findViewObject("JobHistoryView1");
  }

  /**getJobsView1Accessor.
   */
  public JobsViewImpl getJobsView1() {
    return (JobsViewImpl)findViewObject("JobsView1");
  }

  /**getDepartmentsView2Accessor.
   */
  public DepartmentsViewImpl getDepartmentsView2() {
    return (DepartmentsViewImpl)findViewObject("DepartmentsView2");
  }

  /**getBonusesView2Accessor.
   */
  public BonusesViewImpl getBonusesView2() {
    return (BonusesViewImpl)findViewObject("BonusesView2");
  }

  /**getEmployeesView2Accessor.
   */
  public EmployeesViewImpl getEmployeesView2() {
    // EmployeesView2, 3 and 4 share the class EmployeesViewImpl but are separate instances, each
    // with its own rows and its own current row.
    return (EmployeesViewImpl)findViewObject("EmployeesView2");
  }

  /**getEmployeesView3Accessor.
   */
  public EmployeesViewImpl getEmployeesView3() {
    return (EmployeesViewImpl)findViewObject("EmployeesView3");
  }

  /**getEmployeesView4Accessor.
   */
  public EmployeesViewImpl getEmployeesView4() {
    return (EmployeesViewImpl)findViewObject("EmployeesView4");
  }

  /**getJobsView2Accessor.
   */
  public JobsViewImpl getJobsView2() {
    return (JobsViewImpl)findViewObject("JobsView2");
  }

  /**getJobHistoryView2Accessor.
   */
  public JobHistoryViewImpl getJobHistoryView2() {
    return (JobHistoryViewImpl)findViewObject("JobHistoryView2");
  }

  /**getJobHistoryView3Accessor.
   */
  public JobHistoryViewImpl getJobHistoryView3() {
    return (JobHistoryViewImpl)findViewObject("JobHistoryView3");
  }

  /**getJobHistoryView4Accessor.
   */
  public JobHistoryViewImpl getJobHistoryView4() {
    return (JobHistoryViewImpl)findViewObject("JobHistoryView4");
  }

  /**getDeptMgrFkLink1Accessor.
   */
  public ViewLinkImpl getDeptMgrFkLink1() {
    // View links are found by name through findViewLink and returned as the generic ViewLinkImpl,
    // because no subclass is used for them.
    return findViewLink("DeptMgrFkLink1");
  }

  /**getEmpBonusFkLink1Accessor.
   */
  public ViewLinkImpl getEmpBonusFkLink1() {
    return findViewLink("EmpBonusFkLink1");
  }

  /**getEmpDeptFkLink1Accessor.
   */
  public ViewLinkImpl getEmpDeptFkLink1() {
    return findViewLink("EmpDeptFkLink1");
  }

  /**getEmpJobFkLink1Accessor.
   */
  public ViewLinkImpl getEmpJobFkLink1() {
    return findViewLink("EmpJobFkLink1");
  }

  /**getEmpManagerFkLink1Accessor.
   */
  public ViewLinkImpl getEmpManagerFkLink1() {
    return findViewLink("EmpManagerFkLink1");
  }

  /**getEmpPastJobsLink1Accessor.
   */
  public ViewLinkImpl getEmpPastJobsLink1() {
    return findViewLink("EmpPastJobsLink1");
  }

  /**getJhistDeptFkLink1Accessor.
   */
  public ViewLinkImpl getJhistDeptFkLink1() {
    return findViewLink("JhistDeptFkLink1");
  }

  /**getJhistEmpFkLink1Accessor.
   */
  public ViewLinkImpl getJhistEmpFkLink1() {
    return findViewLink("JhistEmpFkLink1");
  }

  /**getJhistJobFkLink1Accessor.
   */
  public ViewLinkImpl getJhistJobFkLink1() {
    return findViewLink("JhistJobFkLink1");
  }

  /**
   * main method for stand-alone execution of AM
   */
  public static void main(String[] args) {
    // Starts the framework's test client for this module, given the package and the name of the
    // configuration to load.
    launchTester("hr.welrolor.datamodel","HrTestModuleLocal");
  }

}
