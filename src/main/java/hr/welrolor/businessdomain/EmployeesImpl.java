/*
 * Entity object for one employee row: each typed getter and setter reads or writes an attribute
 * slot by its index through getAttributeInternal and setAttributeInternal, and the two accessor
 * switches let the framework reach those same methods by index. Salary and commission changes both
 * feed calculateYearlyPay, so YearlyPay is derived again whenever either is set through its
 * setter. setSalary also compares the new value with the related manager row and with every row in
 * the reports iterator before it stores anything. validateEntity checks the salary against the job
 * id as a whole-row rule. create fills in the hire date and an employee id drawn from a sequence
 * for each new row.
 */
package hr.welrolor.businessdomain;

import hr.welrolor.businessdomain.common.JobIdDomain;

import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.SequenceImpl;

public class EmployeesImpl extends EntityImpl {
    /**
     * Attribute indexes used by getAttributeInternal, setAttributeInternal and both switch
     * statements. They are the positions of the attributes in the entity definition. Indexes 0 to
     * 11 are stored values, while 12 to 19 are association accessors that return a related entity
     * or a RowIterator.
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
    public static final int MANAGER = 12;
    public static final int DEPARTMENT = 13;
    public static final int JOB = 14;
    public static final int REPORTS = 15;
    public static final int MANAGEDDEPARTMENTS = 16;
    public static final int HISTORY = 17;
    public static final int BONUSES = 18;
    public static final int PASTJOBS = 19;
    /**
     * Cached entity definition, filled on the first call to getDefinitionObject and shared by all
     * instances.
     */
    private static EntityDefImpl mDefinitionObject;

    public EmployeesImpl() {
    }

    public static synchronized EntityDefImpl getDefinitionObject() {
        // The method is synchronized, so threads that race on the first call cannot both perform
        // the lookup, and later calls return the cached value.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    EntityDefImpl.findDefObject("hr.welrolor.businessdomain.Employees");
        }
        return mDefinitionObject;
    }

    public Number getEmployeeId() {
        return (Number) getAttributeInternal(EMPLOYEEID);
    }

    public void setEmployeeId(Number value) {
        setAttributeInternal(EMPLOYEEID, value);
    }

    public String getFirstName() {
        return (String) getAttributeInternal(FIRSTNAME);
    }

    public void setFirstName(String value) {
        setAttributeInternal(FIRSTNAME, value);
    }

    public String getLastName() {
        return (String) getAttributeInternal(LASTNAME);
    }

    public void setLastName(String value) {
        setAttributeInternal(LASTNAME, value);
    }

    public String getEmail() {
        return (String) getAttributeInternal(EMAIL);
    }

    public void setEmail(String value) {
        setAttributeInternal(EMAIL, value);
    }

    public String getPhoneNumber() {
        return (String) getAttributeInternal(PHONENUMBER);
    }

    public void setPhoneNumber(String value) {
        setAttributeInternal(PHONENUMBER, value);
    }

    public Date getHireDate() {
        return (Date) getAttributeInternal(HIREDATE);
    }

    public void setHireDate(Date value) {
        setAttributeInternal(HIREDATE, value);
    }

    public JobIdDomain getJobId() {
        return (JobIdDomain) getAttributeInternal(JOBID);
    }

    public void setJobId(JobIdDomain value) {
        setAttributeInternal(JOBID, value);
    }

    public Number getSalary() {
        return (Number) getAttributeInternal(SALARY);
    }

    public void setSalary(Number value) {
        // Make sure that the salary does not exceed the salary of the employee's
        // manager, and that it is not lower than the salary of any of the
        // employee's reports.
        boolean ok = true;
        // The manager may be null for a top-level employee, and then there is no upper bound; with
        // a manager at 9000, a new value of 9500 fails. A cleared salary, or a manager or report
        // without one, is not compared.
        EmployeesImpl manager = getManager();
        if (manager != null && manager.getSalary() != null && value != null) {
            // Only whole parts are compared through intValue, so a manager at 9000 and a new value
            // of 9000.75 count as equal and pass.
            if (manager.getSalary().intValue() < value.intValue()) {
                ok = false;
            }
        }
        // Every report is checked, and the loop does not stop at the first failure; a report
        // earning 6000 makes any value below 6000 fail, while an equal value passes because only a
        // strictly greater salary counts.
        RowIterator reports = getReports();
        while (value != null && reports.hasNext()) {
            EmployeesImpl current = (EmployeesImpl)reports.next();
            if (current.getSalary() != null && current.getSalary().intValue() > value.intValue()) {
                ok = false;
            }
        }
        // The attribute is set only after both checks pass, and yearly pay is then recomputed from
        // the new salary with the current commission, so the two stay in step through this setter.
        if (ok) {
            setAttributeInternal(SALARY, value);
            calculateYearlyPay(value, getCommissionPct());
        } else {
            // Nothing is stored on failure, and the same message is used whether the manager check
            // or a report check failed.
            throw new JboException("Managers' salaries cannot be lower than their employees'.");
        }
    }

    public Number getCommissionPct() {
        return (Number) getAttributeInternal(COMMISSIONPCT);
    }

    public void setCommissionPct(Number value) {
        setAttributeInternal(COMMISSIONPCT, value);
        // Recomputes yearly pay from the stored salary and the new commission; a null commission
        // counts as zero.
        calculateYearlyPay(getSalary(), value);
    }

    public Number getManagerId() {
        return (Number) getAttributeInternal(MANAGERID);
    }

    public void setManagerId(Number value) {
        setAttributeInternal(MANAGERID, value);
    }

    public Number getDepartmentId() {
        return (Number) getAttributeInternal(DEPARTMENTID);
    }

    public void setDepartmentId(Number value) {
        setAttributeInternal(DEPARTMENTID, value);
    }

    /**
     * Framework reads by index go to the typed getters for every index from 0 to 19, so they see
     * the same values as direct calls; any other index falls to the superclass.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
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
            case MANAGER:
                return getManager();
            case DEPARTMENT:
                return getDepartment();
            case JOB:
                return getJob();
            case REPORTS:
                return getReports();
            case MANAGEDDEPARTMENTS:
                return getManagedDepartments();
            case HISTORY:
                return getHistory();
            case BONUSES:
                return getBonuses();
            case PASTJOBS:
                return getPastJobs();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Framework writes by index go through the typed setters, so setSalary's checks and the yearly
     * pay recomputation also run for generic attribute writes. Indexes 12 to 19 have no case here
     * and go to the superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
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

    public Number getYearlyPay() {
        return (Number) getAttributeInternal(YEARLYPAY);
    }

    /**
     * Stores the value as given; calculateYearlyPay calls this after every salary or commission
     * change, which replaces any value that was set directly.
     */
    public void setYearlyPay(Number value) {
        setAttributeInternal(YEARLYPAY, value);
    }

    public RowIterator getManagedDepartments() {
        return (RowIterator) getAttributeInternal(MANAGEDDEPARTMENTS);
    }

    public EntityImpl getDepartment() {
        return (EntityImpl) getAttributeInternal(DEPARTMENT);
    }

    public void setDepartment(EntityImpl value) {
        setAttributeInternal(DEPARTMENT, value);
    }

    public EntityImpl getJob() {
        return (EntityImpl) getAttributeInternal(JOB);
    }

    public void setJob(EntityImpl value) {
        setAttributeInternal(JOB, value);
    }

    public EmployeesImpl getManager() {
        return (EmployeesImpl) getAttributeInternal(MANAGER);
    }

    public void setManager(EmployeesImpl value) {
        setAttributeInternal(MANAGER, value);
    }

    public RowIterator getReports() {
        return (RowIterator) getAttributeInternal(REPORTS);
    }

    public RowIterator getHistory() {
        return (RowIterator) getAttributeInternal(HISTORY);
    }

    public RowIterator getBonuses() {
        return (RowIterator) getAttributeInternal(BONUSES);
    }

    public RowIterator getPastJobs() {
        return (RowIterator) getAttributeInternal(PASTJOBS);
    }

    /**
     * Checks the salary range against the job: executives (VP or PRES jobs)
     * and non-executives are on either side of 15,000.
     */
    protected void validateEntity() {
        // Superclass validation runs first, so its failures are raised before the salary band
        // check.
        super.validateEntity();
        // Executives must earn at least 15,000; non-executives at most 14,999.
        String jobIdString = (String)getJobId().getData();
        if (jobIdString.endsWith("VP") || jobIdString.endsWith("PRES")) {
            if (getSalary().intValue() < 15000) {
                throw new JboException("Executives must have a salary of at least 15,000.");
            }
        } else if (getSalary().intValue() > 14999) {
            throw new JboException("Non-executives cannot have a salary over 14,999.");
        }
    }

    /**
     * Sets the hire date of a new row to today and takes its employee id
     * from EMPLOYEES_SEQ.
     * @param attributeList
     */
    protected void create(AttributeList attributeList) {
        // The superclass create runs first, so the hire date and id set below replace any values
        // it supplied for those two attributes.
        super.create(attributeList);
        // The hire date is the date the row is created, not the date it is committed.
        Date currentDate = new Date(Date.getCurrentDate());
        setHireDate(currentDate);
        // A number is drawn from EMPLOYEES_SEQ through the current transaction for every created
        // row, so a row that is later discarded still uses up a sequence value.
        SequenceImpl empSeq = new SequenceImpl("EMPLOYEES_SEQ", getDBTransaction());
        setEmployeeId(empSeq.getSequenceNumber());
    }

    /**
     * Returns the Key representing this EMPLOYEES entity object.
     * @param employeeId
     * @return Key
     */
    public static Key createPrimaryKey(Number employeeId) {
        // The key holds only the employee id, as a single-element array.
        return new Key(new Object[] { employeeId });
    }

    /**
     * Calculates EMPLOYEES.yearlyPay value.
     * @param sal
     * @param commPct
     */
     private void calculateYearlyPay(Number sal, Number commPct) {
        // A null salary or commission counts as zero. Yearly pay is salary times 12 plus 0.6 times
        // the commission fraction: salary 10000 with commission 0.2 gives 10000 * (12 + 0.12) =
        // 121200, and the product is truncated to an int.
        int salValue = 0;
        double commPctValue = 0;
        if (sal != null)
          salValue = sal.intValue();
        if (commPct != null)
          commPctValue = commPct.doubleValue();
        int yearlyPayValue = (int)(salValue * (12 + (commPctValue * 0.6)));
        setYearlyPay(new Number(yearlyPayValue));
    }
}
