/*
 * View row that exposes an employee's attributes to clients. Indexes 0 to 11 name the same columns
 * as the entity and are read and written through getAttributeInternal and setAttributeInternal,
 * while indexes 12 to 16 are view link accessors that return RowIterators of related rows.
 * getEmployees returns the entity at usage position 0, and getYearlyPay reads its value from there
 * directly. The two accessor switches map framework access by index onto the typed methods; the
 * link accessors have a getter case but no setter case.
 */
package hr.welrolor.datamodel;

import hr.welrolor.businessdomain.EmployeesImpl;
import hr.welrolor.businessdomain.common.JobIdDomain;

import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class EmployeesViewRowImpl extends ViewRowImpl {
  /**
   * Indexes of this row's attributes. From 12 on they differ from the EmployeesImpl constants (12
   * is MANAGER there but DEPARTMENTSVIEW here), so the two sets of constants cannot be swapped for
   * each other.
   */
  public static final int EMPLOYEEID = 0;
  public static final int FIRSTNAME = 1;
  public static final int LASTNAME = 2;
  public static final int EMAIL = 3;
  public static final int PHONENUMBER = 4;
  public static final int HIREDATE = 5;
  public static final int JOBID = 6;
  public static final int SALARY = 7;
  public static final int COMMISSIONPCT = 8;
  public static final int MANAGERID = 9;
  public static final int DEPARTMENTID = 10;
  public static final int YEARLYPAY = 11;
  public static final int DEPARTMENTSVIEW = 12;
  public static final int BONUSESVIEW = 13;
  public static final int EMPLOYEESVIEW = 14;
  public static final int JOBSVIEW = 15;
  public static final int JOBHISTORYVIEW = 16;

  public EmployeesViewRowImpl() {
  }

  public EmployeesImpl getEmployees() {
    // Entity usage 0 is the employee entity behind this row, and the cast fails if that usage
    // holds another class.
    return (EmployeesImpl)getEntity(0);
  }

  public Number getEmployeeId() {
    return (Number)getAttributeInternal(EMPLOYEEID);
  }

  public void setEmployeeId(Number value) {
    setAttributeInternal(EMPLOYEEID, value);
  }

  public String getFirstName() {
    return (String)getAttributeInternal(FIRSTNAME);
  }

  public void setFirstName(String value) {
    setAttributeInternal(FIRSTNAME, value);
  }

  public String getLastName() {
    return (String)getAttributeInternal(LASTNAME);
  }

  public void setLastName(String value) {
    setAttributeInternal(LASTNAME, value);
  }

  public String getEmail() {
    return (String)getAttributeInternal(EMAIL);
  }

  public void setEmail(String value) {
    setAttributeInternal(EMAIL, value);
  }

  public String getPhoneNumber() {
    return (String)getAttributeInternal(PHONENUMBER);
  }

  public void setPhoneNumber(String value) {
    setAttributeInternal(PHONENUMBER, value);
  }

  public Date getHireDate() {
    return (Date)getAttributeInternal(HIREDATE);
  }

  public void setHireDate(Date value) {
    setAttributeInternal(HIREDATE, value);
  }

  public JobIdDomain getJobId() {
    return (JobIdDomain)getAttributeInternal(JOBID);
  }

  public void setJobId(JobIdDomain value) {
    setAttributeInternal(JOBID, value);
  }

  public Number getSalary() {
    return (Number)getAttributeInternal(SALARY);
  }

  public void setSalary(Number value) {
      // Unlike EmployeesImpl.setSalary, this method makes no comparison itself; it only writes
      // this row's SALARY attribute.
      setAttributeInternal(SALARY, value);
  }

  public Number getCommissionPct() {
    return (Number)getAttributeInternal(COMMISSIONPCT);
  }

  public void setCommissionPct(Number value) {
    setAttributeInternal(COMMISSIONPCT, value);
  }

  public Number getManagerId() {
    return (Number)getAttributeInternal(MANAGERID);
  }

  public void setManagerId(Number value) {
    setAttributeInternal(MANAGERID, value);
  }

  public Number getDepartmentId() {
    return (Number)getAttributeInternal(DEPARTMENTID);
  }

  public void setDepartmentId(Number value) {
    setAttributeInternal(DEPARTMENTID, value);
  }

  /**
   * Does not read this row's YEARLYPAY slot, so it depends on getEmployees() and needs an entity
   * at usage 0.
   */
  public Number getYearlyPay() {
    // Read from the underlying entity, which keeps the value up to date.
    return getEmployees().getYearlyPay();
  }

  public void setYearlyPay(Number value) {
    // Writes this row's YEARLYPAY slot, which getYearlyPay does not read; that getter returns the
    // entity's value.
    setAttributeInternal(YEARLYPAY, value);
  }

  /**
   * View link accessor that returns the related rows for this row as a RowIterator; it has no
   * setter, and setAttrInvokeAccessor sends its index to the superclass.
   */
  public RowIterator getDepartmentsView() {
    return (RowIterator)getAttributeInternal(DEPARTMENTSVIEW);
  }

  public RowIterator getBonusesView() {
    return (RowIterator)getAttributeInternal(BONUSESVIEW);
  }

  public RowIterator getEmployeesView() {
    return (RowIterator)getAttributeInternal(EMPLOYEESVIEW);
  }

  public RowIterator getJobsView() {
    return (RowIterator)getAttributeInternal(JOBSVIEW);
  }

  public RowIterator getJobHistoryView() {
    return (RowIterator)getAttributeInternal(JOBHISTORYVIEW);
  }

  /**
   * Reads by index call the typed getters, so the YEARLYPAY index returns the entity's value
   * through getYearlyPay rather than the row's slot.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case EMPLOYEEID:
        return getEmployeeId();
      case FIRSTNAME:
        return getFirstName();
      case LASTNAME:
        return getLastName();
      case EMAIL:
        return getEmail();
      case PHONENUMBER:
        return getPhoneNumber();
      case HIREDATE:
        return getHireDate();
      case JOBID:
        return getJobId();
      case SALARY:
        return getSalary();
      case COMMISSIONPCT:
        return getCommissionPct();
      case MANAGERID:
        return getManagerId();
      case DEPARTMENTID:
        return getDepartmentId();
      case YEARLYPAY:
        return getYearlyPay();
      case DEPARTMENTSVIEW:
        return getDepartmentsView();
      case BONUSESVIEW:
        return getBonusesView();
      case EMPLOYEESVIEW:
        return getEmployeesView();
      case JOBSVIEW:
        return getJobsView();
      case JOBHISTORYVIEW:
        return getJobHistoryView();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Writes by index call the typed setters; indexes 12 to 16 have no case and fall to the
   * superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    switch (index) {
      case EMPLOYEEID:
        setEmployeeId((Number)value);
        return;
      case FIRSTNAME:
        setFirstName((String)value);
        return;
      case LASTNAME:
        setLastName((String)value);
        return;
      case EMAIL:
        setEmail((String)value);
        return;
      case PHONENUMBER:
        setPhoneNumber((String)value);
        return;
      case HIREDATE:
        setHireDate((Date)value);
        return;
      case JOBID:
        setJobId((JobIdDomain)value);
        return;
      case SALARY:
        setSalary((Number)value);
        return;
      case COMMISSIONPCT:
        setCommissionPct((Number)value);
        return;
      case MANAGERID:
        setManagerId((Number)value);
        return;
      case DEPARTMENTID:
        setDepartmentId((Number)value);
        return;
      case YEARLYPAY:
        setYearlyPay((Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
